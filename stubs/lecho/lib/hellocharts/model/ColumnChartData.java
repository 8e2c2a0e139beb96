// Stand-in for the hellocharts column chart data as the app's modified build uses it
// (lecho.lib.hellocharts.model.ColumnChartData): column i is drawn at x = i; the column at maxIndex
// carries a marker bitmap with its value above it.
package lecho.lib.hellocharts.model;

import java.util.List;

import android.graphics.Bitmap;

public class ColumnChartData extends AbstractChartData {
    private final List<Column> columns;
    private int maxIndex = -1;
    private Bitmap maxStepBitmap;
    private int valueLabelTextSize = 12;

    public ColumnChartData(List<Column> columns) {
        this.columns = columns;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
    }

    public Bitmap getMaxStepBitmap() {
        return maxStepBitmap;
    }

    public void setMaxStepBitmap(Bitmap maxStepBitmap) {
        this.maxStepBitmap = maxStepBitmap;
    }

    /** Value label size in sp. */
    public int getValueLabelTextSize() {
        return valueLabelTextSize;
    }

    public void setValueLabelTextSize(int valueLabelTextSize) {
        this.valueLabelTextSize = valueLabelTextSize;
    }

    @Override
    public Viewport dataBounds() {
        Viewport v = new Viewport();
        v.left = -0.5f;
        v.right = columns.size() - 0.5f;
        for (Column c : columns) {
            float sum = 0;
            for (ColumnValue cv : c.getValues()) {
                sum += cv.getValue();
            }
            v.top = Math.max(v.top, sum);
        }
        return v;
    }
}
