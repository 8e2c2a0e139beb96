/*
 * Weather for one place, read only through getters. weatherId covers 0 to 4, so a caller mapping
 * it to an icon needs a default for any other number.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

/**
 * 一个位置的天气。weatherId：0 晴 1 多云 2 阴 3 雨 4 雪；温度为摄氏度
 */
public class WeatherData {
    private String cityName;
    private int weatherId;
    private int tempNow;
    private int tempLow;
    private int tempHigh;

    public String getCityName() {
        return cityName;
    }

    public int getWeatherId() {
        return weatherId;
    }

    public int getTempNow() {
        return tempNow;
    }

    public int getTempLow() {
        return tempLow;
    }

    public int getTempHigh() {
        return tempHigh;
    }
}
