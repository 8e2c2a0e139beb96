/*
 * Stand-in for com.bltech.mobile.utils.SleepNative of the vendor's native sleep/ECG SDK (a local
 * jar + .so that no registry serves). A plain Java analysis in place of the native one: same call,
 * same outputs, its own simple rules.
 */
package com.bltech.mobile.utils;

import java.util.ArrayList;
import java.util.List;

public class SleepNative {

    /**
     * heart: one heart rate per minute of the day, 0 while off bed. Runs of at least 30 in-bed
     * minutes are sleep segments. Each minute of a segment is staged against the average in-bed
     * heart rate, using a 5-minute moving average: up to 92 % deep (1), from 112 % awake (4), from
     * 104 % rem (3), else light (2); minutes outside segments are 0. Fills result and info and
     * returns the number of segments.
     */
    public static int HRV_desfor1657(short[] heart, byte[] result, ST_sleep_info info) {
        int n = Math.min(heart.length, result.length);
        List<int[]> segments = new ArrayList<>();
        long sum = 0;
        int count = 0;
        for (int i = 0, start = -1; i <= n; i++) {
            boolean inBed = i < n && heart[i] > 0;
            if (inBed) {
                sum += heart[i];
                count++;
                if (start < 0) start = i;
            } else if (start >= 0) {
                if (i - start >= 30) segments.add(new int[]{start, i});
                start = -1;
            }
        }
        float base = count == 0 ? 0 : (float) sum / count;
        int total = 0, awake = 0;
        int s = segments.size();
        info.u16_start_time = new short[s];
        info.u16_end_time = new short[s];
        info.st_sleep_period = new ST_sleep_info.ST_sleep_period[s];
        int latency = -1;
        for (int k = 0; k < s; k++) {
            int start = segments.get(k)[0], end = segments.get(k)[1];
            info.u16_start_time[k] = (short) start;
            info.u16_end_time[k] = (short) end;
            ST_sleep_info.ST_sleep_period period = new ST_sleep_info.ST_sleep_period();
            int run = -1;
            for (int i = start; i < end; i++) {
                float avg = 0;
                int from = Math.max(start, i - 2), to = Math.min(end, i + 3);
                for (int j = from; j < to; j++) avg += heart[j];
                avg /= (to - from);
                byte stage = avg <= base * 0.92f ? (byte) 1 : avg >= base * 1.12f ? (byte) 4 : avg >= base * 1.04f ? (byte) 3 : (byte) 2;
                result[i] = stage;
                total++;
                if (stage == 4) awake++;
                if (k == 0 && latency < 0 && stage <= 2) latency = i - start;
                if (i == start || stage != result[i - 1]) {
                    if (++run < 12) period.a[run] = i;
                }
                if (run < 12) period.b[run] = i + 1;
            }
            info.st_sleep_period[k] = period;
        }
        info.u16_gosleep_time = new short[]{(short) Math.max(latency, 0)};
        info.st_sleep_evalution.u16_total_sleep_segment = (short) s;
        info.st_sleep_evalution.u16_sleep_efficiency = (short) (total == 0 ? 0 : (total - awake) * 100 / total);
        return s;
    }
}
