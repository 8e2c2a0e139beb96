/*
 * Holds the user profile returned by the server, read through getters; only nikeName and avatar
 * can be changed locally. The same class carries the device mac and the daily score and sleep
 * report, so unused parts stay at 0 or null.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

/**
 * 服务器上的用户信息；queryDeviceType 填 mac，report 填 score 和 sleep
 */
public class UserInfoQuery {
    /**
     * uid is a long here, while NetWorkUtil.getUserId returns the stored id as a String, so
     * comparing the two needs a conversion.
     */
    private long uid;
    private String phone;
    private String nikeName;
    private String avatar;
    /** yyyy-MM-dd */
    private String birthday;
    /** male / female */
    private String gender;
    private int stature;
    private int weight;
    private String mac;
    /** 昨日健康总分 0-100，0 为没有数据 */
    private int score;
    /**
     * This is an object reference, so it is null when the reply has no sleep object; check it
     * before calling getSleep().getScore().
     */
    private SleepBean sleep;

    public long getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public int getStature() {
        return stature;
    }

    public int getWeight() {
        return weight;
    }

    public String getMac() {
        return mac;
    }

    public int getScore() {
        return score;
    }

    public SleepBean getSleep() {
        return sleep;
    }

    /**
     * 睡眠报告，score 为 0 表示没有睡眠数据
     */
    public static class SleepBean {
        private int score;

        public int getScore() {
            return score;
        }
    }
}
