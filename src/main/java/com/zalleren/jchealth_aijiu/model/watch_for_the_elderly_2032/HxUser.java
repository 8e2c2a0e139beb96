/*
 * Minimal record of a messaging user: a boxed Long id, which is null after the no-argument
 * constructor, and the userid string.
 */
package com.zalleren.jchealth_aijiu.model.watch_for_the_elderly_2032;

/**
 * 环信用户
 */
public class HxUser {

    Long id;
    String userid;//用户ID

    public HxUser() {
    }

    public HxUser(Long id, String userid) {
        this.id = id;
        this.userid = userid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
