// Stand-in for the hellocharts line model as the app's modified build uses it
// (lecho.lib.hellocharts.model.Line): points, colour, stroke, optional fill (plain or gradient),
// point dots, and marker bitmaps at the highest and lowest point.
package lecho.lib.hellocharts.model;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Line {
    private List<PointValue> values = new ArrayList<>();
    private int color = Color.parseColor("#33B5E5");
    private int strokeWidth = 3;
    private boolean cubic;
    private boolean filled;
    private boolean hasPoints = true;
    private int[] gradientColor;
    private Bitmap maxBitmap;
    private Bitmap minBitmap;

    public List<PointValue> getValues() {
        return values;
    }

    public void setValues(List<PointValue> values) {
        this.values = values == null ? new ArrayList<>() : values;
    }

    public Line setColor(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    /** Stroke width in dp. */
    public Line setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public Line setCubic(boolean cubic) {
        this.cubic = cubic;
        return this;
    }

    public boolean isCubic() {
        return cubic;
    }

    public Line setFilled(boolean filled) {
        this.filled = filled;
        return this;
    }

    public boolean isFilled() {
        return filled;
    }

    public Line setHasPoints(boolean hasPoints) {
        this.hasPoints = hasPoints;
        return this;
    }

    public boolean hasPoints() {
        return hasPoints;
    }

    /** Fill colours from the chart's bottom (first) to the line (last). */
    public void setGradientColor(int[] gradientColor) {
        this.gradientColor = gradientColor;
    }

    public int[] getGradientColor() {
        return gradientColor;
    }

    /** Drawn above the highest point. */
    public void setMaxBitmap(Bitmap maxBitmap) {
        this.maxBitmap = maxBitmap;
    }

    public Bitmap getMaxBitmap() {
        return maxBitmap;
    }

    /** Drawn below the lowest point. */
    public void setMinBitmap(Bitmap minBitmap) {
        this.minBitmap = minBitmap;
    }

    public Bitmap getMinBitmap() {
        return minBitmap;
    }
}
