// Stand-in for the hellocharts column value as the app's modified build uses it
// (lecho.lib.hellocharts.model.ColumnValue): one bar value, its colour, and whether the bar fades
// from its colour at the top to transparent at the base.
package lecho.lib.hellocharts.model;

public class ColumnValue {
    private final float value;
    private final int color;
    private boolean hasGradient;

    public ColumnValue(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public boolean hasGradient() {
        return hasGradient;
    }

    public ColumnValue setHasGradient(boolean hasGradient) {
        this.hasGradient = hasGradient;
        return this;
    }
}
