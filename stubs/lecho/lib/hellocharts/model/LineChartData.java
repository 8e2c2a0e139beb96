// Stand-in for the hellocharts line chart data as the app's modified build uses it
// (lecho.lib.hellocharts.model.LineChartData): lines, axes and an optional background bitmap
// stretched over the plot area.
package lecho.lib.hellocharts.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class LineChartData extends AbstractChartData {
    private List<Line> lines = new ArrayList<>();
    private Bitmap bitmap;

    public LineChartData() {
    }

    public LineChartData(List<Line> lines) {
        setLines(lines);
    }

    public List<Line> getLines() {
        return lines;
    }

    public void setLines(List<Line> lines) {
        this.lines = lines == null ? new ArrayList<>() : lines;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public Viewport dataBounds() {
        Viewport v = null;
        for (Line line : lines) {
            for (PointValue p : line.getValues()) {
                if (v == null) {
                    v = new Viewport();
                    v.left = v.right = p.getX();
                    v.top = v.bottom = p.getY();
                }
                v.left = Math.min(v.left, p.getX());
                v.right = Math.max(v.right, p.getX());
                v.bottom = Math.min(v.bottom, p.getY());
                v.top = Math.max(v.top, p.getY());
            }
        }
        return v == null ? new Viewport() : v;
    }
}
