/*
 * Stand-in for com.bltech.mobile.utils.ST_sleep_info of the vendor's native sleep/ECG SDK (a local
 * jar + .so that no registry serves). Holds what SleepNative.HRV_desfor1657 fills in; only the
 * members the app calls.
 */
package com.bltech.mobile.utils;

public class ST_sleep_info {
    /** Minutes from the start of the first sleep segment until the first light or deep minute. */
    public short[] u16_gosleep_time;
    short[] u16_start_time = new short[0];
    short[] u16_end_time = new short[0];
    ST_sleep_period[] st_sleep_period = new ST_sleep_period[0];
    final ST_sleep_evalution st_sleep_evalution = new ST_sleep_evalution();

    /** Start minute (index into the 1440 minutes) of each sleep segment. */
    public short[] getU16_start_time() {
        return u16_start_time;
    }

    /** End minute (exclusive) of each sleep segment. */
    public short[] getU16_end_time() {
        return u16_end_time;
    }

    public ST_sleep_period[] getSt_sleep_period() {
        return st_sleep_period;
    }

    public ST_sleep_evalution getSt_sleep_evalution() {
        return st_sleep_evalution;
    }

    public static class ST_sleep_evalution {
        short u16_total_sleep_segment;
        short u16_sleep_efficiency;

        public short getU16_total_sleep_segment() {
            return u16_total_sleep_segment;
        }

        /** Percentage of the segment minutes not spent awake. */
        public short getU16_sleep_efficiency() {
            return u16_sleep_efficiency;
        }
    }

    /**
     * The first twelve stage runs of one segment: An is the start minute and Bn the end minute
     * (exclusive) of run n; unused runs stay 0.
     */
    public static class ST_sleep_period {
        final int[] a = new int[12];
        final int[] b = new int[12];

        public int getA0() { return a[0]; }
        public int getA1() { return a[1]; }
        public int getA2() { return a[2]; }
        public int getA3() { return a[3]; }
        public int getA4() { return a[4]; }
        public int getA5() { return a[5]; }
        public int getA6() { return a[6]; }
        public int getA7() { return a[7]; }
        public int getA8() { return a[8]; }
        public int getA9() { return a[9]; }
        public int getA10() { return a[10]; }
        public int getA11() { return a[11]; }
        public int getB0() { return b[0]; }
        public int getB1() { return b[1]; }
        public int getB2() { return b[2]; }
        public int getB3() { return b[3]; }
        public int getB4() { return b[4]; }
        public int getB5() { return b[5]; }
        public int getB6() { return b[6]; }
        public int getB7() { return b[7]; }
        public int getB8() { return b[8]; }
        public int getB9() { return b[9]; }
        public int getB10() { return b[10]; }
        public int getB11() { return b[11]; }
    }
}
