/*
 * Stand-in for com.bltech.mobile.utils.EcgNative of the vendor's native sleep/ECG SDK (a local jar
 * + .so that no registry serves). A plain Java R-peak and HRV analysis in place of the native one.
 */
package com.bltech.mobile.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EcgNative {
    /** Sampling rate the stand-in assumes for the ECG samples. */
    private static final int RATE = 250;

    /**
     * R peaks are the points where the slope first exceeds half of the largest slope, at least
     * 0.25 s apart. From the RR intervals (ms) it fills hrvDes: 0 mean heart rate, 1 SDNN, 2
     * RMSSD, 3 pNN50 (%), 4 stress index (Baevsky: AMo / (2 Mo MxDMn), 50 ms bins), 5 beats; and
     * analyze: 0 normal beats, 1 early beats (RR under 80 % of the median), 2 late beats (over
     * 120 %), 3 missed beats (over 180 %), 4 fast rhythm (1 when mean rate over 100), 5 slow
     * rhythm (1 when under 60); 6..11 are left 0. Fewer than three beats leave both arrays 0.
     */
    public static void HRV_ecgcallback(double[] data, int length, int[] hrvDes, int[] analyze) {
        Arrays.fill(hrvDes, 0);
        Arrays.fill(analyze, 0);
        double max = 0;
        for (int i = 1; i < length; i++) max = Math.max(max, Math.abs(data[i] - data[i - 1]));
        List<Integer> peaks = new ArrayList<>();
        for (int i = 1; i < length; i++) {
            if (Math.abs(data[i] - data[i - 1]) > max / 2
                    && (peaks.isEmpty() || i - peaks.get(peaks.size() - 1) > RATE / 4)) peaks.add(i);
        }
        if (peaks.size() < 3 || max == 0) return;
        double[] rr = new double[peaks.size() - 1];
        double mean = 0;
        for (int i = 0; i < rr.length; i++) {
            rr[i] = (peaks.get(i + 1) - peaks.get(i)) * 1000.0 / RATE;
            mean += rr[i] / rr.length;
        }
        double sd = 0, ssd = 0;
        int nn50 = 0;
        for (int i = 0; i < rr.length; i++) {
            sd += (rr[i] - mean) * (rr[i] - mean) / rr.length;
            if (i > 0) {
                double d = rr[i] - rr[i - 1];
                ssd += d * d / (rr.length - 1);
                if (Math.abs(d) > 50) nn50++;
            }
        }
        double[] sorted = rr.clone();
        Arrays.sort(sorted);
        double median = sorted[sorted.length / 2];
        int[] bins = new int[(int) (sorted[sorted.length - 1] / 50) + 1];
        int mode = 0;
        for (double r : rr) if (++bins[(int) (r / 50)] > bins[mode]) mode = (int) (r / 50);
        double range = Math.max(sorted[sorted.length - 1] - sorted[0], 50) / 1000;
        hrvDes[0] = (int) Math.round(60000 / mean);
        hrvDes[1] = (int) Math.round(Math.sqrt(sd));
        hrvDes[2] = (int) Math.round(Math.sqrt(ssd));
        hrvDes[3] = nn50 * 100 / (rr.length - 1);
        hrvDes[4] = (int) Math.round(bins[mode] * 100.0 / rr.length / (2 * (mode * 50 + 25) / 1000.0 * range));
        hrvDes[5] = peaks.size();
        for (double r : rr) {
            if (r > median * 1.8) analyze[3]++;
            else if (r > median * 1.2) analyze[2]++;
            else if (r < median * 0.8) analyze[1]++;
            else analyze[0]++;
        }
        analyze[4] = hrvDes[0] > 100 ? 1 : 0;
        analyze[5] = hrvDes[0] < 60 ? 1 : 0;
    }
}
