/*
 * Shared static helpers for the app. At the core, stat takes small getter lambdas (Num, Txt),
 * filters records by a time-text prefix, skips zero values, and returns the max, min, average or
 * sum. Most Get... methods just bind it to heart, oxygen, blood pressure, temperature, step, chart
 * or sport records. Sleep records are laid on a 1440-cell minute grid starting at noon, cut into
 * runs by SleepDataAll, and then regrouped by the helpers after it. The rest covers device
 * binding, firmware checks, file sharing, notifications and view setup. The click guard fields are
 * the only mutable static state.
 */
package com.zalleren.jchealth_aijiu.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Scroller;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.model.LatLng;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Data;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Device1791;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Temp;
import com.zalleren.jchealth_aijiu.model.integrated_machine.Deviceyitiji;
import com.zalleren.jchealth_aijiu.model.oximeter_1963.Device1963YH;
import com.zalleren.jchealth_aijiu.model.oximeter_1963.Sleepfordata;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.model.publicmode.HeartData;
import com.zalleren.jchealth_aijiu.model.publicmode.PathRecord;
import com.zalleren.jchealth_aijiu.model.publicmode.SleepData;
import com.zalleren.jchealth_aijiu.model.publicmode.Spo2Data;
import com.zalleren.jchealth_aijiu.model.publicmode.SportType;
import com.zalleren.jchealth_aijiu.model.publicmode.StepDetailData;
import com.zalleren.jchealth_aijiu.model.publicmode.TemperatureHistoryData;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth_aijiu.model.watch_2051.Device2051;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.api.NetWorkConast;
import com.zalleren.jchealth_aijiu.service.NotificationListener;
import com.zalleren.jchealth_aijiu.utils.bleutils.BleSendSingleton;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 公共工具类：图表统计、睡眠分段、设备类型、通知、分享等
 */
public class Utils {

    /**
     * 固件版本检查结果
     */
    public interface HaveNewVersionListener {
        /**
         * HavenewVersion calls this on the main thread, passing true when the server answers with
         * the new-version code.
         */
        void onResult(boolean have);
    }

    /**
     * Reads the number that stat and pick work on from one record.
     */
    private interface Num<T> {
        double of(T t);
    }

    /**
     * Reads the time text that inKey matches against.
     */
    private interface Txt<T> {
        String of(T t);
    }

    /**
     * 总睡眠（不含清醒）少于这个分钟数的一段睡眠算灵型（零星）睡眠
     */
    private static final int LINGXING_MINUTES = 60;
    /**
     * A second click on the same id within this many milliseconds counts as fast.
     */
    private static final int FAST_CLICK_MS = 1000;
    /**
     * Id and time of the previous isFastClick call, shared by every caller.
     */
    private static long lastClickTime;
    private static int lastClickId;

    // ------------------------------------------------------------------ 统计基础

    /**
     * 时间前缀匹配：window 0 按小时（yyyy-MM-dd HH），1 按天（yyyy-MM-dd）；key 较短时按 key 本身，"" 匹配全部
     */
    private static boolean inKey(String time, String key, int window) {
        if (time == null || key == null) return false;
        // Window 0 keeps at most 13 characters of key and window 1 at most 10, so a 19-character
        // key under window 1 is cut to 10. A null time or key never matches.
        return time.startsWith(key.substring(0, Math.min(key.length(), window == 0 ? 13 : 10)));
    }

    /**
     * mode 0 最大, 1 最小, 2 平均, 3 合计；0 值视为无数据；time 为 null 时不按时间过滤
     */
    private static <T> double stat(List<T> list, Txt<T> time, String key, int window, Num<T> val, int mode) {
        // r is the running result and n counts the accepted non-zero values.
        double r = 0;
        int n = 0;
        if (list == null) return 0;
        for (T t : list) {
            if (t == null || (time != null && !inKey(time.of(t), key, window))) continue;
            double d = val.of(t);
            // Zero means no data, so it neither lowers a minimum nor counts toward an average: 0,
            // 70 and 80 average to 75, not 50.
            if (d == 0) continue;
            // The first accepted value seeds r. After that, mode 0 keeps the max, mode 1 the min,
            // and modes 2 and 3 both add; mode 2 divides by n at the end.
            r = n++ == 0 ? d : mode == 0 ? Math.max(r, d) : mode == 1 ? Math.min(r, d) : r + d;
        }
        // With nothing accepted, every mode returns 0.
        return mode == 2 && n > 0 ? r / n : r;
    }

    private static <T> double stat(List<T> list, Num<T> val, int mode) {
        // A null time getter turns off filtering, so the empty key and the window are never used.
        return stat(list, null, "", 1, val, mode);
    }

    /**
     * mode 0 取值最大的记录, 1 取值最小（非 0）的记录, 没有时返回 none
     */
    private static <T> T pick(List<T> list, Num<T> val, int mode, T none) {
        // none is compared by reference, so the first record with a non-zero value always replaces
        // it.
        T best = none;
        if (list == null) return none;
        for (T t : list) {
            double d = val.of(t);
            // The comparison is strict, so on a tie the earlier record stays.
            if (d != 0 && (best == none || (mode == 0 ? d > val.of(best) : d < val.of(best)))) best = t;
        }
        return best;
    }

