// Stand-in for play-services-fitness (com.google.android.gms.fitness.data.DataPoint): one reading
// over a time interval.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public class DataPoint {
    private final Value value = new Value();

    /**
     * The interval is dropped; Google Fit keeps it on the point.
     */
    public DataPoint setTimeInterval(long start, long end, TimeUnit unit) {
        return this;
    }

    public void setIntValues(int v) {
        value.setInt(v);
    }

    public void setFloatValues(float v) {
        value.setFloat(v);
    }

    /**
     * Field ignored; one shared value.
     */
    public Value getValue(Field field) {
        return value;
    }

    public static class Value {
        private float number;

        public void setInt(int v) {
            number = v;
        }

        public void setFloat(float v) {
            number = v;
        }
    }
}
