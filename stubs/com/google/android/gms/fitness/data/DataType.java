// Stand-in for play-services-fitness (com.google.android.gms.fitness.data.DataType): a Fit data type.
package com.google.android.gms.fitness.data;

public class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "activity");
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta", "location");
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", "activity");
    /**
     * The scope group is heart_rate here; Google Fit covers heart rate with the body scope.
     */
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm", "heart_rate");
    public static final DataType TYPE_HEART_POINTS = new DataType("com.google.heart_minutes", "activity");

    private final String name;
    private final String scopeGroup;

    private DataType(String name, String scopeGroup) {
        this.name = name;
        this.scopeGroup = scopeGroup;
    }

    public String getName() {
        return name;
    }

    /** The part of the OAuth scope that covers this type, e.g. "activity". */
    public String getScopeGroup() {
        return scopeGroup;
    }

    @Override
    public String toString() {
        return name;
    }
}
