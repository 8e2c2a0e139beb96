/*
 * Renders a recorded ECG or PPG sample list onto one landscape PDF page, saves it under
 * ImageUtils.pdfPath and reports the path through a callback. downecgFile returns an existing file
 * at once or runs createFile off the main thread. createFile first sets shared static state
 * (activity, Blemac, col, totalHeight), then draws the header and footer text through
 * addParagraph, a fine grid, a coarse grid and the sample trace in up to five rows. Each sample's
 * y coordinate comes from getCanvasY for ECG or getCanvasppg for PPG; the latter may pass samples
 * through getPPGData, whose filter history is also static and so shared by every call.
 */
package com.zalleren.jchealth_aijiu.utils;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.text.TextUtils;

import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class PdfUtils {
    /**
     * Fixed layout offsets in PDF points; page coordinates grow rightward and downward from the
     * top-left corner.
     */
    private final static float starY = 14.175084f;
    private static final float totalWidth = 708.7542f;
    /**
     * Set by createFile to col * length * 6 (5 * 14.175084 * 6 = 425.25252) before any drawing
     * helper reads it.
     */
    private static float totalHeight;
    /**
     * Number of trace rows; createFile sets it to 5, and addGrid reads it, so it must be set
     * before the grid is drawn.
     */
    private static float col;
    private static final float endbottom = 56.700336f;
    private static final float length = 14.175084f;
    /**
     * Samples per row: row per covers values[per*2000 .. per*2000+1999], so at most 5 * 2000 =
     * 10000 samples are drawn and any beyond that are ignored.
     */
    private static final int maxXSize = 2000;
    /**
     * Only used for the coarse grid: maxSize * 10 + 1 = 51 vertical lines, 14.175084 apart.
     */
    static final int maxSize = 5;
    private static Disposable disposablePdf;
    /**
     * Device identifier for the footer line; set by createFile before addParagraph reads it.
     */
    static String Blemac;
    /**
     * Held only while createFile runs, so Utils.isZh can choose the language in addParagraph;
     * cleared in createFile's finally block.
     */
    private static Activity activity;
    /**
     * Holds the most recent result of Newppgvalue.
     */
    static float valuess;

    /**
     * Callback that receives the path of the finished PDF, or an empty string when none was
     * written.
     */
    public interface DowneResults{
        void Success(String path);
    }

    // DowneResults under the name update(path); downecgFile calls Success, which hands on to it.
    public interface OnWriteFinsh extends DowneResults{
        void update(String path);
        default void Success(String path){ update(path); }
    }

    /**
     * Draws the fine grid, 2.835 points apart (a fifth of the 14.175084 passed in), in pink. With
     * the values from createFile, the 250 vertical lines run from x = 87.886 to about 793.8 and
     * the 150 horizontal lines from y = 73.71 to 496.13. The path is reset after drawing, and the
     * empty Path returned is reused by createFile for the trace.
     */
    private static Path addGrid(float verticalGrid, float horizontalGrid,
                                float left, float top, float right, float bottom, Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0.3f);
        paint.setColor(Color.parseColor("#FFB6C1"));
        Path path = new Path();
        for (int i = 0; i < 250; i++) {
            path.moveTo((i * horizontalGrid + top) / 5f + starY + 70.87542f, 70.87542f);
            path.lineTo((i * horizontalGrid + top) / 5f + starY + 70.87542f, starY + bottom + endbottom);
        }

        // col * 30 - 1 = 149 with col = 5, giving 150 lines, so col must already be set.
        for (int j = 0; j <= col * 6f * 5 - 1f; j++) {
            path.moveTo(left + top + 70.87542f, (j * verticalGrid + top) / 5f + starY + endbottom);
            path.lineTo(right + top + 70.87542f, (j * verticalGrid + top) / 5f + starY + endbottom);
        }

        canvas.drawPath(path, paint);
        path.reset();
        return path;
    }

    /**
     * Draws the header and footer text, centring on x = 421 (half the 842-point page width) or
     * right-aligning at x = 793.8. The title sits at y = v / 2 (42.5 for v = 85), and the footer
     * line sits at v + 425.25 + 2.835 = 513.09, just below the grid. Type 0 gives an ECG title in
     * English or Chinese depending on Utils.isZh. Any other type gives the English PPG title. Any
     * exception, for example from parsing s, is caught and printed, so the rest of the text after
     * it is skipped.
     */
    private static void addParagraph(Canvas canvas, Paint paint, String s, float v, int type) {
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(18f);

        try {
            String name = "";
            if (userInfo!=null&& !TextUtils.isEmpty(userInfo.getName()))
            {
                name=userInfo.getName();
            }
            if (type==0){

                if (!Utils.isZh(activity)) {
                    Rect rect = new Rect();
                    // The end index must equal the string length ("ECG Report" has 10 characters),
                    // or the measured width would not match the drawn text.
                    paint.getTextBounds("ECG Report", 0, 10, rect);
                    canvas.drawText("ECG Report", 421f - rect.width() / 2f, v / 2f, paint);
                    paint.setTextSize(12f);
                    Rect rect1 = new Rect();
                    paint.getTextBounds("The report is for reference only", 0, 32, rect1);
                    canvas.drawText("The report is for reference only", 793.8047f - rect1.width(), v - rect1.height() - 2.8350167f, paint);
                }else {
                    Rect rect = new Rect();
                    paint.getTextBounds("心电图报告", 0, 5, rect);
                    canvas.drawText("心电图报告", 421f - rect.width() / 2f, v / 2f, paint);
                    paint.setTextSize(14f);
                    Rect rect1 = new Rect();
                    paint.getTextBounds("本报告仅供参考", 0, 7, rect1);
                    canvas.drawText("本报告仅供参考", 793.8047f - rect1.width(), v - rect1.height() - 2.8350167f, paint);
                }
            }else {
                Rect rect = new Rect();
                paint.getTextBounds("PPG Report", 0, 10, rect);
                canvas.drawText("PPG Report", 421f - rect.width() / 2f, v / 2f, paint);
            }
            // For type 1 the info line is drawn at 12 points. For other non-zero types it keeps
            // the 18-point title size, while both ECG branches have already set 12 or 14.
            if (1 == type) {
                paint.setTextSize(12f);
            }
           if (userInfo!=null){
               String sex = "";
               int gender = userInfo.getGender();
               if (!Utils.isZh(activity)){
                   // Gender 0 is shown as male; every other value is shown as female.
                   if (gender == 0) {
                       sex = "Male";
                   } else {
                       sex = "Female";
                   }
                   String info = "Name:" + name + "   Gender:" + sex + "   Age:" + userInfo.getAge() + "   Height:" + userInfo.getHeight() + "cm  Weight:" + userInfo.getWeight() + "kg";
                   Rect rect = new Rect();
                   paint.getTextBounds(info, 0, info.length(), rect);
                   canvas.drawText(info, 421f - rect.width() / 2f, v - rect.height() - rect.height() / 3f, paint);
               }else {
                   if (gender == 0) {
                       sex = "男";
                   } else {
                       sex = "女";
                   }
                   String info = "姓名: " + name + "   性别: " + sex + "   年龄: " + userInfo.getAge() + "   身高: " + userInfo.getHeight() + "cm  体重: " + userInfo.getWeight() + "kg";
                   Rect rect = new Rect();
                   paint.getTextBounds(info, 0, info.length(), rect);
                   canvas.drawText(info, 421f - rect.width() / 2f, v - rect.height() - rect.height() / 3f, paint);
               }
            }

            if (userInfo!=null){
                paint.setTextSize(10f);
                // s must be epoch milliseconds as a decimal string; downecgFile builds it from
                // getDateLong.
                String date = DateUtils.getFormatTimeString(Long.parseLong(s), "yyyy/MM/dd HH:mm");
                if (!Utils.isZh(activity)){
                    String info = "Date: " + date;
                    Rect rect = new Rect();
                    paint.getTextBounds(info, 0, info.length(), rect);
                    canvas.drawText(info, 793.8047f - rect.width(), v + 425.25253f + 2.8350167f, paint);
                }else {
                    String info = "日期: " + date;
                    Rect rect = new Rect();
                    paint.getTextBounds(info, 0, info.length(), rect);
                    canvas.drawText(info, 793.8047f - rect.width(), v + 425.25253f + 2.8350167f, paint);
                }
            }

            // With a device identifier the footer ends with "ID:" and that value; otherwise the
            // fixed 48-character line is measured and drawn alone.
            if (!TextUtils.isEmpty(Blemac)){
                String info = "25mm/s    10mm/mV    0.5~40Hz    250Hz   Lead V5     ID:  " + Blemac;
                Rect rect = new Rect();
                paint.getTextBounds(info, 0, info.length(), rect);
                canvas.drawText(info, 421f - rect.width() / 2f, v + 425.25253f + 2.8350167f, paint);
            }else {
                Rect rect = new Rect();
                paint.getTextBounds("25mm/s    10mm/mV    0.5~40Hz    250Hz   Lead V5", 0, 48, rect);
                canvas.drawText("25mm/s    10mm/mV    0.5~40Hz    250Hz   Lead V5", 421f - rect.width() / 2f, v + 425.25253f + 2.8350167f, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Baseline v for row per is 14.175 + 425.25 + 56.70 = 496.13 minus per * 85.05, so row 0 is
     * lowest on the page and each further row sits one 85.05-point band higher.
     */
    private static float getCanvasppg(int y, int per, int max, int min) {
        return per == 0 ? Newppgvalue(y, max, min, starY +totalHeight +endbottom) : Newppgvalue(y, max, min, starY +totalHeight +endbottom-per* 85.05051f);
    }

    /**
     * Same bands as getCanvasppg: the band top is 496.13 - 85.05 - per * 85.05, and Newvalue adds
     * 0 to 85.05 within it. For per = 0 the band spans y = 411.08 to 496.13.
     */
    private static float getCanvasY(int y, int per) {
        return per == 0 ? (starY +totalHeight +endbottom- 85.05051f)+Newvalue(y): (starY +totalHeight +endbottom- per* 85.05051f-85.05051f)+Newvalue(y);
    }

    /**
     * Draws a single 842 x 595 page and writes it to fileName when that is non-empty. On an
     * IOException the partly written file is deleted. Exceptions are caught and printed, not
     * thrown, so callers learn the outcome only from whether the file exists.
     */
    public static void createFile(String fileName, List<Integer> values, String startTime, Activity a, String blemac, HistoryData historyData, int type) {
        PdfDocument pdfDocument = null;
        PdfDocument.Page page = null;
        try {
            activity=a;
            Blemac=blemac;
            int size = values.size();
            col = 5f;
            totalHeight = col * PdfUtils.length * 6f;
            // Local copy shadowing the static field; it has the same value.
            float totalHeight = PdfUtils.totalHeight;
            // 创建一个Document对象
            pdfDocument = new PdfDocument();
            // Pdf页面信息描述类
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(842, 595, 1).create();
            // Create a new page from the PageInfo
            // 创建一个Canvas对象 用于绘制内容
            page = pdfDocument.startPage(pageInfo);
            Canvas canvas = page.getCanvas();
            Paint paint = new Paint();
            addParagraph(canvas, paint, startTime, 85f, type);
            //绘制方格
            Path gridPath = addGrid(length, length, 0, length, totalWidth, totalHeight, canvas, paint);
            //  大方格
            paint.setStrokeWidth(0.1f);
            paint.setColor(Color.parseColor("#FF0000"));
            Path minGrid = new Path();
            // 51 lines from x = 85.05 to 793.80, the same span as the fine grid, so each coarse
            // square holds 5 x 5 fine ones.
            for (int k = 0; k < maxSize * 10 + 1; k++) {
                minGrid.moveTo(k * length + length + 70.87542f, 70.87542f);
                minGrid.lineTo(k * length + length + 70.87542f, totalHeight + length + endbottom);
            }
            // k runs 0..30, giving 31 lines from y = 70.875 to 496.13.
            for (int k = 0; k <= col * 6f; k++) {
                minGrid.moveTo(85.05051f, k * length + length + endbottom);
                minGrid.lineTo(793.80475f, k * length + length + endbottom);
            }
            canvas.drawPath(minGrid, paint);
            minGrid.reset();
            //画折线
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(0.4f);
            int j = 0;
            int per = 0;
            rows:
            for (per = 0; per < col; per++) {
                int max = 0;
                int min = 0;
                // Index of this row's first sample; rows 0..4 start at 0, 2000, 4000, 6000 and
                // 8000.
                int m = per * maxXSize;
                if (m >= size) {
                    break rows;
                }
                // Max and min are taken per row, so PPG scaling adapts to each row's own range;
                // the sublist is non-empty because m < size was checked above.
                max = getMax(values.subList(m, Math.min(m + maxXSize, size)));
                min = getMin(values.subList(m, Math.min(m + maxXSize, size)));
                for (j = 0; j < maxXSize; j++) {
                    if (m + j >= size) {
                        break rows;
                    }
                    int k = values.get(m + j);
                    if (type==0){
                        if (j == 0) {
                            gridPath.moveTo(85.05051f, getCanvasY(k, per));
                        }
                        // x = j * 0.35438 + 85.05, so j = 0 matches the moveTo point and j = 1999
                        // lands at about 793.45.
                        gridPath.lineTo(j * totalWidth / maxXSize + starY + 70.87542f, getCanvasY(k, per));
                    }else {
                        if (j == 0) {
                            gridPath.moveTo(85.05051f, getCanvasppg(k, per,max,min));
                        }
                        gridPath.lineTo(j * totalWidth / maxXSize + starY + 70.87542f, getCanvasppg(k, per,max,min));
                    }
                }
            }
            canvas.drawPath(gridPath, paint);

            // 结束该页内容绘制
            pdfDocument.finishPage(page);
            if (!TextUtils.isEmpty(fileName)) {
                File file = new File(fileName);
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(file);
                    pdfDocument.writeTo(outputStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    file.delete();
                } finally {
                    pdfDocument.close();
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Finishing an already finished page or closing a closed document throws
            // IllegalStateException, which is ignored here.
            if (pdfDocument != null) {
                try {
                    if (page != null) {
                        pdfDocument.finishPage(page);
                    }
                    pdfDocument.close();
                } catch (IllegalStateException ignored) {
                }
            }
        } finally {
            activity = null;
        }
    }

    /**
     * Sorts a copy of the list and returns its last element; an empty list throws at index -1.
     */
    public static int getMax(List<Integer> list) {
        Object[] array = list.toArray();
        Arrays.sort(array);
        return Integer.parseInt(String.valueOf(array[list.size() - 1]));
    }

    /**
     * Same sort as getMax, returning the first element; an empty list throws.
     */
    public static int getMin(List<Integer> list) {
        Object[] array = list.toArray();
        Arrays.sort(array);
        return Integer.parseInt(String.valueOf(array[0]));
    }

    /**
     * Picks one of three mappings by the range num = max - min. When num is 0 the sample sits flat
     * at v - 42.525. When num is below 1000 the sample is filtered by getPPGData, whose output of
     * ±200 times 0.21262626 gives ±42.525 around the band centre. Otherwise the mapping is linear:
     * min maps to v and max to v - 85.05.
     */
    private static float Newppgvalue(float y, float max, float min, float v) {
        float num = max - min;
        float pixel = 85.05051f / num;
        if(num ==0){
            valuess = v - 42.525253f;
        }else if(num <1000){
			valuess = v -	42.525253f -getPPGData((int) y) * 0.21262626f;
        }else {
            valuess = v - y * pixel + pixel * min;
        }
        return valuess;
    }

    /**
     * Converts the raw sample with newvalues, scales it by 0.02835 and clamps it to ±42.525, then
     * adds 42.525, so the result is always between 0 and 85.05. For example, n = 2048 gives 224.9,
     * then 6.38, returning 48.90, while n = 0 clamps to 0.
     */
    private static float Newvalue(float y) {
        float val = newvalues(y) * 0.028350169f;
        if (val >= 42.525253f) {
            val = 42.525253f;
        } else if (val <= -42.525253f) {
            val = -42.525253f;
        }

        return 42.525253f + val;
    }

    /**
     * type 0 uses historyData's ECG samples and any other value its PPG samples; the start time is
     * parsed with the pattern yyyy-MM-dd HH:mm:ss.
     */
    public static void downecgFile(DowneResults downeResults, HistoryData historyData, Activity a, int type) {
        File pdfFile = new File(ImageUtils.pdfPath);
        if (!pdfFile.exists()) {
            // Creates the output directory and any missing parents before a file is written into
            // it.
            pdfFile.mkdirs();
        }
        // The start time and the type name the cached file, as in EcgPpgPdfActivity: "T.pdf" for
        // ECG and "Tppg.pdf" for PPG, so neither is handed out as the other. If a PDF with that
        // name already exists, it is returned at once without being regenerated.
        String fileName = ImageUtils.pdfPath + historyData.getStartTime() + (type == 0 ? ".pdf" : "ppg.pdf");
        File file = new File(fileName);
        if (file.exists()) {
            downeResults.Success(fileName);
        } else {
            // Generation runs through SchedulersTransformer.io2MainObservable. Success is reported
            // from onComplete, with an empty path when no file was written.
            Observable.create((ObservableOnSubscribe<Object>) e -> {
                if (type==0){
                    createFile(fileName, historyData.getEcgData(), "" + DateUtils.getDateLong(historyData.getStartTime(), "yyyy-MM-dd HH:mm:ss"), a, historyData.getAddress(),historyData,type);
                }else {
                    createFile(fileName, historyData.getPpgData(), "" + DateUtils.getDateLong(historyData.getStartTime(), "yyyy-MM-dd HH:mm:ss"), a, historyData.getAddress(),historyData,type);
                }
                e.onComplete();
            }).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Kept in a static field so onComplete can dispose the subscription after
                    // reporting.
                    disposablePdf = d;
                }

                @Override
                public void onNext(Object o) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    downeResults.Success(file.exists() ? fileName : "");
                    if (null != disposablePdf && !disposablePdf.isDisposed()) {
                        disposablePdf.dispose();
                        disposablePdf = null;
                    }
                }
            });
        }
    }

    /**
     * Numerator (b) and denominator (a) coefficients of the recursive filter applied in
     * getPPGData; a[0] is not read there.
     */
    static Double[] b = {
        0.00027407244718070230, 0.0, -0.0005481448943614046, 0.0, 0.0002740724471807023
    };
    static Double[] a = {
        1.0, -3.966563683749257, 5.903228691653986, -3.906734871440351, 0.9700708228698300
    };

    /**
     * Filter history: index 0 holds the newest input or output. Nothing here resets these arrays,
     * so history carries over between rows and between reports.
     */
    static double[] tmp_x = new double[5];
    static double[] tmp_y = new double[5];


    /**
     * Shifts the histories one step and stores the new sample. It then replaces that entry with
     * the mean of the five stored inputs and runs the recursive filter. The result is minus twice
     * the mean of the last five outputs; negative values are divided by 2.5, and the result is
     * clamped to ±200.
     */
    public static float getPPGData(int currentData) {
        for (int i = 4; i > 0; i--) {
            tmp_x[i] = tmp_x[i - 1];
            tmp_y[i] = tmp_y[i - 1];
        }
        
        tmp_x[0] = (double) currentData;
        
        double sum = 0;
        for (int j = 0; j < 5; j++) {
            sum += tmp_x[j];
        }
        tmp_x[0] = sum / 5;
        
        tmp_y[0] = b[0] * tmp_x[0] +
            b[1] * tmp_x[1] +
            b[2] * tmp_x[2] +
            b[3] * tmp_x[3] +
            b[4] * tmp_x[4] -
            a[1] * tmp_y[1] -
            a[2] * tmp_y[2] -
            a[3] * tmp_y[3] -
            a[4] * tmp_y[4];
        
        
        float totalValuess = 0;
        for (int i = 0; i < 5; i++) {
            totalValuess += tmp_y[i];
        }
        totalValuess = -totalValuess / 5 * 2;
        if (totalValuess < 0) {
            totalValuess = totalValuess / 2.5f;
        }
        if (totalValuess > 200) {
            totalValuess = 200;
        }
        if (totalValuess < -200) {
            totalValuess = -200;
        }

        return totalValuess;
    }

    /**
     * Linear map of a raw value: e = 1000 * (n * 3600 / 4096 - 1650) / 667. Inputs above 4096 are
     * replaced with 4000, while negative inputs are left unchanged.
     */
    private static float newvalues(float n) {
        float a = 1000.0f;
        float b = 3600.0f;
        float m = 667.0f;
        float c = 1650.0f;
        float w = 4096.0f;
        if (n > 4096.0f) {
            n = 4000.0f;
        }
        float d = ((n * b) / w) - c;
        float e = (a * d) / m;
        return e;
    }
}
