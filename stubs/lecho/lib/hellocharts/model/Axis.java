// Stand-in for hellocharts (lecho.lib.hellocharts.model.Axis): marks of one chart axis, with optional
// grid lines across the chart and the axis line itself.
package lecho.lib.hellocharts.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Axis {
    private List<AxisValue> values = new ArrayList<>();
    private int textSize = 12;
    private int textColor = Color.parseColor("#888888");
    private boolean hasLines;
    private boolean hasAxisLines = true;

    public List<AxisValue> getValues() {
        return values;
    }

    public Axis setValues(List<AxisValue> values) {
        this.values = values;
        return this;
    }

    /** Label size in sp. */
    public int getTextSize() {
        return textSize;
    }

    public Axis setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public Axis setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /** Grid lines across the chart at each mark. */
    public boolean hasLines() {
        return hasLines;
    }

    public Axis setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    /** The axis line along the chart's edge. */
    public boolean hasAxisLines() {
        return hasAxisLines;
    }

    public Axis setHasAxisLines(boolean hasAxisLines) {
        this.hasAxisLines = hasAxisLines;
        return this;
    }
}