    private static double num(String s) {
        try {
            // Blank or unparsable text becomes 0, which stat then treats as missing.
            return TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int round(double d) {
        // Halves round up, so 72.5 gives 73.
        return (int) Math.round(d);
    }

    // ------------------------------------------------------------------ 心率 血氧 HRV 血压 压力

    public static int GetAvgHeart(List<HeartData> list, String key, int window) {
        // Window 0 averages one hour, window 1 one day, over the non-zero heart values.
        return round(stat(list, HeartData::getTime, key, window, HeartData::getHeart, 2));
    }

    /**
     * mode 0 最大 1 最小 2 平均；byStart 为 true 时按 starttime 归天，否则按 time
     */
    public static int GetHeartdatavalue(List<HeartData> list, String day, int mode, boolean byStart) {
        Txt<HeartData> time = byStart ? HeartData::getStarttime : HeartData::getTime;
        // Window 1 matches the day part of the chosen time field.
        return round(stat(list, time, day, 1, HeartData::getHeart, mode));
    }

    public static int GetAvgHeartSleep(List<HeartData> list) {
        // There is no time filter: all non-zero heart values in the list are averaged.
        return round(stat(list, HeartData::getHeart, 2));
    }

    public static int GetAvgSpo2(List<Spo2Data> list, String key, int window) {
        return round(stat(list, Spo2Data::getTime, key, window, Spo2Data::getSpoValue, 2));
    }

    public static int GetSPO2datavalue(List<Spo2Data> list, String day, int mode) {
        return round(stat(list, Spo2Data::getTime, day, 1, Spo2Data::getSpoValue, mode));
    }

    public static int GetSpo2Data(List<Spo2Data> list, int mode) {
        // Mode is passed straight to stat: 0 max, 1 min, 2 average, 3 sum.
        return round(stat(list, Spo2Data::getSpoValue, mode));
    }

    /**
     * 血压平均值：high 为 true 取高压，否则取低压
     */
    public static int GetAvgHealthData(List<HealthData> list, String key, int window, boolean high) {
        Num<HealthData> val = high ? HealthData::getHighBloodPressure : HealthData::getLowBloodPressure;
        // Only the chosen pressure must be non-zero for a record to count.
        return round(stat(list, HealthData::getTime, key, window, val, 2));
    }

    /**
     * 0 最高的高压, 1 最低的低压
     */
    public static int GeMAXDataChartInfo(List<HealthData> list, int mode) {
        // Mode 0 gives the highest systolic value. Any other mode gives the lowest non-zero
        // diastolic value.
        return round(mode == 0 ? stat(list, HealthData::getHighBloodPressure, 0) : stat(list, HealthData::getLowBloodPressure, 1));
    }

    public static int GetAvgHRV(List<HealthData> list, String key, int window) {
        return round(stat(list, HealthData::getTime, key, window, HealthData::getHrv, 2));
    }

    public static int GetAvgMS(List<HealthData> list, String key, int window) {
        return round(stat(list, HealthData::getTime, key, window, HealthData::getPressure, 2));
    }

    public static int GetAvghrv(List<HealthData> list) {
        return round(stat(list, HealthData::getHrv, 2));
    }

    public static int GetAvgMs(List<HealthData> list) {
        return round(stat(list, HealthData::getPressure, 2));
    }

    /**
     * HRV 最大(0)/最小(1)的记录
     */
    public static HealthData GetHealthData(List<HealthData> list, int mode) {
        // A new empty HealthData comes back when the list is null or every HRV is 0, so the caller
        // never gets null.
        return pick(list, HealthData::getHrv, mode, new HealthData());
    }

    /**
     * 精神压力最大(0)/最小(1)的记录
     */
    public static HealthData GetHealthDatayali(List<HealthData> list, int mode) {
        return pick(list, HealthData::getPressure, mode, new HealthData());
    }

    public static int avggetBreathing(List<Data> list) {
        // Averages the non-zero values of one record's breathing series. A null list gives 0.
        return round(stat(list, Data::getValue, 2));
    }

    /**
     * 一天内的心电记录平均：0 心率 1 压力 2 疲劳 3 兴奋 4 变异 5 呼吸率 6 最大心率 7 最小心率
     */
    public static int Getdata(List<HistoryData> list, String day, int type) {
        Num<HistoryData> val;
        switch (type) {
            case 1: val = HistoryData::getJingsheng; break;
            case 2: val = HistoryData::getShengtipibei; break;
            case 3: val = HistoryData::getXingfeng; break;
            case 4: val = HistoryData::getBianyi; break;
            // A record whose breathing list is empty or null averages to 0, and stat then skips
            // it.
            case 5: val = h -> avggetBreathing(h.getBreathing()); break;
            case 6: val = HistoryData::getMaxHeart; break;
            case 7: val = HistoryData::getMinHeart; break;
            default: val = HistoryData::getAvgHeart;
        }
        // Records match the day by start time, and the chosen field is averaged over the matching
        // non-zero entries.
        return round(stat(list, HistoryData::getStartTime, day, 1, val, 2));
    }

    // ------------------------------------------------------------------ 体温

    public static double GetTempAvgdata(List<Temp> list) {
        // Left unrounded, unlike the heart helpers, so decimals are kept.
        return stat(list, Temp::getTempvalue, 2);
    }

    public static double GetTempdata(List<Temp> list, int mode) {
        return stat(list, Temp::getTempvalue, mode);
    }

    /**
     * 当天平均体温取整，供周/月图定位
     */
    public static int GetTempdata(List<Temp> list, String day) {
        // Window 1 groups by the day part of starttime; the average is then rounded to a whole
        // number.
        return round(stat(list, Temp::getStarttime, day, 1, Temp::getTempvalue, 2));
    }

    public static double GetTempdatavalue(List<Temp> list, String day, int mode) {
        return stat(list, Temp::getStarttime, day, 1, Temp::getTempvalue, mode);
    }

    public static double GetTempAvgdataHis(List<TemperatureHistoryData> list) {
        return stat(list, TemperatureHistoryData::getTempValue, 2);
    }

    public static int GetTempdataHis(List<TemperatureHistoryData> list, String day) {
        return round(GetTempdatavalueHIS(list, day, 2));
    }

    public static double GetTempdatavalueHIS(List<TemperatureHistoryData> list, String day, int mode) {
        // Unlike Temp, these records are matched by time rather than by a start time.
        return stat(list, TemperatureHistoryData::getTime, day, 1, TemperatureHistoryData::getTempValue, mode);
    }

    public static double GetTempdatavalueHIS1(List<TemperatureHistoryData> list, int mode) {
        return stat(list, TemperatureHistoryData::getTempValue, mode);
    }

    public static double centigrade2Fahrenheit(double centigrade, int scale) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so rounding works on the
        // written digits: 36.5 gives 97.7 at scale 1.
        return BigDecimal.valueOf(centigrade * 1.8 + 32).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static int centigrade2FahrenheitToint(double centigrade, int scale) {
        // Rounds twice, first to scale digits and then to a whole number: 37 gives 98.6 at scale
        // 1, then 99.
        return round(centigrade2Fahrenheit(centigrade, scale));
    }

    // ------------------------------------------------------------------ 步数

    private static Num<StepDetailData> stepValue(int kind) {
        // Kind 0 reads steps, 1 distance, and any other value calories. Each field is text parsed
        // by num.
        return kind == 0 ? s -> num(s.getStep()) : kind == 1 ? s -> num(s.getDistance()) : s -> num(s.getCal());
    }

    /**
     * 时间段内的合计：kind 0 步数 1 距离 2 卡路里
     */
    public static double GetAvgStepData(List<StepDetailData> list, String key, int window, int kind) {
        // Mode 3 sums the non-zero entries whose date falls in the hour or day of key.
        return stat(list, StepDetailData::getDate, key, window, stepValue(kind), 3);
    }

    public static int thisdayAllSteps(List<StepDetailData> list) {
        // Sums every entry with no time filter, then rounds.
        return round(stat(list, stepValue(0), 3));
    }

    public static float thisdayAllDistanc(List<StepDetailData> list) {
        return (float) stat(list, stepValue(1), 3);
    }

    public static float thisdayAllkaluli(List<StepDetailData> list) {
        return (float) stat(list, stepValue(2), 3);
    }

    public static int GetAllStepData(List<StepDetailData> list) {
        // This and the next two are plain aliases of the thisdayAll methods.
        return thisdayAllSteps(list);
    }

    public static double GetAlljuliData(List<StepDetailData> list) {
        return thisdayAllDistanc(list);
    }

    public static double GetAllkaluliData(List<StepDetailData> list) {
        return thisdayAllkaluli(list);
    }

    // ------------------------------------------------------------------ 图表点 DataChartInfo

    public static double GetALL(List<DataChartInfo> list) {
        // Sums the non-zero dataer values.
        return stat(list, DataChartInfo::getDataer, 3);
    }

    public static double GetALLavg(List<DataChartInfo> list) {
        return stat(list, DataChartInfo::getDataer, 2);
    }

    /**
     * mode 0 平均 1 最大 其它 最小；useData 为 true 读 data，否则读 dataer
     */
    public static double GetAvgtemp(List<DataChartInfo> list, int mode, boolean useData) {
        Num<DataChartInfo> val = useData ? DataChartInfo::getData : DataChartInfo::getDataer;
        // Maps this method's order (0 average, 1 max, otherwise min) onto stat's codes 2, 0 and 1.
        return stat(list, val, mode == 0 ? 2 : mode == 1 ? 0 : 1);
    }

    public static String GetAvgtempone(List<DataChartInfo> list, boolean useData) {
        // String.valueOf on a double always shows a decimal part, for example 72.0.
        return String.valueOf(GetAvgtemp(list, 0, useData));
    }

    public static int getdatashare(List<DataChartInfo> list) {
        // Averages data, not dataer, and rounds.
        return round(GetAvgtemp(list, 0, true));
    }

    public static boolean havavalue(List<DataChartInfo> list) {
        // True when any data value is non-zero; null or empty lists give false.
        return stat(list, DataChartInfo::getData, 0) != 0;
    }

    public static boolean havavalueer(List<DataChartInfo> list) {
        return stat(list, DataChartInfo::getDataer, 0) != 0;
    }

    public static boolean havavalue_fortype(List<DataChartInfo> list) {
        // Same test on max; the next method does it on min.
        return stat(list, DataChartInfo::getMax, 0) != 0;
    }

    public static boolean havavalue_fortop(List<DataChartInfo> list) {
        return stat(list, DataChartInfo::getMin, 0) != 0;
    }

    public static int GetValue(double max, double min) {
        // Truncates the absolute difference: 120.8 and 80.1 give 40.
        return (int) Math.abs(max - min);
    }

    /**
     * 达到步数目标的天数
     */
    public static int GetGolalsday(List<DataChartInfo> list, String address) {
        // The goal is stored per device address and defaults to 10000 steps.
        int goal = SharedPreferenceUtils.getInteger(address + "zallelin_jchealth_aijiu_app_newapp_1234567KEY_Step_goal_MyHealth", 10000);
        int days = 0;
        for (DataChartInfo info : list) {
            // The > 0 check keeps a goal of 0 from counting empty days.
            if (info.getDataer() > 0 && info.getDataer() >= goal) days++;
        }
        return days;
    }

    /**
     * 血压分类占比(%)：0 偏高 1 偏低 2 正常 3 异常（与日视图的判断相同），只统计有数据(max!=0)的点
     */
    public static int DataChartInfocout(List<DataChartInfo> list, int type) {
        int all = 0, count = 0;
        for (DataChartInfo info : list) {
            double max = info.getMax(), min = info.getMin();
            if (max == 0) continue;
            all++;
            // Max below min is abnormal (3). Otherwise, systolic of 140 or more with diastolic of
            // 60 or more is high (0); any other diastolic of 60 or more is normal (2); diastolic
            // under 60 with systolic of 140 or less is low (1); anything else is abnormal. So
            // 150/90 is high, 120/80 normal and 100/50 low.
            int kind = max < min ? 3 : max >= 140 && min >= 60 ? 0 : min >= 60 ? 2 : max <= 140 ? 1 : 3;
            if (kind == type) count++;
        }
        // The share is rounded to a whole percent, so 1 of 3 gives 33. No counted points gives 0.
        return all == 0 ? 0 : Math.round(count * 100f / all);
    }

    /**
     * 以 max 为准：0 最低的点 1 最高的点 2 各点 max/min 的平均；没有数据时返回空点
     */
    public static DataChartInfo GetWeekMonthtemp(List<DataChartInfo> list, int mode) {
        // The modes are swapped into pick's codes, where 0 means largest and 1 smallest.
        if (mode != 2) return pick(list, DataChartInfo::getMax, mode == 0 ? 1 : 0, new DataChartInfo());
        DataChartInfo avg = new DataChartInfo();
        // Max and min are averaged over their own non-zero values, so the two averages can come
        // from different points.
        avg.setMax(stat(list, DataChartInfo::getMax, 2));
        avg.setMin(stat(list, DataChartInfo::getMin, 2));
        return avg;
    }

    public static float totalMoney(float value) {
        // Rounds half up to two decimals: 3.14159 gives 3.14.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    public static CharSequence formatdouble(double value) {
        // Locale.US makes the decimal separator a dot whatever the device language.
        return String.format(Locale.US, "%.2f", value);
    }

    // ------------------------------------------------------------------ 睡眠

    private static Sleepfordata segment(int index, int start, int end) {
        // The segment covers cells start up to but not including end, so its count is end minus
        // start minutes. Both offsets go to DateUtils.getCountTimeer for the begin and end text.
        return new Sleepfordata(index, end - start, DateUtils.getCountTimeer(start), DateUtils.getCountTimeer(end));
    }

    /**
     * 中午 12 点起的分钟数
     */
    private static int noonMinutes(String hhmm) {
        String[] s = hhmm.split(":");
        // Adding 720 and wrapping at 1440 makes noon 0: 12:00 gives 0, 23:30 gives 690, 02:00
        // gives 840. Input must be H:mm text or parseInt throws.
        return (Integer.parseInt(s[0]) * 60 + Integer.parseInt(s[1]) + 720) % 1440;
    }

    private static int count(List<Sleepfordata> group) {
        int c = 0;
        for (Sleepfordata s : group) c += s.getCount();
        return c;
    }

    /**
     * 一天（中午到中午）1440 个分钟格的睡眠状态(-1 无数据)切成若干段睡眠，每段按状态连续分段。
     * ischanliang（5 分钟数据）时不超过 5 分钟的空缺沿用前一状态
     */
    public static List<List<Sleepfordata>> SleepDataAll(int[] cells, boolean ischanliang) {
        // Works on a copy, so the caller's array is not changed.
        int[] c = cells.clone();
        for (int i = 0; ischanliang && i < c.length; ) {
            int j = i;
            while (j < c.length && c[j] == -1) j++;
            // A run of -1 from i to j is filled with the state before it only if it is inside the
            // grid (not at either end) and at most 5 cells long. A 3-cell hole between two cells
            // of state 1 becomes state 1.
            if (j > i && i > 0 && j < c.length && j - i <= 5) Arrays.fill(c, i, j, c[i - 1]);
            // Skips past the hole, or moves one cell when cell i was not empty.
            i = Math.max(j, i + 1);
        }
        List<List<Sleepfordata>> groups = new ArrayList<>();
        List<Sleepfordata> group = null;
        for (int i = 0; i < c.length; ) {
            // Any empty cell left after filling closes the current group, so separate sleeps
            // become separate groups.
            if (c[i] == -1) {
                if (group != null) groups.add(group);
                group = null;
                i++;
                continue;
            }
            int j = i;
            while (j < c.length && c[j] == c[i]) j++;
            if (group == null) group = new ArrayList<>();
            group.add(segment(c[i], i, j));
            i = j;
        }
        // A group still open at the end of the grid is added as well.
        if (group != null) groups.add(group);
        return groups;
    }

    /**
     * 按天取睡眠记录（时间升序），铺成中午到次日中午的分钟格后分段；与日视图相同，5 分钟数据每条铺到下一条为止
     * （间隔不超过 30 分钟时），否则只占 5 格
     */
    public static List<List<Sleepfordata>> Getdata(List<SleepData> list, String day, boolean oneMinute) {
        int[] cells = new int[24 * 60];
        // -1 marks a minute with no record.
        Arrays.fill(cells, -1);
        for (int i = 0; i < list.size(); i++) {
            SleepData data = list.get(i);
            // The cell is the record's offset from noon of day as given by DateUtils.get5MIndexer.
            // Offsets outside 0 to 1439, and records with empty state text, are dropped.
            int index = DateUtils.get5MIndexer(data.getTime(), day + " 12:00:00");
            if (index < 0 || index >= cells.length || TextUtils.isEmpty(data.getDateString())) continue;
            // The state code is parsed from text, and unparsable text gives state 0.
            int code = (int) num(data.getDateString());
            int end = index + (oneMinute ? 1 : 5);
            // A 5-minute record fills 5 cells, but if the next record starts later than that and
            // within 30 cells, the fill reaches up to it. Records at 100 and 120 fill 100 to 119,
            // while a next record at 140 leaves 105 to 139 empty.
            if (!oneMinute && i + 1 < list.size()) {
                int next = DateUtils.get5MIndexer(list.get(i + 1).getTime(), day + " 12:00:00");
                if (next > end && next - index <= 30) end = next;
            }
            // The fill stops at the end of the grid, and a later record overwrites any cells it
            // overlaps.
            Arrays.fill(cells, index, Math.min(cells.length, end), code);
        }
        // Short holes are filled only for 5-minute data.
        return SleepDataAll(cells, !oneMinute);
    }

    /**
     * 一分钟/五分钟的标记取第一条记录的
     */
    public static List<List<Sleepfordata>> Getdata(List<SleepData> list, String day) {
        // An empty list, a null first entry or a null flag all count as 5-minute data.
        boolean oneMinute = list.size() > 0 && list.get(0) != null && Boolean.TRUE.equals(list.get(0).getOneMinute());
        return Getdata(list, day, oneMinute);
    }

    /**
     * 处理灵型：睡着的时间不到 LINGXING_MINUTES 的一段睡眠合成一个灵型(4)分段
     */
    public static List<List<Sleepfordata>> ALLdataLingxing(List<List<Sleepfordata>> groups) {
        List<List<Sleepfordata>> result = new ArrayList<>();
        for (List<Sleepfordata> group : groups) {
            int asleep = 0;
            // Minutes of state 2 are left out of the asleep total.
            for (Sleepfordata s : group) if (s.getIndex() != 2) asleep += s.getCount();
            // A group with at least 60 such minutes is kept unchanged.
            if (asleep >= LINGXING_MINUTES) {
                result.add(group);
            } else {
                Sleepfordata first = group.get(0), last = group.get(group.size() - 1);
                List<Sleepfordata> one = new ArrayList<>();
                // The whole group, state 2 minutes included, becomes one segment running from the
                // first begin to the last end. For example, 20 minutes of state 1 and 10 of state
                // 2 become one 30-minute state 4 segment.
                one.add(new Sleepfordata(4, count(group), first.getBegintime(), last.getEndtime()));
                result.add(one);
            }
        }
        return result;
    }

    public static boolean isAllLingXing(List<List<Sleepfordata>> groups) {
        // No groups counts as false, not as all state 4.
        if (groups == null || groups.isEmpty()) return false;
        for (List<Sleepfordata> group : groups)
            for (Sleepfordata s : group)
                if (s.getIndex() != 4) return false;
        return true;
    }

    /**
     * 相邻两段睡眠之间是否有不少于 minutes 分钟的间隔
     */
    public static boolean AllDifferenceOfTwoHours(List<List<Sleepfordata>> groups, int minutes) {
        for (int i = 1; i < groups.size(); i++) {
            List<Sleepfordata> prev = groups.get(i - 1);
            // Times are compared from noon, so a sleep that crosses midnight keeps its order: one
            // ending at 23:00 and the next starting at 01:30 are 150 minutes apart. The first
            // large enough gap returns true.
            if (noonMinutes(groups.get(i).get(0).getBegintime()) - noonMinutes(prev.get(prev.size() - 1).getEndtime()) >= minutes)
                return true;
        }
        return false;
    }

    /**
     * 按不少于 minutes 分钟的间隔把各段分组，只留总时长最长的一组（主睡眠）
     */
    public static List<List<Sleepfordata>> ResetSleepfordata(List<List<Sleepfordata>> groups, int minutes) {
        List<List<Sleepfordata>> best = new ArrayList<>(), cur = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            // Only the pair i-1 and i is tested; a large enough gap between them starts a new
            // cluster.
            if (i > 0 && AllDifferenceOfTwoHours(groups.subList(i - 1, i + 1), minutes)) cur = new ArrayList<>();
            cur.add(groups.get(i));
            // Checked after every addition, so best can be the cluster still growing. The strict
            // comparison keeps the earlier cluster on a tie, so clusters of 300 and 90 minutes
            // keep the 300.
            if (GetSleepCount(cur) > GetSleepCount(best)) best = cur;
        }
        return best;
    }

    /**
     * 各睡眠状态的合计时长（按状态 0..4 排列），周/月图堆叠用
     */
    public static List<Sleepfordata> GetNewSleep(List<List<Sleepfordata>> groups) {
        List<Sleepfordata> result = new ArrayList<>();
        if (groups == null || groups.isEmpty()) return result;
        List<Sleepfordata> last = groups.get(groups.size() - 1);
        for (int type = 0; type <= 4; type++) {
            // Wrapping the day in a one-element list lets the multi-day counter total a single
            // day.
            int c = GetSleepCountbyType(Collections.singletonList(groups), type);
            // States with no minutes are left out. Each kept entry spans the first begin to the
            // last end of the day.
            if (c > 0) result.add(new Sleepfordata(type, c, groups.get(0).get(0).getBegintime(), last.get(last.size() - 1).getEndtime()));
        }
        return result;
    }

    /**
     * 累计睡眠时长（分钟）
     */
    public static int GetSleepCount(List<List<Sleepfordata>> groups) {
        int c = 0;
        // Null groups give 0.
        if (groups != null) for (List<Sleepfordata> group : groups) c += count(group);
        return c;
    }

    public static int GetSleepCountbyType(List<List<List<Sleepfordata>>> days, int type) {
        int c = 0;
        for (List<List<Sleepfordata>> day : days)
            for (List<Sleepfordata> group : day)
                for (Sleepfordata s : group)
                    if (s.getIndex() == type) c += s.getCount();
        return c;
    }

    public static int GetSleepMax(List<List<List<Sleepfordata>>> days) {
        int max = 0;
        // Returns the longest day's total; no days gives 0.
        for (List<List<Sleepfordata>> day : days) max = Math.max(max, GetSleepCount(day));
        return max;
    }

    // ------------------------------------------------------------------ 运动记录

    public static double GetSportDistans(List<PathRecord> list) {
        // Fields are text parsed by num; unparsable or zero entries add nothing.
        return stat(list, p -> num(p.getMDistance()), 3);
    }

    public static int GetSportSteps(List<PathRecord> list) {
        return round(stat(list, p -> num(p.getMStep()), 3));
    }

    public static double GetSportCaluli(List<PathRecord> list) {
        return stat(list, p -> num(p.getCalString()), 3);
    }

    public static int GetSportAvgHeart(List<PathRecord> list) {
        // Averages only records with a non-zero heart rate.
        return round(stat(list, p -> num(p.getHeart()), 2));
    }

    /**
     * 0 总距离 1 总卡路里
     */
    public static CharSequence GetSportAvg_distans_or_kaluli(List<PathRecord> list, int type) {
        // Any type other than 0 gives calories, formatted to two decimals.
        return formatdouble(type == 0 ? GetSportDistans(list) : GetSportCaluli(list));
    }

    /**
     * 按日期去重（同一时间的记录只留第一条）
     */
    public static Map<String, PathRecord> dataList(List<PathRecord> list) {
        Map<String, PathRecord> map = new LinkedHashMap<>();
        for (PathRecord record : list) {
            // The first record for each date wins, and LinkedHashMap keeps insertion order. A null
            // date is also a usable key.
            if (!map.containsKey(record.getMDate())) map.put(record.getMDate(), record);
        }
        return map;
    }

    /**
     * 去重后的记录按日期从新到旧排列
     */
    public static List<PathRecord> GetdataList(Map<String, PathRecord> map) {
        List<PathRecord> result = new ArrayList<>(map.values());
        // Dates are compared as text in reverse. String.valueOf turns a null date into "null", so
        // the compare never throws.
        Collections.sort(result, (a, b) -> String.valueOf(b.getMDate()).compareTo(String.valueOf(a.getMDate())));
        return result;
    }

    /**
     * 只把 position 处的运动类型设为选中
     */
    public static List<SportType> AList(List<SportType> list, int position) {
        // The list is changed in place and returned. A position outside it clears every selection.
        for (int i = 0; i < list.size(); i++) list.get(i).setIsselect(i == position);
        return list;
    }

    public static List<String> parseLocations(String pathLine) {
        // Points are split on semicolons, and the result is a mutable copy.
        return new ArrayList<>(Arrays.asList(pathLine.split(";")));
    }

    public static List<LatLng> parseLatLngList(List<String> locations) {
        List<LatLng> result = new ArrayList<>();
        for (String location : locations) {
            String[] latLng = location.split(",");
            // Each point is lat,lng. Entries that do not split into exactly two parts are skipped,
            // and unparsable numbers become 0.
            if (latLng.length == 2) result.add(new LatLng(num(latLng[0]), num(latLng[1])));
        }
        return result;
    }

    public static void sendHeartPackage(float distance, int pace, int gpsRssi) {
        // The packet built by SingleDealData is written through the shared BleManager connection.
        BleManager.getInstance().writeValue(SingleDealData.sendHeartPackage(distance, pace, gpsRssi));
    }

    // ------------------------------------------------------------------ 设备

    /**
     * 按设备名（一体机按 devicetype 2）补上设备类型对象
     */
    public static BindDeviceInfo setDeviceType(BindDeviceInfo info) {
        if (info == null) info = new BindDeviceInfo();
        // Lower-casing with Locale.ROOT keeps the match independent of the device language.
        String name = info.getDeviceName() == null ? "" : info.getDeviceName().toLowerCase(Locale.ROOT);
        // devicetype 2 wins over the name, and "1963" is tested before "1791" and "1767". A name
        // matching none of them gets Device2051.
        if (info.getDevicetype() == 2) info.setZallelinDevice(new Deviceyitiji());
        else if (name.contains("1963")) info.setZallelinDevice(new Device1963YH());
        else if (name.contains("1791") || name.contains("1767")) info.setZallelinDevice(new Device1791());
        else info.setZallelinDevice(new Device2051());
        return info;
    }

    /**
     * 按名称取当前用户绑定的设备记录 (带设备类型)，没有则返回 null
     */
    public static BindDeviceInfo setDeviceTypeByName(String name) {
        // Exact, case-sensitive match among the current user's bound devices; the first hit is
        // returned.
        for (BindDeviceInfo info : BindDeviceInfoDaoManager.queryAllData(NetWorkUtil.getUserId())) {
            if (info.getDeviceName() != null && info.getDeviceName().equals(name)) return setDeviceType(info);
        }
        return null;
    }

    /**
     * 解绑：删除绑定记录，如是当前设备则通知手表解绑 (0xB0 0x80)、清除保存的地址并断开
     */
    public static void Unbind(String address) {
        BindDeviceInfoDaoManager.deleteDeviceInfo(address);
        // The address is compared to the saved one ignoring case; the local record is deleted
        // either way.
        if (address != null && address.equalsIgnoreCase(SharedPreferenceUtils.getSpString(SharedPreferenceUtils.KEY_ADDRESS))) {
            // The unbind packet is written before the disconnect, while the link is still up.
            BleManager.getInstance().writeValue(SingleDealData.tomian(false));
            SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_ADDRESS, "");
            BleManager.getInstance().disConnectedDevice();
        }
    }

