// Stand-in for hellocharts (lecho.lib.hellocharts.view.LineChartView) as the app's modified build
// uses it: draws each line (straight or smoothed), its fill, point dots, its max/min marker bitmaps,
// and the data's background bitmap stretched over the plot area.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;

import java.util.List;

import lecho.lib.hellocharts.model.AbstractChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;

public class LineChartView extends AbstractChartView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineChartData data = new LineChartData();

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineChartData(LineChartData data) {
        // Null gives empty data in this stub; hellocharts puts its generated dummy sample data in
        // place of null.
        this.data = data == null ? new LineChartData() : data;
        onChartDataChange();
    }

    @Override
    protected AbstractChartData getChartData() {
        return data;
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        if (data.getBitmap() != null) {
            canvas.drawBitmap(data.getBitmap(), null, content, null);
        }
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (Line line : data.getLines()) {
            List<PointValue> points = line.getValues();
            if (points.isEmpty()) {
                continue;
            }
            Path path = new Path();
            float prevX = 0;
            float prevY = 0;
            PointValue max = points.get(0);
            PointValue min = points.get(0);
            for (int i = 0; i < points.size(); i++) {
                PointValue p = points.get(i);
                float x = toPixelX(p.getX());
                float y = toPixelY(p.getY());
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (line.isCubic()) {
                    // Both control points sit at the horizontal midpoint between the two points
                    // here; hellocharts derives its control points from the neighbouring points
                    // and a smoothness factor, so its curves take a different shape.
                    float mx = (prevX + x) / 2;
                    path.cubicTo(mx, prevY, mx, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
                max = p.getY() > max.getY() ? p : max;
                min = p.getY() < min.getY() ? p : min;
            }
            paint.setShader(null);
            paint.setColor(line.getColor());
            if (line.isFilled()) {
                Path fill = new Path(path);
                float base = toPixelY(Math.max(current.bottom, Math.min(0, current.top)));
                fill.lineTo(prevX, base);
                fill.lineTo(toPixelX(points.get(0).getX()), base);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                int[] colors = line.getGradientColor();
                if (colors != null && colors.length > 1) {
                    paint.setShader(new LinearGradient(0, content.bottom, 0, toPixelY(max.getY()), colors, null, Shader.TileMode.CLAMP));
                } else {
                    paint.setAlpha(64);
                }
                canvas.drawPath(fill, paint);
                paint.setShader(null);
                paint.setColor(line.getColor());
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(line.getStrokeWidth() * density);
            canvas.drawPath(path, paint);
            if (line.hasPoints()) {
                paint.setStyle(Paint.Style.FILL);
                for (PointValue p : points) {
                    // Dots have a fixed 3 dp radius in this stub; hellocharts takes the radius
                    // from the line's point radius, 6 dp by default.
                    canvas.drawCircle(toPixelX(p.getX()), toPixelY(p.getY()), 3 * density, paint);
                }
            }
            drawMarker(canvas, line.getMaxBitmap(), max, true);
            drawMarker(canvas, line.getMinBitmap(), min, false);
        }
    }

    private void drawMarker(Canvas canvas, Bitmap bitmap, PointValue p, boolean above) {
        if (bitmap != null) {
            float x = toPixelX(p.getX()) - bitmap.getWidth() / 2f;
            float y = toPixelY(p.getY());
            canvas.drawBitmap(bitmap, x, above ? y - bitmap.getHeight() - 2 * density : y + 2 * density, null);
        }
    }
}
