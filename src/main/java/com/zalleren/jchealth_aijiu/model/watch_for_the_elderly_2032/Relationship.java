package com.zalleren.jchealth_aijiu.model.watch_for_the_elderly_2032;

import java.io.Serializable;

/**
 * A chosen kinship: its text and its position in the relationship list (result extra "date").
 */
public class Relationship implements Serializable {
    private String data;
    private int position;

    public Relationship(String data, int position) {
        this.data = data;
        this.position = position;
    }

    public String getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }
}
