/*
 * Maps health readings to level numbers. Heart rate falls into five zones by its share of a
 * maximum computed as 220 minus the user's age, which comes from the stored birthday. HRV, stress
 * and temperature are each mapped to a few fixed bands.
 */
package com.zalleren.jchealth_aijiu.utils;

import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;

import java.util.Calendar;

public class HealthDataUtils {
    /**
     * Loads the current user and inserts a blank record if none exists. Birth year 1990 with
     * current year 2024 gives age 34 and a maximum of 186.
     */
    public static int getMaxHr() {
        String userId = NetWorkUtil.getUserId();
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(userId);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(userId);
            UserInfoDaoManager.insertUser(userInfo);
        }
        // Age uses calendar years only; month and day are ignored.
        int year = Integer.parseInt(userInfo.getBirthday().split("-")[0]);
        int cy = Calendar.getInstance().get(Calendar.YEAR);
        int age = cy - year;
        return 220 - age;
    }
    public static int getHeartRange(float hr) {
        return getHeartRange(hr,getMaxHr());
    }

    /**
     * Bands are 50–60, 60–70, 70–80 and 80–90 % of mhr, plus 90 % and above. Below 50 % also gives
     * 0. With mhr 186, hr 120 lies between 111.6 and 130.2, so it returns 1.
     */
    public static int getHeartRange(float hr,int mhr) {
        if (hr >= mhr * 0.5f && hr < mhr * 0.6f) {//最低心率50%
            return 0;
        } else if (hr >= mhr * 0.6f && hr < mhr * 0.7f) {//60%
            return 1;
        } else if (hr >= mhr * 0.7f && hr < mhr * 0.8f) {//70%
            return 2;
        } else if (hr >= mhr * 0.8f && hr < mhr * 0.9f) {//80%
            return 3;
        } else if (hr >= mhr * 0.9f) {//90%
            return 4;
        }
        return 0;
    }

    /**
     * Lower HRV gives a higher level: 45 gives 2, and 0 or negative values give 3.
     */
    public static int getHrvLevel(int hrv) {
        if (hrv > 0 && hrv < 30) {
            return 3;
        } else if (hrv >= 30 && hrv < 60) {
            return 2;
        } else if (hrv >= 60 && hrv < 100) {
            return 1;
        } else if (hrv >= 100) {
            return 0;
        }
        return 3;
    }

    /**
     * Zero or negative stress falls into level 0, the same as 1–25.
     */
    public static int getStressLevel(int stress) {
        if (stress > 0 && stress <= 25) {
            return 0;
        } else if (stress > 25 && stress <= 50) {
            return 1;
        } else if (stress > 50 && stress <= 75) {
            return 2;
        } else if (stress > 75) {
            return 3;
        }
        return 0;
    }

    public static int getTempLevel(float temp) {
        // Below 36.4 gives 0, from 36.4 up to below 37.2 gives 1, and anything higher gives 2.
        if (temp < 36.4) {
            return 0;
        } else if (temp < 37.2) {
            return 1;
        } else  {
            return 2;
        }
    }
}
