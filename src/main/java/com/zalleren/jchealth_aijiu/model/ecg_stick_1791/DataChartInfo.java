/*
 * Mutable holder for one chart entry. It carries plotting coordinates, a label, an index, integer
 * and double values, min/max/average figures, upper and lower bounds and nested Sleepfordata
 * lists. It has no logic beyond accessors and a toString for logging.
 */
package com.zalleren.jchealth_aijiu.model.ecg_stick_1791;

import com.zalleren.jchealth_aijiu.model.oximeter_1963.Sleepfordata;

import java.util.ArrayList;
import java.util.List;

public class DataChartInfo {
    /**
     * X, X_DATA and Y start at 0, so they can be read before being set. top and bottom are boxed
     * Floats that stay null until setTop or setBottom is called.
     */
    Float X = 0F;
    Float X_DATA = 0F;
    Float Y = 0F;
    String Xtext ;
    int index;
    int data;
    /**
     * A double field initialised from a float literal; it starts at 0.
     */
    double dataer = 0F;
    double max;
    double min;
    double avgtemp;
    Float top;
    Float bottom;
    /**
     * Starts as an empty outer list, so getLists only returns null after setLists(null).
     */
    List<List<Sleepfordata>> lists =  new ArrayList<>();

    public List<List<Sleepfordata>> getLists() {
        return lists;
    }

    public void setLists(List<List<Sleepfordata>> lists) {
        this.lists = lists;
    }

    public double getAvgtemp() {
        return avgtemp;
    }

    public void setAvgtemp(double avgtemp) {
        this.avgtemp = avgtemp;
    }

    public Float getTop() {
        return top;
    }

    public void setTop(Float top) {
        this.top = top;
    }

    public Float getBottom() {
        return bottom;
    }

    public void setBottom(Float bottom) {
        this.bottom = bottom;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public Float getX_DATA() {
        return X_DATA;
    }

    public void setX_DATA(Float x_DATA) {
        X_DATA = x_DATA;
    }

    public double getDataer() {
        return dataer;
    }

    public void setDataer(double dataer) {
        this.dataer = dataer;
    }

    public String getXtext() {
        // Returns an empty string instead of null, so labels can be drawn or concatenated without
        // a null check; toString still prints the raw field.
        return Xtext==null?"":Xtext;
    }

    public void setXtext(String xtext) {
        Xtext = xtext;
    }

    public Float getX() {
        return X;
    }

    public void setX(Float x) {
        X = x;
    }

    public Float getY() {
        return Y;
    }

    public void setY(Float y) {
        Y = y;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Leaves out lists, so nested sleep data never appears in log output.
        return "DataChartInfo{" +
                "X=" + X +
                ", X_DATA=" + X_DATA +
                ", Y=" + Y +
                ", Xtext='" + Xtext + '\'' +
                ", index=" + index +
                ", data=" + data +
                ", dataer=" + dataer +
                ", max=" + max +
                ", min=" + min +
                ", avgtemp=" + avgtemp +
                ", top=" + top +
                ", bottom=" + bottom +
                '}';
    }
}
