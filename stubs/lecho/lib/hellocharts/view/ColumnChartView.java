// Stand-in for hellocharts (lecho.lib.hellocharts.view.ColumnChartView) as the app's modified build
// uses it: column i is a bar centred at x = i (stacked values), plain or fading to its base, and
// the column at the data's maxIndex gets the marker bitmap with its value above it, in its colour.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.AbstractChartData;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.ColumnValue;

public class ColumnChartView extends AbstractChartView {
    /** Share of the space between two columns that a bar fills. */
    private static final float FILL_RATIO = 0.75f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColumnChartData data = new ColumnChartData(new ArrayList<>());

    public ColumnChartView(Context context) {
        this(context, null);
    }

    public ColumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColumnChartData(ColumnChartData data) {
        // Null gives empty data in this stub; hellocharts puts its generated dummy sample data in
        // place of null.
        this.data = data == null ? new ColumnChartData(new ArrayList<>()) : data;
        onChartDataChange();
    }

    @Override
    protected AbstractChartData getChartData() {
        return data;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float halfWidth = FILL_RATIO / 2 * content.width() / current.width();
        List<Column> columns = data.getColumns();
        for (int i = 0; i < columns.size(); i++) {
            float cx = toPixelX(i);
            float sum = 0;
            int color = Color.GRAY;
            // This stub always stacks a column's values; hellocharts stacks them only when the
            // data is set as stacked, and otherwise draws them as side-by-side sub-bars within the
            // column's width.
            for (ColumnValue v : columns.get(i).getValues()) {
                float bottom = toPixelY(sum);
                sum += v.getValue();
                float top = toPixelY(sum);
                color = v.getColor();
                paint.setColor(color);
                paint.setShader(v.hasGradient() ? new LinearGradient(0, top, 0, bottom, v.getColor(),
                        v.getColor() & 0x00FFFFFF, Shader.TileMode.CLAMP) : null);
                canvas.drawRect(cx - halfWidth, Math.min(top, bottom), cx + halfWidth, Math.max(top, bottom), paint);
            }
            paint.setShader(null);
            if (i == data.getMaxIndex()) {
                drawMaxMarker(canvas, cx, toPixelY(sum), sum, color);
            }
        }
    }

    private void drawMaxMarker(Canvas canvas, float cx, float top, float value, int color) {
        Bitmap bitmap = data.getMaxStepBitmap();
        if (bitmap != null) {
            top -= bitmap.getHeight() + 2 * density;
            canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2f, top, null);
        }
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(data.getValueLabelTextSize() * getResources().getDisplayMetrics().scaledDensity);
        canvas.drawText(String.valueOf((int) value), cx, top - 2 * density, paint);
    }
}
