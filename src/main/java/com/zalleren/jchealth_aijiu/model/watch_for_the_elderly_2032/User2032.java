package com.zalleren.jchealth_aijiu.model.watch_for_the_elderly_2032;

/**
 * A guardian of the 2032 watch: nickname, kinship (list position + 1) and phone with country code.
 */
public class User2032 {
    private String nickname;
    private int kinship;
    private String phone;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setKinship(int kinship) {
        this.kinship = kinship;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
