/*
 * Static helpers that set up hellocharts views and build the chart data they show. The init
 * methods fix a chart's maximum viewport to given bounds and turn off automatic viewport
 * calculation. settingXAnimator then reveals the chart by animating the current viewport out from
 * that maximum. The get methods assemble LineChartData or ColumnChartData for the heart-rate, step
 * and ECG charts and attach marker bitmaps decoded from resources.
 */
package com.zalleren.jchealth_aijiu.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.zalleren.jchealth_aijiu.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.ColumnValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.AbstractChartView;

public class ChartDataUtil {

    /**
     * Holds the most recently started reveal animator; it is cleared when that animator ends.
     */
    private static ValueAnimator progressAnimator;

    /**
     * Writes the given bounds into the view's Viewport and uses it as both the maximum and the
     * current viewport. With viewport calculation off, the library does not recompute these bounds
     * from the data.
     */
    public static void initDataChartView(AbstractChartView view, float left, float top, float right, float bottom) {
        Viewport v = view.getCurrentViewport();
        v.top = top;
        v.bottom = bottom;
        v.left = left;
        v.right = right;
        view.setScrollEnabled(true);
        view.setContainerScrollEnabled(true, ContainerScrollType.VERTICAL);
        view.setViewportCalculationEnabled(false);
        view.setMaximumViewport(v);
        view.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        view.setCurrentViewport(v,false);
    }