    /**
     * 向服务器查询固件版本，msgCode 1052 表示有新版本
     */
    public static void HavenewVersion(Activity activity, String version, String type, HaveNewVersionListener listener) {
        // With an empty version or no network nothing is sent, and the listener is never called.
        if (TextUtils.isEmpty(version) || !NetWorkUtil.checkNetWork(activity)) return;
        Map<String, String> request = new HashMap<>();
        request.put("version", version.trim());
        request.put("type", type);
        // The request runs on the io scheduler and the result arrives on the main thread. Errors
        // are only printed, and the listener is not called.
        NetWorkUtil.getInstance().getZallelinApi().queryDeviceVersion(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> listener.onResult(data.getMsgCode() == NetWorkConast.NEW_VERSION), Throwable::printStackTrace);
    }

    public static void HavenewVersion(Activity activity, String version, ZallelinDevice device, HaveNewVersionListener listener) {
        // The device's update number is sent as the type field.
        HavenewVersion(activity, version, device.getUpdateNo(), listener);
    }

    // ------------------------------------------------------------------ 用户

    /**
     * 个人信息在选择时已存库，这里同步给已连接的设备后关闭页面
     */
    public static void saveZallelinInfo(Activity activity) {
        // Data is synced only while connected; the page closes either way.
        if (BleManager.isConnected()) BleSendSingleton.getInstance().startSycData();
        activity.finish();
    }

