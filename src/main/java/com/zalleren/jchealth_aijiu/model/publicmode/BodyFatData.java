/*
 * Carries one body-fat measurement for a user and a device address: a timestamp plus fourteen
 * body-composition readings, each kept as a String rather than a number. Values are set through
 * the all-fields constructor or one by one through setters and are read back unchanged; the class
 * does no parsing, unit conversion or validation, and it is not Serializable.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

public class BodyFatData {


    /**
     * Every field starts as "", but the setters and the constructor store null as given.
     */
    String userId = "";
    String address = "";//设备地址
    /**
     * Not parsed; the text passed in is kept, so the stated format holds only if callers supply
     * it.
     */
    String date = "";//测试数据 yyyy-MM-dd HH:mm:ss
    String bfp = "";//体脂率 %
    String slm = "";//去脂体重 kg
    String bwp = "";//含水量 %
    String bmc = "";//矿物质 kg
    String pp = "";//蛋白 kg
    String vfr = "";//内脏 无
    String sbw = "";//体重 标准体重 kg
    String bmi = "";//bmi 指数
    String mc = "";//肌肉重 kg
    String fc = "";//脂肪重 kg
    String wc = "";//水分重 kg
    String bmr = "";//基础代谢率 Kcal
    String body_age = "";//机体年龄 y
    String sbc = "";//皮下脂肪率 kg

    /**
     * Leaves all seventeen fields at "".
     */
    public BodyFatData() {

    }

    /**
     * Arguments follow the field order exactly and are all Strings, so the compiler cannot catch
     * two swapped values; for example a bmi value passed in the sbw slot is stored as standard
     * weight.
     */
    public BodyFatData(String Userid,String address, String date, String bfp, String slm, String bwp, String bmc, String pp, String vfr, String sbw, String bmi, String mc, String fc, String wc, String bmr, String body_age, String sbc) {
        this.userId = Userid;
        this.address = address;
        this.date = date;
        this.bfp = bfp;
        this.slm = slm;
        this.bwp = bwp;
        this.bmc = bmc;
        this.pp = pp;
        this.vfr = vfr;
        this.sbw = sbw;
        this.bmi = bmi;
        this.mc = mc;
        this.fc = fc;
        this.wc = wc;
        this.bmr = bmr;
        this.body_age = body_age;
        this.sbc = sbc;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBfp() {
        return bfp;
    }

    public void setBfp(String bfp) {
        this.bfp = bfp;
    }

    public String getSlm() {
        return slm;
    }

    public void setSlm(String slm) {
        this.slm = slm;
    }

    public String getBwp() {
        return bwp;
    }

    public void setBwp(String bwp) {
        this.bwp = bwp;
    }

    public String getBmc() {
        return bmc;
    }

    public void setBmc(String bmc) {
        this.bmc = bmc;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public String getVfr() {
        return vfr;
    }

    public void setVfr(String vfr) {
        this.vfr = vfr;
    }

    public String getSbw() {
        return sbw;
    }

    public void setSbw(String sbw) {
        this.sbw = sbw;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getFc() {
        return fc;
    }

    public void setFc(String fc) {
        this.fc = fc;
    }

    public String getWc() {
        return wc;
    }

    public void setWc(String wc) {
        this.wc = wc;
    }

    public String getBmr() {
        return bmr;
    }

    public void setBmr(String bmr) {
        this.bmr = bmr;
    }

    public String getBody_age() {
        return body_age;
    }

    public void setBody_age(String body_age) {
        this.body_age = body_age;
    }

    public String getSbc() {
        return sbc;
    }

    public void setSbc(String sbc) {
        this.sbc = sbc;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