    public static void settingXAnimator(final AbstractChartView chartView, final int type) {
        //  先从最大化视口开始
        final Viewport v = new Viewport(chartView.getMaximumViewport());
        // Type 0 moves the bottom edge from top to bottom. For example, with top 180 and bottom 0
        // the visible area grows downward from zero height over 1200 ms. Any other type moves the
        // right edge from 0 out to the maximum right.
        if (type == 0){
            progressAnimator = ValueAnimator.ofFloat(v.top, v.bottom);
        }else
            progressAnimator = ValueAnimator.ofFloat(0, v.right);
        progressAnimator.setDuration(1200);


        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (type == 0){
                    v.bottom = (float) animation.getAnimatedValue();
                    chartView.setCurrentViewport(v,true);
                }else{
                    v.right = (float) animation.getAnimatedValue();
                    chartView.setCurrentViewport(v,true);
                }

            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ((ValueAnimator) animation).removeAllUpdateListeners();
                animation.removeAllListeners();
                if (progressAnimator == animation) {
                    progressAnimator = null;
                }
            }
        });
        progressAnimator.start();
    }

    /*历史最大心率*/
    public static LineChartData getTrackHistoryHeartChart(Context context, List<PointValue> lineValues) {
        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisX.setTextSize(11);
        axisY.setTextSize(11);
        List<AxisValue> leftValues = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            leftValues.add(new AxisValue(((i+1)*30)));
        }

        List<AxisValue> axisXValues = new ArrayList<>();
        for (int i = 0; i < lineValues.size(); i++) {
            axisXValues.add(new AxisValue((i)).setLabel(String.valueOf(i + 1).toCharArray()));
        }
        axisY.setValues(leftValues);
        axisY.setHasLines(true);
        axisY.setHasAxisLines(false);
        axisX.setValues(axisXValues);
        List<Line> lines = new ArrayList<Line>(); //画线

        Line line = new Line( );
        line.setCubic(true);
        // The max and min marker images are scaled to dp_14 by dp_12 pixels and given to the line
        // for its highest and lowest points.
        Bitmap maxBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.report_his_maxheart);

        maxBitmap = Bitmap.createScaledBitmap(maxBitmap, context.getResources().getDimensionPixelSize(R.dimen.dp_14),
                context.getResources().getDimensionPixelSize(R.dimen.dp_12), false);
        Bitmap minBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.report_his_minheart);
        minBitmap = Bitmap.createScaledBitmap(minBitmap, context.getResources().getDimensionPixelSize(R.dimen.dp_14),
                context.getResources().getDimensionPixelSize(R.dimen.dp_12), false);
        line.setMaxBitmap(maxBitmap);
        line.setMinBitmap(minBitmap);
        line.setColor(Color.parseColor("#aaFF0000"))
                .setHasPoints(false)
                .setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        line.setValues(lineValues);
        line.setFilled(true);
        line.setGradientColor(new int[]{Color.parseColor("#20940621"),Color.parseColor("#60fc0435")});
        lines.add(line); //添加线条
        LineChartData data = new LineChartData(lines);
        data.setAxisXBottom(axisX.setHasAxisLines(false));
        data.setAxisYLeft(axisY);


        return data;
    }

    /*最大步频*/
    public static ColumnChartData getTrackStepColumnChart(Context context, float duration,List<Integer> listData) {

        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisX.setTextSize(11);
        axisY.setTextSize(11);
        axisY.setHasLines(true);
        List<AxisValue> axisXValues = new ArrayList<>();
        int max = (int) (duration/60+1);
        for (int i = 0; i < max; i++) {
            axisXValues.add(new AxisValue((i)).setLabel(String.valueOf(i + 1).toCharArray()));
        }
        axisX.setValues(axisXValues);

        List<Column> columns = new ArrayList<>();
        List<ColumnValue> values;
        int color = Color.parseColor("#FF8400");
        int maxStep = 0;
        int index = 0;
        for (int j = 0; j < listData.size(); j++) {
            // A strict greater-than keeps the first occurrence of the maximum. For [3, 7, 7] the
            // index is 1; for an empty or all-zero list it stays 0.
            if (listData.get(j)>maxStep){
                maxStep = listData.get(j);
                index = j;
            }

            values = new ArrayList<>();

            // A zero entry is drawn at height 2 rather than 0.
            values.add(new ColumnValue(listData.get(j)==0?2:listData.get(j), color).setHasGradient(true));

            Column column = new Column(values);
            columns.add(column);
        }
        Bitmap maxStepBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.max_step);
        maxStepBitmap = Bitmap.createScaledBitmap(maxStepBitmap, context.getResources().getDimensionPixelSize(R.dimen.dp_7),
                context.getResources().getDimensionPixelSize(R.dimen.dp_10), false);
        ColumnChartData data = new ColumnChartData(columns);
        axisX.setTextSize(11);
        data.setMaxIndex(index);
        data.setValueLabelTextSize(10);
        data.setMaxStepBitmap(maxStepBitmap);
        data.setAxisXBottom(axisX.setHasAxisLines(false).setTextColor(Color.parseColor("#54231815")));
        data.setAxisYLeft(axisY.setHasAxisLines(false));
        return data;
    }

    /**
     * Order matters here. The maximum viewport is set from the full bounds first. Only then are
     * the same Viewport's left and right moved to viewLeft and viewRight, and it becomes the
     * current window, which scrolls and zooms only horizontally.
     */
    public static void initDataSleepChartView(AbstractChartView view, float left, float top, float right, float bottom, float viewRight, float viewLeft) {
        Viewport v = view.getCurrentViewport();
        v.top = top;
        v.bottom = bottom;
        v.left = left;
        v.right = right;
        //是否可以滑动
        view.setScrollEnabled(true);

        view.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL_IN_ScrollView);
        view.setViewportCalculationEnabled(false);
        view.setMaximumViewport(v);
        view.setZoomType(ZoomType.HORIZONTAL);
        v.left = viewLeft;
        v.right = viewRight;
        view.setCurrentViewport(v,false);
    }

    /**
     * Plots every sample at x = i and puts an X label every 512 samples, labelled "0s", "1s", and
     * so on. The count is truncated: 1300 samples give labels at 0 and 512 only. The index
     * argument is used as the line colour.
     */
    public static LineChartData getEcgReportLineChartData(Context context, List<Double> listData,int index) {
        LineChartData lineData = new LineChartData();
        Line line;
        List<Line> lines = new ArrayList<Line>();
        List<PointValue> mPointValues = new ArrayList<>();
        List<AxisValue> mAxisXValues = new ArrayList<>();
        Axis axisX = new Axis();
        int count = listData.size()/512;
        for (int j = 0; j <count; j++) {
            mAxisXValues.add(new AxisValue(j*512).setLabel(String.valueOf(j + "s").toCharArray()));
        }
        axisX.setValues(mAxisXValues);
        for (int i = 0; i < listData.size(); i++) {
            double value = listData.get(i);
            PointValue pointValue = new PointValue();
            pointValue.set(i,(float) value);
            mPointValues.add(pointValue);
        }
        line = new Line();
        line.setValues(mPointValues);
        line.setColor(index);

        line.setCubic(true);


        line.setStrokeWidth(2);
        line.setHasPoints(false);
        lines.add(line);
        lineData.setLines(lines);

        lineData.setAxisXBottom(axisX.setHasAxisLines(false));
        return lineData;
    }

    /**
     * Plots a window of samples starting at index, at x positions from 0, with cout labels spaced
     * 512 apart. The window holds (cout-1)*512 points. For example, cout 5 and index 1000 take
     * samples 1000 to 3047 and draw them at x 0 to 2047.
     */
    public static LineChartData getEcgLineChartData(Context context, List<Double> listData, int lineColor, int cout,int index) {
        LineChartData lineData = new LineChartData();
        Line line;
        List<Line> lines = new ArrayList<Line>();
        List<PointValue> mPointValues = new ArrayList<>();
        List<AxisValue> mAxisXValues = new ArrayList<>();
        Axis axisX = new Axis();
        for (int j = 0; j < cout; j++) {
            mAxisXValues.add(new AxisValue((j)*512).setLabel(String.valueOf(j + "s").toCharArray()));
        }
        axisX.setValues(mAxisXValues);
        int size =listData.size();
        int max = (cout-1)*512;
        for (int i = 0; i < max; i++) {
            // The window stops early when it reaches the end of the list, so a short list gives
            // fewer points.
            if (i+index>=size){
                break;
            }
            Double value = listData.get(i+index);
            PointValue pointValue = new PointValue();
            // A null sample is skipped without shifting the others, leaving a gap at that x
            // position.
            if (value!=null){
                pointValue.set(i, value.floatValue());
                mPointValues.add(pointValue);
            }
        }
        line = new Line();
        line.setValues(mPointValues);
        line.setColor(lineColor);
        line.setCubic(true);
        line.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        line.setHasPoints(false);
        lines.add(line);
        lineData.setLines(lines);
        // The ECG background image is decoded from resources again on every call.
        lineData.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bg_ecg_h));
        lineData.setAxisXBottom(axisX.setHasAxisLines(false));
        return lineData;
    }

}
