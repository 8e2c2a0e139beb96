// Stand-in for hellocharts (lecho.lib.hellocharts.model.AxisValue): one axis mark and its label.
package lecho.lib.hellocharts.model;

public class AxisValue {
    private final float value;
    private char[] label;

    public AxisValue(float value) {
        this.value = value;
    }

    public AxisValue setLabel(char[] label) {
        this.label = label;
        return this;
    }

    public float getValue() {
        return value;
    }

    /** The label, or the value itself when none was set (whole numbers without decimals). */
    public String getLabelText() {
        if (label != null) {
            return new String(label);
        }
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
