// Stand-in for play-services-fitness (com.google.android.gms.fitness.data.DataSet): points of one
// data source.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public class DataSet {
    private final DataSource source;
    private final List<DataPoint> points = new ArrayList<>();

    private DataSet(DataSource source) {
        this.source = source;
    }

    public static DataSet create(DataSource source) {
        return new DataSet(source);
    }

    public DataPoint createDataPoint() {
        return new DataPoint();
    }

    /**
     * No check, unlike Google Fit, which rejects points from another source.
     */
    public void add(DataPoint point) {
        points.add(point);
    }

    public boolean isEmpty() {
        return points.isEmpty();
    }

    public DataType getDataType() {
        return source.dataType;
    }
}
