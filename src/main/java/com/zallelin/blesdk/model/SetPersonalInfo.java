package com.zallelin.blesdk.model;

/**
 * sex 1 = male, 0 = female; height in cm, weight in kg, stepLength in cm.
 */
public class SetPersonalInfo extends SendData {
    private int sex, age, height, weight;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    /**
     * Derived from the height: 0.415 × height, the usual walking estimate.
     */
    public int getStepLength() {
        return (int) (height * 0.415f);
    }
}
