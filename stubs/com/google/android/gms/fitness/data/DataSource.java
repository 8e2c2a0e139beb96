// Stand-in for play-services-fitness (com.google.android.gms.fitness.data.DataSource): where a data
// set comes from.
package com.google.android.gms.fitness.data;

import android.content.Context;

public class DataSource {
    public static final int TYPE_RAW = 0;

    final DataType dataType;

    private DataSource(DataType dataType) {
        this.dataType = dataType;
    }

    public static class Builder {
        private DataType dataType;

        public Builder setAppPackageName(Context context) {
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setStreamName(String streamName) {
            return this;
        }

        public Builder setType(int type) {
            return this;
        }

        /**
         * Only the data type survives, unchecked; Google Fit's build requires a data type and
         * type.
         */
        public DataSource build() {
            return new DataSource(dataType);
        }
    }
}
