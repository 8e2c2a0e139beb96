/*
 * Serializable item with a title, two int image values (img_max and img_min) and a selection flag,
 * which starts false. getTitle returns "" when no title has been set. The other getters return the
 * raw fields.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

import java.io.Serializable;

public class SportType implements Serializable {

    String title;
    int img_max;
    int img_min;
    boolean isselect=false;

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImg_max() {
        return img_max;
    }

    public void setImg_max(int img_max) {
        this.img_max = img_max;
    }

    public int getImg_min() {
        return img_min;
    }

    public void setImg_min(int img_min) {
        this.img_min = img_min;
    }
}
