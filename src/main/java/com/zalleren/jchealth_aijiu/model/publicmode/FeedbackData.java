/*
 * Holds one topic option on the feedback screen: info is the option text and check says whether
 * the user has ticked it.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

/**
 * 问题反馈的话题选项
 */
public class FeedbackData {
    private String info;
    private boolean check;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
