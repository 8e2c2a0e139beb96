// Stand-in for play-services-fitness (com.google.android.gms.fitness.data.Field): a value field.
package com.google.android.gms.fitness.data;

public class Field {
    public static final Field FIELD_BPM = new Field();
}