    /**
     * 头像已由 ImageUtils.saveShotPic 存到 img/用户id/ 下，记录路径并通知刷新(12)
     */
    public static void updateIcon(Activity activity, String name) {
        UserInfo user = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if (user != null) {
            // The path is the parent folder of ImageUtils.pdfPath, then img, the user id and the
            // name.
            user.setIconPath(new File(ImageUtils.pdfPath).getParent() + "/img/" + NetWorkUtil.getUserId() + "/" + name);
            UserInfoDaoManager.updateUser(user);
        }
        // Event 12 is posted even when no user record was found.
        EventBus.getDefault().post(new EventMsg(12));
    }

    public static boolean isRightPsdFormat(String psd) {
        // The whole text must be one or more ASCII letters or digits. Null, empty text or any
        // other character fails.
        return psd != null && psd.matches("[A-Za-z0-9]+");
    }

    public static CharSequence handleText(String text, int max) {
        if (text == null) return "";
        // Text longer than max is cut to max characters plus three dots, so "abcdef" with max 4
        // gives "abcd...".
        return text.length() > max ? text.substring(0, max) + "..." : text;
    }

    // ------------------------------------------------------------------ 文件 分享

    private static void shareFile(Activity activity, String path, String mime) {
        // Replacing the process VM policy with an empty one turns off its StrictMode checks, so a
        // file Uri can go into the share intent.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_SEND).setType(mime)
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path))).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void sharePdfByPhone(Activity activity, String path) {
        shareFile(activity, path, "application/pdf");
    }

    /**
     * type 0 分享图片, 其它按任意文件
     */
    public static void sharePic(Activity activity, String path, int type) {
        // Any type other than 0 uses the wildcard MIME type.
        shareFile(activity, path, type == 0 ? "image/*" : "*/*");
    }

    /**
     * 心电(0)或 PPG(其它)数据写成 CSV 并分享
     */
    public static void GetCsv(Activity activity, HistoryData data, int type) {
        List<Integer> values = type == 0 ? data.getEcgData() : data.getPpgData();
        // The name is the start time with colons turned into dashes, plus _ecg or _ppg.
        File file = new File(ImageUtils.pdfPath, data.getStartTime().replace(":", "-") + (type == 0 ? "_ecg" : "_ppg") + ".csv");
        // Creates the folder if needed; the result is not checked.
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("index,value\n");
            // One line per sample, index then value. A null list writes only the header.
            for (int i = 0; values != null && i < values.size(); i++) writer.write(i + "," + values.get(i) + "\n");
        } catch (IOException e) {
            e.printStackTrace();
            // If writing fails, nothing is shared.
            return;
        }
        shareFile(activity, file.getAbsolutePath(), "text/csv");
    }

    /**
     * 手表心电数据存为 .ecg 文件，文件名与 HealthData.fileName 对应
     */
    public static void saveEcgFile(Context context, String date, String data) {
        // The date text is turned into milliseconds and reformatted by DateUtils to build the file
        // name.
        String path = ImageUtils.getEcgRootPath(context) + DateUtils.getEcgFormatTimeString(DateUtils.getDefaultLongMi(date)) + ".ecg";
        try (FileWriter writer = new FileWriter(path)) {
            writer.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Android 10 起图片通过 MediaStore 存到 DCIM
     */
    public static void saveSignImage(Context context, String name, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A failed insert returns null, and nothing is written.
        if (uri == null) return;
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // Saved as JPEG at quality 100; the stream closes after compress.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------------------------------------ 系统状态

    public static boolean isZh(Context context) {
        // Uses the first locale in the user's list; Configuration.getLocales needs API 24.
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage().startsWith("zh");
    }

    public static boolean isFastClick() {
        // All calls without an id share id 0.
        return isFastClick(0);
    }

    /**
     * 同一个 id 在 FAST_CLICK_MS 内再次点击返回 true
     */
    public static boolean isFastClick(int id) {
        long now = System.currentTimeMillis();
        // Fast only when the same id repeats within the window. Tapping A and then B at once is
        // not fast.
        boolean fast = id == lastClickId && now - lastClickTime < FAST_CLICK_MS;
        lastClickId = id;
        // The state is updated on every call, fast ones included, so taps less than a second apart
        // keep returning true.
        lastClickTime = now;
        return fast;
    }

    public static void Unband(Unbinder unbinder) {
        // A null unbinder is ignored.
        if (unbinder == null) return;
        try {
            unbinder.unbind();
        } catch (IllegalStateException e) {
            // 已经解绑过
        }
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, matched by full class name. On newer
        // Android versions the list holds only the caller's own services.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) return true;
        }
        return false;
    }

    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) for (ActivityManager.RunningAppProcessInfo p : processes) {
            // Finds this app's process by package name and checks its importance. No such process
            // gives false.
            if (p.processName.equals(context.getPackageName()))
                return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
        return false;
    }

    public static void setTopApp(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        // The first app task is brought to front; with no task nothing happens.
        if (!tasks.isEmpty()) tasks.get(0).moveToFront();
    }

    /**
     * 是否已允许本应用读取通知（通知使用权）
     */
    public static boolean isEnabledNotification(Context context) {
        // Checks the set of packages allowed to listen to notifications.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * 是否允许本应用发通知
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 先禁用再启用通知监听组件，让系统重新绑定
     */
    public static void toggleNotificationListenerService(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName name = new ComponentName(context, NotificationListener.class);
        // DONT_KILL_APP keeps the app process alive through the disable and re-enable.
        pm.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    public static Notification myNotification(NotificationManager manager, Context context) {
        String channel = context.getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the package name; creating a channel with an existing id does not
            // add another.
            manager.createNotificationChannel(new NotificationChannel(channel, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Low-importance, ongoing notification titled with the app name. Tapping it opens the
        // launch activity, or does nothing when there is none.
        return new NotificationCompat.Builder(context, channel)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentIntent(launch == null ? null : PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
                .setOngoing(true)
                .build();
    }

    public static void playRingtone(Ringtone ringtone) {
        // Skipped while already playing, so the sound is not restarted.
        if (ringtone != null && !ringtone.isPlaying()) ringtone.play();
    }

    /**
     * 是否已在电池优化白名单
     */
    public static boolean hasIgnored(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Before Android 6 there is no battery optimization, so the result is true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static void addWhite(Activity activity) {
        try {
            // Devices without this settings screen only log the error.
            activity.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean isLocationEnabled(Context context) {
        // LocationManagerCompat gives one answer across API levels.
        return LocationManagerCompat.isLocationEnabled((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    public static boolean isLocationEnable(Context context) {
        return isLocationEnabled(context);
    }

    public static boolean isLocServiceEnable(Context context) {
        return isLocationEnabled(context);
    }

    /**
     * GPS 是否打开
     */
    public static boolean isOPenGps(Context context) {
        // Checks only the GPS provider, not network location.
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string.
            return "";
        }
    }

    /**
     * Bugly 查到更高版本时返回“有新的版本”，否则返回当前版本名
     */
    public static CharSequence getAppVersionfapp(Context context) {
        UpgradeInfo info = Beta.getUpgradeInfo();
        try {
            // Compares Bugly's upgrade versionCode with the installed one. With no upgrade info,
            // the current version name is returned.
            if (info != null && info.versionCode > context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode)
                return "有新的版本";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return getAppVersion(context);
    }

    // ------------------------------------------------------------------ 界面

    public static void TranslucentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // This flag lets the window draw the status bar background that is then set transparent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Content is laid out under the status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static boolean isTranslucentOrFloating(Activity activity) {
        // Both theme attributes are read at once: index 0 is floating and 1 is translucent. Either
        // one being true gives true.
        TypedArray ta = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        boolean result = ta.getBoolean(0, false) || ta.getBoolean(1, false);
        // The array must not be used after recycle.
        ta.recycle();
        return result;
    }

    /**
     * 弹窗时调暗背景
     */
    public static void SettingPopupWindow(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // alpha applies to the whole window, so 0.5 shows it at half opacity; 1 restores it.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 弹窗关闭后恢复背景
     */
    public static void GettingPopupWindow(Activity activity) {
        SettingPopupWindow(activity, 1f);
    }

    /**
     * 设置 ViewPager 翻页动画时长
     */
    public static void ViewpageScroller(ViewPager viewPager, int duration) {
        try {
            // Sets ViewPager's private mScroller by reflection. Any failure is printed, and the
            // default speed stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(viewPager.getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    // Every scroll the ViewPager starts gets the fixed duration instead of the one
                    // it computed.
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int changeAlpha(int color, float fraction) {
        // Only alpha is scaled and the result is truncated: 0.5 on an opaque color gives alpha
        // 127.
        return Color.argb((int) (Color.alpha(color) * fraction), Color.red(color), Color.green(color), Color.blue(color));
    }

    /** A bitmap of the caller's own (callers recycle it, so never the drawable's shared one). */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables with no intrinsic size report -1, so max(1, ...) keeps the bitmap at least 1
        // by 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable zoomImage(Context context, int resId, int width, int height) {
        // The full-size bitmap is scaled to width by height with filtering.
        Bitmap bitmap = drawableToBitmap(ContextCompat.getDrawable(context, resId));
        return new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    private static Drawable sized(Context context, int resId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // setCompoundDrawables uses bounds as given, so they are set here. A missing resource
        // gives null, and that slot stays empty.
        if (drawable != null) drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    private static int dimen(Context context, int dimenId) {
        // Size in whole pixels for the current screen density.
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /**
     * 按钮右侧的下拉箭头
     */
    public static void SettingButton(Activity activity, Button button, int resId) {
        int size = dimen(activity, R.dimen.dp_10);
        // Only the right slot is filled; the other three are cleared.
        button.setCompoundDrawables(null, null, sized(activity, resId, size, size), null);
    }

    /**
     * 复选框左侧的勾选图
     */
    public static void SettingCheckBox(Activity activity, CheckBox checkBox, int resId) {
        int size = dimen(activity, R.dimen.dp_15);
        // Removes the default box before the image is placed on the left.
        checkBox.setButtonDrawable(null);
        checkBox.setCompoundDrawables(sized(activity, resId, size, size), null, null, null);
    }

    /**
     * 底部导航的图标（上方）
     */
    public static void SettingRadioButton(Activity activity, RadioButton radioButton, int resId) {
        int size = dimen(activity, R.dimen.dp_25);
        SettingRadioButtonSetting(activity, radioButton, resId, size, size);
    }

    public static void SettingRadioButtonSetting(Activity activity, RadioButton radioButton, int resId, int width, int height) {
        // The icon goes in the top slot, and the other slots are cleared.
        radioButton.setCompoundDrawables(null, sized(activity, resId, width, height), null, null);
    }

    public static void showKeyboard(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Posting runs the request after the focus change has been handled.
        editText.post(() -> imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT));
    }

    /**
     * 禁止输入空格（追加在已有过滤器之后）
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter[] old = editText.getFilters();
        // Existing filters are copied and one is added, so earlier filters such as length limits
        // still apply.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        // Returning null accepts the input unchanged. Otherwise the spaces are removed, so pasting
        // "a b" inserts "ab".
        filters[old.length] = (source, start, end, dest, dstart, dend) -> source.toString().contains(" ") ? source.toString().replace(" ", "") : null;
        editText.setFilters(filters);
    }
}
