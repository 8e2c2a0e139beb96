/*
 * Holds two strings, compound_code and global_code, that stay null until set; each getter returns
 * an empty string in place of null, and the class can be Java-serialized.
 */
package com.zalleren.jchealth_aijiu.model.publicmode.googleinfo;

import java.io.Serializable;

public class Plus_code implements Serializable {
    private String compound_code;

    public void setCompound_code(String compound_code) {
        this.compound_code = compound_code;
    }
    public String getCompound_code() {
        return  compound_code==null?"":compound_code;
    }

    private String global_code;

    public void setGlobal_code(String global_code) {
        this.global_code = global_code;
    }
    public String getGlobal_code() {
        return global_code==null?"":global_code;
    }
}
