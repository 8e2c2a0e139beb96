/*
 * Holds a user's profile: login and identity strings, body measures with their display units,
 * handedness, step length and a list of Device objects. Fields start at declared defaults and
 * change only through the setters or the seventeen-argument constructor, which overwrites all of
 * them. Every String getter returns an empty string instead of null, and no setter checks ranges
 * or keeps related fields in step.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

import java.util.ArrayList;
import java.util.List;

public class UserInfo {

    public UserInfo() {
    }

    /**
     * Passing null for device replaces the default empty list, after which getDevice returns null.
     */
    public UserInfo(String birthday, String phone, String userpwd,
            String iconPath, String name, String token, String userId,
            int gender, int age, int height, int weight, int weightLb, int hand,
            int heightLabel, int weightLabel, int stepLength, List<Device> device) {
        this.birthday = birthday;
        this.phone = phone;
        this.userpwd = userpwd;
        this.iconPath = iconPath;
        this.name = name;
        this.token = token;
        this.userId = userId;
        this.gender = gender;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.weightLb = weightLb;
        this.hand = hand;
        this.heightLabel = heightLabel;
        this.weightLabel = weightLabel;
        this.stepLength = stepLength;
        this.device = device;
    }

    /**
     * userId, userpwd, iconPath, name and token have no default and stay null after the
     * no-argument constructor; their getters report "" for them.
     */
    String userId;
    String birthday="1990-01-01";
    String phone="";
    String userpwd;
    String iconPath;
    String name;
    String token;
    int gender; //1是男 2是女
    int age=36;
    int height=175; //cm
    int weight=75; //kg
    /**
     * Stored apart from weight: setWeight and setWeightLb each change only their own field, so
     * nothing recomputes the other unit.
     */
    int weightLb=150; //lb,1kg=2.2046磅
    int hand; //0右手 1左手
    int heightLabel; //0cm 1in
    int weightLabel; //0kg 1lb
    int stepLength=70; //cm
    /**
     * Created empty per instance, so getDevice returns a list rather than null unless null is set
     * later.
     */
    private List<Device> device=new ArrayList<>();

    public int getStepLength() {
        return stepLength;
    }

    public void setStepLength(int stepLength) {
        this.stepLength = stepLength;
    }

    /**
     * Returns the field itself, not a copy, so adding to or clearing the returned list changes
     * this UserInfo's devices.
     */
    public List<Device> getDevice() {
        return device;
    }

    public void setDevice(List<Device> device) {
        this.device = device;
    }

    /**
     * A null birthday reads as "", not as "1990-01-01", which holds only while the field has never
     * been assigned.
     */
    public String getBirthday() {
        return birthday==null?"":birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone==null?"":phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserpwd() {
        return userpwd==null?"":userpwd;
    }

    public void setUserpwd(String userpwd) {
        this.userpwd = userpwd;
    }

    public String getIconPath() {
        return iconPath==null?"":iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token==null?"":token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId==null?"":userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeightLb() {
        return weightLb;
    }

    public void setWeightLb(int weightLb) {
        this.weightLb = weightLb;
    }

    public int getHand() {
        return hand;
    }

    public void setHand(int hand) {
        this.hand = hand;
    }

    public int getHeightLabel() {
        return heightLabel;
    }

    public void setHeightLabel(int heightLabel) {
        this.heightLabel = heightLabel;
    }

    public int getWeightLabel() {
        return weightLabel;
    }

    public void setWeightLabel(int weightLabel) {
        this.weightLabel = weightLabel;
    }
}
