/*
 * Plain holder for one sleep summary: seven int fields (deep, light, rem, awake, total, quality
 * and score), each 0 until set, with a getter and setter for each.
 */
package com.zalleren.jchealth_aijiu.model.watch_2051;

public class Sleep {

    private int deep;
    private int light;
    private int rem;
    private int awake;
    private int total;
    private int quality;
    private int score;

    public void setDeep(int deep) {
        this.deep = deep;
    }
    public int getDeep() {
        return deep;
    }

    public void setLight(int light) {
        this.light = light;
    }
    public int getLight() {
        return light;
    }

    public void setRem(int rem) {
        this.rem = rem;
    }
    public int getRem() {
        return rem;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }
    public int getAwake() {
        return awake;
    }

    /**
     * Stored as given; setTotal does not check it against deep, light, rem and awake, and nothing
     * here sums them.
     */
    public void setTotal(int total) {
        this.total = total;
    }
    public int getTotal() {
        return total;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }
    public int getQuality() {
        return quality;
    }

    public void setScore(int score) {
        this.score = score;
    }
    public int getScore() {
        return score;
    }
}
