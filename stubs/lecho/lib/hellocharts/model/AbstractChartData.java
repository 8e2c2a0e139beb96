// Stand-in for hellocharts (lecho.lib.hellocharts.model.AbstractChartData): the axes of a chart.
package lecho.lib.hellocharts.model;

public abstract class AbstractChartData {
    private Axis axisXBottom;
    private Axis axisYLeft;

    public Axis getAxisXBottom() {
        return axisXBottom;
    }

    public void setAxisXBottom(Axis axisXBottom) {
        this.axisXBottom = axisXBottom;
    }

    public Axis getAxisYLeft() {
        return axisYLeft;
    }

    public void setAxisYLeft(Axis axisYLeft) {
        this.axisYLeft = axisYLeft;
    }

    /** The smallest viewport that holds all the data. */
    public abstract Viewport dataBounds();
}
