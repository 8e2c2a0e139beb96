/*
 * Turns 1440-sample heart-rate and breath-rate histories into calibrated, smoothed curves, a
 * 480-point sleep-stage series (one point per three samples) and a sleep summary. getSleepData
 * drives the main path. It calibrates both histories and smooths them with toCubicDatas, and
 * classifies the raw breath data into stage codes with getSleepDataStatus, then cleans them with
 * filterAwake. Off-bed stage points then overwrite the matching samples in both curves, and a
 * SleepDetail is built from the native analysis result before all three go to the listener. Static
 * helpers find sleep and awake intervals in a stage series, format positions as clock times and
 * map totals to advice levels. The two band-pass methods keep filter history in static arrays
 * shared by every caller, so samples must arrive in stream order.
 */
package com.zallelin.sleeplibrary;

import android.util.Log;

import com.bltech.mobile.utils.ST_sleep_info;
import com.bltech.mobile.utils.SleepNative;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ResolveUtil {
    /**
     * Data Modes
     */
    public static final int Data_Mode_BreathRate = 0x00;//Breath rate data
    /**
     * addUpBedData picks its fill value from this mode and getDataArrays picks its calibration
     * routine; any value other than Data_Mode_BreathRate is handled as heart rate.
     */
    public static final int Data_Mode_HeartRate = 0x01;//Heart rate data

    /**
     * Sleep stage
     */
    public static final float OFF_BED = 0f;
    /**
     * Stage codes double as plot heights. The class's tests >= LIGHT (asleep), <= AWAKE (awake or
     * off bed) and >= AWAKE (in bed) depend on the order OFF_BED < AWAKE < LIGHT < DEEP, so new
     * values must keep it.
     */
    public static final float DEEP = 22.5f;
    public static final float LIGHT = 16.5f;
    public static final float AWAKE = 11.5f;

    private static final String TAG = "ResloveUtil";

    /**
     * Milliseconds in one minute; getCountTime multiplies it by three per stage position.
     */
    private static final long oneMinMillis = 60000;


    /**
     * Runs the input through a fourth-order recursive low-pass filter using the b and a
     * coefficients. It then shifts the result left by eight to drop the start-up samples, pads the
     * tail and clamps everything to at least 8. The work buffer is fixed at 480 entries, so an
     * input longer than 480 throws ArrayIndexOutOfBoundsException. A shorter input leaves the
     * remaining outputs at 0 until the clamp raises them to 8.
     */
    public static float[] getSleepQualityData(float[] mSourceHeartArrays) {
        float[] mHeartDatas = new float[480];


        // Starts at 4 because each output reads four earlier inputs and outputs; entries 0 to 3
        // stay 0 and act as zero history for the first outputs.
        for (int i = 4; i < mSourceHeartArrays.length; i++) {
            // Difference equation y[i] = b0·x[i] + … + b4·x[i-4] − a1·y[i-1] − … − a4·y[i-4], with
            // y read from this same array so earlier filtered values feed back.
            mHeartDatas[i] = b[0] * mSourceHeartArrays[i] +
                    b[1] * mSourceHeartArrays[i - 1] +
                    b[2] * mSourceHeartArrays[i - 2] +
                    b[3] * mSourceHeartArrays[i - 3] +
                    b[4] * mSourceHeartArrays[i - 4] -
                    a[1] * mHeartDatas[i - 1] -
                    a[2] * mHeartDatas[i - 2] -
                    a[3] * mHeartDatas[i - 3] -
                    a[4] * mHeartDatas[i - 4];

            // a[0] is 1.0f, so this multiplication leaves the value unchanged as the coefficients
            // stand.
            mHeartDatas[i] = a[0] * mHeartDatas[i];
        }

        float[] cache = new float[480];
        // Copies outputs 8 to 479 to positions 0 to 471, discarding the zero prefix and the
        // filter's settling region; a trend therefore appears eight positions earlier than in the
        // input.
        System.arraycopy(mHeartDatas, 8, cache, 0, 472);
        // Repeats the last copied value into the eight freed tail slots so the result keeps 480
        // entries.
        for (int i = 472; i < 480; i++) {
            cache[i] = cache[471];
        }
        // Floor of 8: any value below it, including the zeros from short input, becomes 8.
        for (int i = 0; i < 480; i++) {
            if (cache[i] < 8) {
                cache[i] = 8;
            }
        }
        return cache;
    }

    /**
     * Calibrate heart rate data
     *
     * @param heart
     * @return
     */
    public static float[] getHistoryHeartArrays(float[] heart) {
        // Output is always 1440 entries; input longer than that throws. Readings of 125 or 30 are
        // markers, not rates. Each is replaced by the last non-marker reading if that lies in
        // 40..120, else by the next in-range reading further on, else by 30. Example: [70, 125,
        // 30, 80] becomes [70, 70, 70, 80] before smoothing. mRemind keeps any non-marker reading,
        // even one out of range such as 150, and then the look-ahead is used.
        float[] historyHeartDatas = new float[60 * 24];//Data after calibration
        float mRemind = 0;
        for (int i = 0; i < heart.length; i++) {
            float data = heart[i];
            if (data == 125 || data == 30) {//Interference or no data data
                // A marker at index 0 is left as 0 here and becomes 30 in the fill loop below.
                if (i != 0) {
                    if (mRemind >= 40 && mRemind <= 120) {//Previous data is valid
                        historyHeartDatas[i] = mRemind;
                    } else {
                        float nextData = 0;
                        //If the next data is within the specified range, the assignment data Without assignment
                        for (int j = i; j < heart.length - 1; j++) {
                            nextData = heart[j + 1];
                            if (nextData >= 40 && nextData <= 120) {
                                historyHeartDatas[i] = nextData;
                                break;
                            }
                        }
                        // nextData holds the last value inspected, so an out-of-range value means
                        // no valid reading lies ahead; for the final index the loop never runs,
                        // nextData stays 0 and 30 is used.
                        if (nextData < 40 || nextData > 120) {
                            historyHeartDatas[i] = 30;
                        }
                    }
                }
            } else {
                historyHeartDatas[i] = data;
                mRemind = data;
            }
        }
        //Fill the blank data with 30
        for (int i = 0; i < historyHeartDatas.length - 1; i++) {
            if (historyHeartDatas[i] == 0) {
                historyHeartDatas[i] = 30;
            }
        }
        float[] cache =historyHeartDatas;

        // toCubicDatas smooths this internal array in place and returns it, so the caller's heart
        // array is not modified.
        return toCubicDatas(cache);

    }

    /**
     * Calibrate breathing rate data
     *
     * @param breathRate
     * @return
     */
    public static float[] getHistoryBreathArrays(float[] breathRate) {
        // Same calibration as the heart path with breath-rate rules: 2 and 45 are markers, 6..30
        // is the valid range, and 30 replaces a marker with no valid neighbour. Example: [12, 45,
        // 2, 14] becomes [12, 12, 12, 14]; a leading marker is left 0 and filled later.
        float[] historyBreathRates = new float[60 * 24];//Data after calibration
        float mRemind = 0;
        for (int i = 0; i < breathRate.length; i++) {
            float data = breathRate[i];
            if (data == 2 || data == 45) {//Interference or no data data
                if (i != 0) {
                    if (mRemind >= 6 && mRemind <= 30) {//Previous data is valid
                        historyBreathRates[i] = mRemind;
                    } else {
                        float nextData = 0;
                        //If the next data is within the specified range, the assignment data Without assignment
                        for (int j = i; j < breathRate.length - 1; j++) {
                            nextData = breathRate[j + 1];
                            if (nextData >= 6 && nextData <= 30) {
                                historyBreathRates[i] = nextData;
                                break;
                            }
                        }
                        if (nextData < 6 || nextData > 30) {
                            historyBreathRates[i] = 30;
                        }
                    }
                }
            } else {
                historyBreathRates[i] = data;
                mRemind = data;
            }
        }
        //Fill in the missing data with 2
        for (int i = 0; i < historyBreathRates.length - 1; i++) {
            // Blanks become 2, the same value addUpBedData writes for off-bed breath samples,
            // whereas a marker with no valid neighbour was set to 30 above.
            if (historyBreathRates[i] == 0) {
                historyBreathRates[i] = 2;
            }
        }
        // Smooths the internal buffer in place; the caller's breathRate array is not modified.
        return toCubicDatas(historyBreathRates);
    }

    /**
     * Get in and out of bed time position
     *
     * @param sleepDatas
     * @return
     */
    public static List<Integer> getSleepTime(float[] sleepDatas) {
        // Scans a stage series for sleep intervals and returns them flattened as start, end pairs.
        // An interval opens at the first point at or above AWAKE. It closes when 20 consecutive
        // points at or below AWAKE include an off-bed point, and the end recorded is the first of
        // those 20. Example: 10 LIGHT points then 20 OFF_BED points yields [0, 10]. Three
        // consecutive OFF_BED points cancel the open interval unless it already holds three
        // consecutive points at or above LIGHT.
        List<Integer> positions = new ArrayList<>();//Sleep start point and end time
        boolean isBegin = false;//Whether you start sleeping
        boolean preLight = false;//Whether an off-bed point was met in the current awake run
        int startPosition = 0;
        // Consecutive non-sleep points (AWAKE or OFF_BED) since the last sleep point; a point
        // equal to AWAKE both opens an interval and counts here.
        int isAwake = 0;
        // Consecutive OFF_BED points; any other value resets it.
        int errorTime = 0;
        for (int i = 0; i < sleepDatas.length; i++) {
            //Get the awakening start position and then start the cycle
            if (sleepDatas[i] >= AWAKE && !isBegin) {
                isBegin = true;
                startPosition = i;
            }
            //When starting to calculate, if you encounter more than 20 consecutive awake positions, jump out of the cycle and calculate the time.If it is less than twenty, continue to seek
            if (sleepDatas[i] <= AWAKE && isBegin) {
                isAwake++;
                if (sleepDatas[i] == OFF_BED) {//Consistent with the position of the bed
                    errorTime++;
                    // The check only looks at points before the three off-bed ones (j < i - 2).
                    // The loop breaks as soon as time reaches 3, so time equals 3 exactly when a
                    // sleep run was found. Otherwise the interval is dropped and scanning restarts
                    // at the next point at or above AWAKE.
                    if (errorTime == 3) {
                        int time = 0;
                        for (int j = startPosition; j < i - 2; j++) {
                            if (sleepDatas[j] >= LIGHT) {
                                time++;
                            } else {
                                time = 0;
                            }
                            if (time >= 3) {
                                errorTime = 0;
                                break;
                            }
                        }
                        if (time != 3) {
                            isBegin = false;
                            isAwake = 0;
                        }
                    }
                    preLight = true;
                } else {
                    errorTime = 0;
                }
                // The end index i - 19 is the first point of the 20-point run.
                if (isAwake == 20 && preLight) {//If consecutive twenty are encountered, the circulation time is determined to be the current position.
                    positions.add(startPosition);//开始睡觉的位置索引
                    positions.add(i - 19);//结束睡觉的位置索引
                    isBegin = false;
                    preLight = false;
                }
            } else {
                isAwake = 0;
                errorTime = 0;
                preLight = false;
            }
            //If still in bed at the last point, close the period at the end of the data.
            if (i == 479 && isBegin && isAwake < 20) {
                positions.add(startPosition);
                positions.add(480);
            }
        }
        return positions;
    }

    /**
     * Get Sleep Details
     *
     * @param countTime
     * @param sleepDatas
     * @return
     */
    public static SleepDetail getSleepDetail(float[] countTime, float[] sleepDatas) {
        // Converts the first 1440 heart values to shorts, truncating fractions, and passes them to
        // SleepNative.HRV_desfor1657 with a 1440-byte result buffer and a new ST_sleep_info. It
        // then reads the segment count and each segment's start and end indices from that info
        // object. Stage codes inside the segments are counted from the result buffer, while the
        // averages come from the input arrays. With zero segments the returned SleepDetail holds
        // only its default values.
        ST_sleep_info st_sleep_info = new ST_sleep_info();
        SleepDetail sleepDetail = new SleepDetail();
        short[] countTimeShort = new short[1440];
        byte[] resultByte = new byte[1440];
        for (int i = 0; i < 1440; i++) {
            countTimeShort[i] = (short) countTime[i];
        }
        int ret = SleepNative.HRV_desfor1657(countTimeShort, resultByte, st_sleep_info);
        Log.i(TAG, "run: " + ret);

        int remHeartBeat = 0;
        int remBreathRate = 0;
        List<byte[]> newData = new ArrayList<>();
        // Averages cover the whole arrays within fixed ranges (heart 40..120, breath 10..40),
        // whatever the segments are.
        remHeartBeat = getAvgData(countTime, 40, 120);
        remBreathRate = getAvgData(sleepDatas, 10, 40);
        short sleepTimes = st_sleep_info.getSt_sleep_evalution().getU16_total_sleep_segment();
        if (sleepTimes != 0) {
            newData.clear();
            short[] u16_start_time = st_sleep_info.getU16_start_time();
            short[] u16_end_time = st_sleep_info.getU16_end_time();
            for (int i = 0; i < sleepTimes; i++) {
                // The end index is exclusive; a segment's start must not exceed its end, or
                // copyOfRange throws.
                byte[] bytes = Arrays.copyOfRange(resultByte, u16_start_time[i], u16_end_time[i]);
                newData.add(bytes);
            }
            List<Integer> startTimes = new ArrayList<>();
            List<Integer> endTimes = new ArrayList<>();
            List<SleepDetail.SleepPeriod> periodList = new ArrayList<>();
            ST_sleep_info.ST_sleep_period[] st_sleep_period = st_sleep_info.getSt_sleep_period();
            for (int i = 0; i < sleepTimes; i++) {
                short start = u16_start_time[i];
                short end = u16_end_time[i];
                startTimes.add((int) start);
                endTimes.add((int) end);
                SleepDetail.SleepPeriod sleepPeriod = getSleepPeriod(st_sleep_period[i]);
                periodList.add(sleepPeriod);
            }
            // Per the variable names, codes 1, 2, 3, 4 and 0 are counted as deep, light, REM,
            // awake and stand time, each a count of result entries across all segments.
            int deepSleepTime = getCount(newData, 1);
            int lightSleepTime = getCount(newData, 2);
            int total = deepSleepTime + lightSleepTime;
            int remSleepTime = getCount(newData, 3);
            total += remSleepTime;
            int awakeTime = getCount(newData, 4);
            total += awakeTime;
            // Rest time sums all five counts and sleep time subtracts only awake, so stand time
            // counts as sleep. Example: deep 60, light 200, REM 50, awake 30, stand 10 gives rest
            // 350 and sleep 320.
            int standTime = getCount(newData, 0);
            total += standTime;
            // Takes the first go-sleep value, or 0 when the array is null; it feeds both the
            // quality level and setGoSleepTime.
            short resyle = st_sleep_info.u16_gosleep_time != null ? st_sleep_info.u16_gosleep_time[0] : 0;
            // Only deep and light counts enter the level; REM is left out.
            int sleepQualityLevel = getSleepQualityLevel(deepSleepTime, lightSleepTime,resyle);

            if (st_sleep_info.getSt_sleep_evalution() != null) {
                sleepDetail.setSleepEfficiency(st_sleep_info.getSt_sleep_evalution().getU16_sleep_efficiency());
            }
            sleepDetail.setSleepSegment(sleepTimes);
            sleepDetail.setSleepPeriodList(periodList);
            sleepDetail.setNewData(newData);
            sleepDetail.setSt_sleep_info(st_sleep_info);
            sleepDetail.setEffectiveStartTimes(startTimes);
            sleepDetail.setEffectiveEndTimes(endTimes);
            sleepDetail.setRestTime(total);
            sleepDetail.setSleepTime(total - awakeTime);
            sleepDetail.setRemTime(remSleepTime);
            sleepDetail.setDeepTime(deepSleepTime);
            sleepDetail.setLightTime(lightSleepTime);
            sleepDetail.setAwakeTime(awakeTime);
            sleepDetail.setGoSleepTime(resyle);
            sleepDetail.setSleepQualityLevel(sleepQualityLevel);
            sleepDetail.setAvgBreathRate(remBreathRate);
            sleepDetail.setAvgHeartRate(remHeartBeat);
        }
        return sleepDetail;
    }


    /**
     * Counts the entries of one array equal to code.
     */
    private static int getCount(byte[] bytes, int code) {
        int count = 0;
        for (byte aByte : bytes) {
            if (code == aByte) {
                count++;
            }
        }
        return count;
    }

    /**
     * Total over all segments of entries equal to code; an empty list gives 0.
     */
    private static int getCount(List<byte[]> bytes, int code) {
        int count = 0;
        for (int i = 0; i < bytes.size(); i++) {
            byte[] bytes1 = bytes.get(i);
            for (int j = 0; j < bytes1.length; j++) {
                int value = (int) bytes1[j];
                if (code == value) {
                    count++;
                }
            }
        }
        return count;
    }


    /**
     * Return validation average
     *
     * @param bytes
     * @param min
     * @param max
     * @return
     */
    private static int getAvgData(float[] bytes, int min, int max) {
        // Averages only values within [min, max] and returns 0 when none qualify. The sum is an
        // int, so each += truncates the running total and the division truncates again: 60.5 and
        // 61.5 give sums 60 then 121, and 121 / 2 = 60.
        int count = 0;
        int remData = 0;
        for (float aByte : bytes) {
            if (aByte >= min && aByte <= max) {
                count++;
                remData += aByte;
            }
        }
        return count != 0 ? remData / count : 0;
    }

    /**
     * Get into bed time
     *
     * @param sleepTimes
     * @param sleeps
     * @return
     */
    public static int getIntoSleepTime(List<Integer> sleepTimes, float[] sleeps) {
        // Uses only the first start, end pair, so a non-empty list needs at least two entries.
        // Returns three times the distance from the first AWAKE point to the first point at or
        // above LIGHT. Example: pair (10, 50) with points 10 to 13 AWAKE and 14 LIGHT gives (14 -
        // 10) * 3 = 12. With no AWAKE point first, noLightTime stays 0 and j itself is used; with
        // no light point the result is 0.
        int intoSleepTime = 0;
        if (sleepTimes.size() != 0) {
            int beginSleepTime = sleepTimes.get(0);
            int endSleepTime = sleepTimes.get(1);

            boolean isNoLight = false;
            int noLightTime = 0;
            for (int j = beginSleepTime; j <= endSleepTime && j < sleeps.length; j++) {
                if (sleeps[j] >= LIGHT) {//Access to light sleep
                    intoSleepTime = j - noLightTime;
                    break;
                } else if (sleeps[j] == AWAKE && !isNoLight) {
                    isNoLight = true;
                    noLightTime = j;
                }
            }
        }
        return intoSleepTime * 3;//Get sleep time
    }

    /**
     * Converted to string time
     *
     * @param sleepTimes
     * @return
     */
    private static List<String> getStringTime(List<Integer> sleepTimes) {
        // Needs an even-sized list of start, end pairs; each pair becomes one "HH:mm-HH:mm"
        // string, e.g. (20, 40) gives "13:00-14:00".
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < sleepTimes.size(); i += 2) {
            int start = sleepTimes.get(i);
            int end = sleepTimes.get(i + 1);
            String beginTime = getCountTime(start);
            String endTime = getCountTime(end);
            String time = beginTime + "-" + endTime;
            strings.add(time);
        }
        return strings;
    }

    /**
     * Return set time
     *
     * @param position
     * @return
     */
    public static String getCountTime(int position) {
        // Maps a stage position to a clock time at three minutes per position from 12:00, wrapping
        // past midnight: 20 gives 13:00 and 480 gives 12:00 again. Parsing "12:00" yields noon on
        // the epoch day in the default time zone. If parsing throws, time stays 0 and the epoch
        // instant itself is formatted.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        long time = 0;
        try {
            time = simpleDateFormat.parse("12:00").getTime() + position * 3 * oneMinMillis;
        } catch (Exception e) {
        }
        return simpleDateFormat.format(new Date(time));
    }


    //Smooth the data with moving averages and a low-pass filter, writing the result back into np
    private static float[] toCubicDatas(float[] np) {
        // Needs np to hold at least 1440 entries, overwrites its first 1440 in place and returns
        // the same array. It makes three passes: a 3-point moving average (2-point at the ends), a
        // second-order recursive low-pass, then another 3-point average written back into np.
        double[] daY = new double[60 * 24];
        for (int j = 1; j < daY.length - 1; j++) {
            daY[j] = (np[j - 1] + np[j] + np[j + 1]) / 3.0f;
        }
        daY[0] = (np[0] + np[1]) / 2;
        daY[daY.length - 1] = (np[daY.length - 2] + np[daY.length - 1]) / 2;


        // dateY[0] and dateY[1] are never assigned and stay 0, so the output ramps up from zero
        // and np[0] ends up 0. The numerator sums to 0.0804 and 1 - 1.5610 + 0.6414 also equals
        // 0.0804, so a constant input passes at gain 1: a steady 70 settles at 70.
        double[] dateY = new double[60 * 24];
        for (int j = 2; j < dateY.length; j++) {
            dateY[j] = 0.0201 * daY[j] + 0.0402 * daY[j - 1] + 0.0201 * daY[j - 2]
                    + 1.5610 * dateY[j - 1]
                    - 0.6414 * dateY[j - 2];
        }
        for (int j = 1; j < dateY.length - 1; j++) {
            np[j] = (float) ((dateY[j - 1] + dateY[j] + dateY[j + 1]) / 3.0);
        }
        np[0] = (float) ((dateY[0] + dateY[1]) / 2.0);
        np[dateY.length - 1] = (float) ((dateY[dateY.length - 2] + dateY[dateY.length - 1]) / 2.0);

        return np;
    }


    /**
     * Bed data is masked
     *
     * @param repeatFloat
     * @param floats
     * @param mode
     */
    public static void addUpBedData(float[] repeatFloat, float[] floats, int mode) {
        // For each stage point equal to OFF_BED or to 25f, overwrites its three matching samples
        // (3i, 3i+1, 3i+2) with 2 in breath mode or 32 in any other mode. repeatFloat must hold at
        // least three times as many entries as floats; 480 stage points against 1440 samples fits
        // exactly.
        for (int i = 0; i < floats.length; i++) {
            float data = floats[i];
            if (data == OFF_BED || data == 25f) {
                float breathRate = mode == Data_Mode_BreathRate
                        ? 2 :
                        32;

                repeatFloat[3 * i] = breathRate;
                repeatFloat[3 * i + 1] = breathRate;
                repeatFloat[3 * i + 2] = breathRate;
            }
        }

    }

    /**
     * Get sleep data is translated into a graph
     *
     * @param breathDatas
     * @return
     */
    public static float[] getSleepDataStatus(float[] breathDatas) {
        // Classifies raw breath samples into 480 stage points using windows of up to 10 samples.
        // Each window starts at a multiple of 3, so pos = (index - 1) / 3 maps it to point start /
        // 3. Samples of 0 count as 2, and 2s and 45s are tallied as abnormal. A window normally
        // assigns one point, advances 3 samples and uses the next 7 as look-ahead. When the data
        // runs out mid-window the loop ends, and unassigned points stay 0, equal to OFF_BED.
        // Longer input can index past the 480-point array.
        float[] pigMentData = new float[480];
        int index = 0;
        out:
        while (true) {
            //Process 10 data values as a unit
            int breathRates = 0;
            int sleepTimes = 0;
            int heartTimes = 0;
            int preLightSleep = 0;
            for (int j = 0; j < 10; j++) {
                if (index >= breathDatas.length) {
                    break out;
                }
                float breathRate = breathDatas[index];//获取到呼吸率数据
                if (breathRate == 0) {
                    breathRate = 2;
                }
                breathRates += breathRate;
                index++;
                if (breathRate == 2) {
                    sleepTimes++;
                }
                if (breathRate == 45) {
                    heartTimes++;
                }
                // After five samples, three or more 2s mark this point OFF_BED and the window
                // advances only 3 samples. Example: 2, 2, 2, 15, 15 gives OFF_BED.
                if (j == 4) {
                    if (sleepTimes >= 3) {
                        index -= 2;
                        pigMentData[(index - 1) / 3] = OFF_BED;
                        break;
                    } else {
                        preLightSleep = sleepTimes;
                    }
                }
                // A run of three or more 2s in samples 5 to 9 marks point start/3 + 2 OFF_BED. The
                // two points before it are classified from the whole window, and the window
                // advances 9 samples, skipping the look-ahead.
                if (j == 9) {
                    if (sleepTimes - preLightSleep >= 3) {
                        index--;
                        int pos = (index - 1) / 3;
                        pigMentData[pos] = OFF_BED;
                        int abnormalTimes = sleepTimes + heartTimes;
                        if (abnormalTimes == 0 && breathRates != 0) {
                            pigMentData[pos - 1] = DEEP;
                            pigMentData[pos - 2] = DEEP;
                            if (pos >= 3) {
                                if (pigMentData[pos - 3] == AWAKE) {
                                    pigMentData[pos - 2] = LIGHT;
                                } else if (pigMentData[pos - 3] == OFF_BED) {
                                    pigMentData[pos - 2] = AWAKE;
                                    pigMentData[pos - 1] = LIGHT;
                                }
                            }
                        } else if (abnormalTimes > 0 && abnormalTimes < 5 && sleepTimes <= 1) {
                            pigMentData[pos - 1] = LIGHT;
                            pigMentData[pos - 2] = LIGHT;
                            if (pos != 0) {
                                if (pigMentData[pos - 3] == OFF_BED) {
                                    pigMentData[pos - 2] = AWAKE;
                                }
                            }
                        } else if (abnormalTimes < 5 && sleepTimes < 2) {
                            pigMentData[pos - 1] = OFF_BED;
                            pigMentData[pos - 2] = OFF_BED;
                        } else {
                            pigMentData[pos - 1] = AWAKE;
                            pigMentData[pos - 2] = AWAKE;
                        }
                        break;
                    }
                }
                // Default case: advance 3 samples and classify point start/3 from all ten. No
                // abnormal samples gives DEEP, lowered to LIGHT after AWAKE or to AWAKE after
                // OFF_BED. One to four abnormal with at most one 2 gives LIGHT, or AWAKE after
                // OFF_BED. Five or more abnormal, or two or more 2s, gives AWAKE. Example: ten
                // samples of 15 give DEEP; one 45 among them gives LIGHT.
                if (j == 9) {
                    index -= 7;
                    int pos = (index - 1) / 3;
                    int abnormalTimes = sleepTimes + heartTimes;
                    if (abnormalTimes == 0 && breathRates != 0) {
                        pigMentData[pos] = DEEP;
                        if (pos != 0) {
                            if (pigMentData[pos - 1] == AWAKE) {
                                pigMentData[pos] = LIGHT;
                            } else if (pigMentData[pos - 1] == OFF_BED) {
                                pigMentData[pos] = AWAKE;
                            }
                        }
                    } else if (abnormalTimes > 0 && abnormalTimes < 5 && sleepTimes <= 1) {
                        pigMentData[pos] = LIGHT;
                        if (pos != 0) {
                            if (pigMentData[pos - 1] == OFF_BED) {
                                pigMentData[pos] = AWAKE;
                            }
                        }
                    } else if (abnormalTimes < 5 && sleepTimes < 2) {
                        pigMentData[pos] = OFF_BED;
                    } else {
                        pigMentData[pos] = AWAKE;
                    }
                    break;
                }
            }
        }
        return pigMentData;
    }

    /**
     * Data processing
     *
     * @param historyFloats
     * @param mode
     * @return
     */
    public static float[] getDataArrays(float[] historyFloats, int mode) {
        // Selects breath calibration only for Data_Mode_BreathRate; every other mode gets heart
        // calibration.
        return mode == ResolveUtil.Data_Mode_BreathRate
                ? getHistoryBreathArrays(historyFloats)
                : getHistoryHeartArrays(historyFloats);
    }
    /**
     * Replaces each value below minData with the last value kept so far, or, while none is kept,
     * with the first later value strictly above minData. Values at or above minData stay unchanged
     * and become the fill. Example with minData 40: [10, 50, 20] becomes [50, 50, 50]. Works in
     * place and returns source.
     */
    private static float[]  filterArrays(float[] source, int minData){
        float remind=0;
        for (int i = 0; i < source.length; i++) {
            if (source[i]<minData){
                if (remind==0){
                    for (int j = i; j <source.length-1; j++) {
                        float remindData = source[j + 1];
                        if (remindData>minData){
                            remind=remindData;
                            source[i]=remindData;
                            break;
                        }
                    }

                }else {
                    source[i]=remind;
                }
            }else {
                remind=source[i];
            }
        }
        return source;
    }

    /**
     * Turns short sleep blips into AWAKE. A point at or above LIGHT that is first, or follows a
     * point at or below AWAKE, becomes AWAKE when either of the next two points is at or below
     * AWAKE. Later iterations see earlier changes, so AWAKE, LIGHT, LIGHT, AWAKE becomes all
     * AWAKE: the first LIGHT sees AWAKE two ahead, and the second then follows the new AWAKE.
     */
    private static void filterAwake(float[] sleep){
        for (int i = 0; i <sleep.length-1 ; i++) {
            float data=sleep[i];

            if (i==0){
                if (data>= LIGHT){
                    if (sleep[i + 1] <= AWAKE || sleep[i + 2] <= AWAKE) {
                        sleep[i] = AWAKE;
                    }
                }
            }else {
                if (data>= LIGHT && sleep[i - 1] <= AWAKE){
                    if (sleep[i + 1] <= AWAKE || sleep[i + 2] <= AWAKE) {
                        sleep[i] = AWAKE;
                    }
                }
            }
        }
    }


    /**
     * Low-pass filter coefficients for sleep quality data
     */
    static float[] b = new float[]{
            0.0002f, 0.0007f, 0.0011f, 0.0007f, 0.0002f, // Numerator
    };
    /**
     * Coefficients for getSleepQualityData, with a[0] = 1. The numerator sums to 0.0029 and the
     * denominator to 0.0030, so a constant input settles near 0.97 of its value. With a
     * denominator sum this small, rounding any coefficient shifts that gain noticeably.
     */
    static float[] a = new float[]{
            1.0000f, -3.3441f, 4.2389f, -2.4093f, 0.5175f, // Denominator
    };

    /**
     * Input and output history of SleepHeartRateBandPass, newest at index 0; only slots 0 to 4 are
     * used. Being static, they are shared by every caller and keep state between calls until
     * reassigned.
     */
    static double[] tmp_x = new double[9];
    static double[] tmp_y = new double[9];
    /**
     * The numerator sums to zero (0.0078 - 0.0156 + 0.0078), so a constant input decays to 0 and
     * only changing components pass.
     */
    static double[] IIR8_B = new double[]{
            0.0078, 0, -0.0156, 0, 0.0078
    };
    static double[] IIR8_A = new double[]{
            1.0000, -3.6610, 5.0987, -3.2023, 0.7660
    };

    /**
     * Feed one sample per call in stream order; samples of 4096 or more are treated as 0. The
     * history shifts before the new sample enters, so each output depends on every earlier call.
     */
    public static double SleepHeartRateBandPass(float line) {
        if (line >= 4096) {
            line = 0f;
        }
        tmp_x[4] = tmp_x[3];
        tmp_x[3] = tmp_x[2];
        tmp_x[2] = tmp_x[1];
        tmp_x[1] = tmp_x[0];
        tmp_x[0] = line;

        tmp_y[4] = tmp_y[3];
        tmp_y[3] = tmp_y[2];
        tmp_y[2] = tmp_y[1];
        tmp_y[1] = tmp_y[0];
        tmp_y[0] = IIR8_B[0] * tmp_x[0] + IIR8_B[1] * tmp_x[1] + IIR8_B[2] * tmp_x[2] + IIR8_B[3] * tmp_x[3] + IIR8_B[4] * tmp_x[4]
                - IIR8_A[1] * tmp_y[1] - IIR8_A[2] * tmp_y[2] - IIR8_A[3] * tmp_y[3] - IIR8_A[4] * tmp_y[4];
        return tmp_y[0] * 1;
    }

    /**
     * History for BreatheRateBandPass, ordered the other way: index 2 is newest.
     */
    static double[] tmp_x2 = new double[3];
    static double[] tmp_y2 = new double[3];
    static double[] breathA = new double[]{
            1, -1.9825, 0.9826
    };
    /**
     * breathB sums to zero, so this filter also rejects a constant level.
     */
    static double[] breathB = new double[]{
            0.0087, 0, -0.0087
    };

    /**
     * Second-order band-pass on the shared static history, one sample per call; samples of 4096 or
     * more count as 0 and the output is scaled by 0.8.
     */
    public static float BreatheRateBandPass(float line) {
        if (line >= 4096) {
            line = 0f;
        }

        tmp_x2[0] = tmp_x2[1];
        tmp_x2[1] = tmp_x2[2];
        tmp_x2[2] = line;

        tmp_y2[0] = tmp_y2[1];
        tmp_y2[1] = tmp_y2[2];

        tmp_y2[2] = breathB[0] * tmp_x2[2]
                + breathB[1] * tmp_x2[1]
                + breathB[2] * tmp_x2[0]
                - breathA[1] * tmp_y2[1]
                - breathA[2] * tmp_y2[0];

        return (float) (tmp_y2[2] * 0.8f);
    }

    /**
     * Receives the three results of getSleepData, in the order breath curve, heart curve, detail.
     */
    private SleepDataListener sleepDataListener;

    public ResolveUtil(SleepDataListener sleepDataListener) {
        this.sleepDataListener = sleepDataListener;
    }

    /**
     * Both inputs need at least 1440 samples, since toCubicDatas and getSleepDetail read that
     * many. Stage points are derived from the raw breath data, not from the calibrated curve.
     */
    public void getSleepData(float[] heartDatas, float[] breathDatas) {

        float[] source = getHistoryBreathArrays(breathDatas);
        float[] countTime = getHistoryHeartArrays(heartDatas);
        float[] pigmentData= getSleepDataStatus(breathDatas);
        filterAwake(pigmentData);

        // Off-bed spans are set to 32 in the heart curve and 2 in the breath curve after
        // smoothing, so these values are not smoothed.
        addUpBedData(countTime, pigmentData, Data_Mode_HeartRate);
        addUpBedData(source, pigmentData, Data_Mode_BreathRate);

        // getSleepDetail receives the raw inputs, not the calibrated curves, so its averages and
        // native analysis see the unmodified readings.
        SleepDetail sleepDetail = getSleepDetail(heartDatas, breathDatas);

        // Callbacks run on the calling thread in this fixed order.
        sleepDataListener.getBreathDataArray(source);
        sleepDataListener.getHeartDataArray(countTime);
        sleepDataListener.getSleepDetail(sleepDetail);
    }


    /**
     * Works like getSleepTime, but a closing run of 20 non-sleep points must contain at least 15
     * OFF_BED points. Otherwise the counters reset and scanning resumes one point after the run's
     * first point. There is no preLight flag; the 15-of-20 test takes its place, and an open
     * interval at the end closes at 479. Example: 10 LIGHT then 20 OFF_BED gives [0, 10]; 10 LIGHT
     * then 20 AWAKE records nothing there.
     */
    public static List<Integer> getAwakeTime(float[] sleepDatas) {
        List<Integer> positions = new ArrayList<>();//Sleep start point and end time
        boolean isBegin = false;//Whether you start sleeping
        int startPosition = 0;
        int isAwake = 0;
        int errorTime = 0;
        for (int i = 0; i < sleepDatas.length; i++) {
            //Get the awakening start position and then start the cycle
            float sleepData = sleepDatas[i];
            if (sleepData >= AWAKE && !isBegin) {
                isBegin = true;
                startPosition = i;
            }
            //When starting to calculate, if you encounter more than 20 consecutive awake positions, jump out of the cycle and calculate the time.If it is less than twenty, continue to seek
            if (sleepData <= AWAKE && isBegin) {
                isAwake++;
                if (sleepData == OFF_BED) {//Consistent with the position of the bed
                    errorTime++;
                    if (errorTime == 3) {
                        int time = 0;
                        for (int j = startPosition; j < i - 2; j++) {
                            if (sleepDatas[j] >= LIGHT) {
                                time++;
                            } else {
                                time = 0;
                            }
                            if (time >= 3) {
                                errorTime = 0;
                                break;
                            }
                        }
                        if (time != 3) {
                            isBegin = false;
                            isAwake = 0;
                        }
                    }
                } else {
                    errorTime = 0;
                }
                if (isAwake == 20) {//If consecutive twenty are encountered, the circulation time is determined to be the current position.
                    int remindStartPosition = i - 19;
                    int error = 0;
                    for (int j = remindStartPosition; j <= i; j++) {
                        if (sleepDatas[j] == OFF_BED) {
                            error++;
                        }
                    }
                    if (error >= 15) {
                        positions.add(startPosition);//开始睡觉的位置索引
                        positions.add(remindStartPosition);//结束睡觉的位置索引
                        isBegin = false;
                    } else {
                        isAwake = 0;
                        errorTime = 0;
                        // The loop's i++ then continues at remindStartPosition + 1, so the points
                        // already passed are counted again from a fresh start.
                        i = remindStartPosition;//Jump to the index position of twenty.
                    }
                }
            } else {
                isAwake = 0;
                errorTime = 0;
            }
            //If still in bed at the last point, close the period at position 479.
            if (i == 479 && isBegin && isAwake < 20) {
                positions.add(startPosition);
                positions.add(479);
            }
        }
        return positions;
    }

    /**
     * Splits a minute count into whole hours and truncated minutes: 135.7 gives "2h15min".
     */
    public static String getPointSleepTime(float sleepTime) {
        int hour = (int) ((sleepTime / 60));
        int min = (int) (sleepTime % 60);
        return String.format("%1$dh%2$dmin", hour, min);
    }

    /**
     * Up to 15 gives 0, above 15 to 30 gives 1, above 30 gives 2; zero, negative and NaN also
     * leave 0.
     */
    public static int getIntoSleepTimeAdvice(float nextTime) {
        int advice = 0;
        if (nextTime > 0 && nextTime <= 15) {
            advice = 0;
        } else if (nextTime > 15 && nextTime <= 30) {
            advice = 1;
        } else if (nextTime > 30) {
            advice = 2;
        }
        return advice;
    }

    /**
     * Positive gives 0, zero gives 1, from -12 up to below 0 gives 2, and anything below -12 or
     * NaN falls to 3.
     */
    public static int getHeartRateAdvice(float heartAdvice) {
        int advice = 0;
        if (heartAdvice>0){
            advice=0;
        }else if (heartAdvice==0){
            advice=1;
        }else if (heartAdvice<0&&heartAdvice>=-12){
            advice=2;
        }else{
            advice=3;
        }
        return advice;
    }

    /**
     * Up to 60 gives 0, above 60 to 150 gives 1, above 150 gives 2; values of 0 or less also give
     * 0.
     */
    public static int getDeepSleepTimeAdvice(float deepSleep){
        int advice = 0;
        if (deepSleep > 0 && deepSleep <= 60) {
            advice = 0;
        } else if (deepSleep > 60 && deepSleep <= 150) {
            advice = 1;
        } else if (deepSleep > 150) {
            advice = 2;
        }
        return advice;
    }

    /**
     * Expects a fraction: up to 0.6 gives 0, above 0.6 to 0.8 gives 1, above 0.8 gives 2; a
     * percentage such as 85 would land in level 2.
     */
    public static int getSleepEfficiencyAdvice(float efficiency){
        int advice = 0;
        if (efficiency > 0 && efficiency <= 0.6) {
            advice = 0;
        } else if (efficiency > 0.6 && efficiency <= 0.8) {
            advice = 1;
        } else if (efficiency > 0.8) {
            advice = 2;
        }
        return advice;
    }

    /**
     * Up to 330 gives 0, above 330 to 540 gives 1, above 540 gives 2; values of 0 or less give 0.
     */
    public static int getSleepTimeAdvice(float allSleep) {
        int advice = 0;
        if (allSleep > 0 && allSleep <= 330) {
            advice = 0;
        } else if (allSleep > 330 && allSleep <= 540) {
            advice = 1;
        } else if (allSleep > 540) {
            advice = 2;
        }
        return advice;
    }


    /**
     * Rates in [6, 10) give 2 and rates in [10, 18] give 1; every other rate leaves the default 0.
     */
    public static int getBreathRateAdvice(float breathRate) {
        int advice = 0;
        if (breathRate >= 6 && breathRate < 10) {
            advice = 2;
        } else if (breathRate >= 10 && breathRate <= 18) {
            advice = 1;
        } else if (breathRate > 18) {
            int compare = breathRate < 30 ? -1 : breathRate == 30 ? 0 : 1;
        }
        return advice;
    }


    /**
     * Level 4 needs every bound at once: total in (450, 540), deep in (90, 210), light in (210,
     * 360) and go-sleep under 15. Otherwise the total alone decides: above 360 gives 3, above 270
     * gives 2, above 0 gives 1, else 0. Example: deep 120, light 340, go-sleep 10 gives 4; the
     * same with go-sleep 20 gives 3.
     */
    public static int getSleepQualityLevel(float sleepDeep, float sleepLight, int gosleepTime) {
        int level = 0;
        float sleepTime = sleepDeep + sleepLight;
        if (sleepTime > (60 * 7.5f) && sleepTime < (60 * 9) && sleepDeep > 90 && sleepDeep < (60 * 3.5f) && sleepLight > 210 && sleepLight < 360 && gosleepTime < 15) {
            level = 4;
        } else if (sleepTime > (60 * 6)) {
            level = 3;
        } else if (sleepTime > (60 * 4.5f)) {
            level = 2;
        } else if (sleepTime > 0 && sleepTime <= (60 * 4.5f)) {
            level = 1;
        }
        return level;
    }


    /**
     * Reads bytes 1 to 4 as unsigned values and ignores byte 0, so bytes needs at least five
     * entries. Bytes 1 and 2 form the temperature and bytes 3 and 4 the humidity, each joined as
     * text around a decimal point. The fraction byte is therefore read as digits: 23 and 7 give
     * 23.7, and 5 and 50 both mean .5. Both values are rounded to whole numbers with English
     * formatting, so 23 and 7 yield "24°C".
     */
    public static String[] getTemp(byte[] bytes) {
        int a = getValue(bytes[0x01], 0x0);
        int b = getValue(bytes[0x02], 0x0);
        int c = getValue(bytes[0x03], 0x0);
        int d = getValue(bytes[0x04], 0x0);
        float t = Float.parseFloat(a + "." + b);
        float h = Float.parseFloat(c + "." + d);


        NumberFormat nf = NumberFormat.getNumberInstance(Locale.ENGLISH);
        nf.setMaximumFractionDigits(0);
        String temp = nf.format(t) + "°C";
        String humidity = nf.format(h) + "%";
        return new String[]{temp, humidity};
    }

    /**
     * Unsigned value of the byte times 256 to the power a: with a = 0, as getTemp uses, 0xFF gives
     * 255, and with a = 1, 0x12 gives 4608.
     */
    public static int getValue(byte abyte0, int a) {
        return ((int) (((double) (abyte0 & 0xff)) * Math.pow(256D, a)));
    }

    /**
     * Copies the twelve getA values in order into start and the twelve getB values into end, so
     * index k of each array comes from getter k.
     */
    private static SleepDetail.SleepPeriod getSleepPeriod(ST_sleep_info.ST_sleep_period st_sleep_period) {
        SleepDetail.SleepPeriod sleepPeriod = new SleepDetail.SleepPeriod();
        int[] start = new int[12];
        int[] end = new int[12];

        start[0] = st_sleep_period.getA0();
        start[1] = st_sleep_period.getA1();
        start[2] = st_sleep_period.getA2();
        start[3] = st_sleep_period.getA3();
        start[4] = st_sleep_period.getA4();
        start[5] = st_sleep_period.getA5();
        start[6] = st_sleep_period.getA6();
        start[7] = st_sleep_period.getA7();
        start[8] = st_sleep_period.getA8();
        start[9] = st_sleep_period.getA9();
        start[10] = st_sleep_period.getA10();
        start[11] = st_sleep_period.getA11();


        end[0] = st_sleep_period.getB0();
        end[1] = st_sleep_period.getB1();
        end[2] = st_sleep_period.getB2();
        end[3] = st_sleep_period.getB3();
        end[4] = st_sleep_period.getB4();
        end[5] = st_sleep_period.getB5();
        end[6] = st_sleep_period.getB6();
        end[7] = st_sleep_period.getB7();
        end[8] = st_sleep_period.getB8();
        end[9] = st_sleep_period.getB9();
        end[10] = st_sleep_period.getB10();
        end[11] = st_sleep_period.getB11();

        sleepPeriod.setStart(start);
        sleepPeriod.setEnd(end);
        return sleepPeriod;
    }


}
