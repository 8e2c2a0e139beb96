/*
 * Pairs an int mIddrawable with a String mContent. Both fields are public, so the accessors are
 * optional, and a null mContent is returned as is.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

public class TextBean {
    public int mIddrawable;
    public String mContent;

    public int getmIddrawable() {
        return mIddrawable;
    }

    public void setmIddrawable(int mIddrawable) {
        this.mIddrawable = mIddrawable;
    }

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }
}
