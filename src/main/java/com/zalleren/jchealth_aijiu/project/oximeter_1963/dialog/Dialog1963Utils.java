/*
 * Builds three full-screen dialogs, plus the list helpers that feed their wheel pickers.
 * Showheartrate fills a WheelView with string values and preselects the one matching a level
 * through postion. On confirm it writes the chosen number to a TextView and, in the oxygen mode,
 * also sends it to the device through BleManager. Unbind confirms before unbinding a device
 * address and closing the activity, and DeleteColock confirms before calling onDelete. Each dialog
 * is shown only while the activity is not destroyed, and the list builders make zero-padded
 * strings that postion and postionFloat parse back into numbers.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.public_dialog.MyProgressDialog;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Dialog1963Utils {


    /**
     * Shows a minute picker whose items come from listData and preselects the item equal to level.
     * d picks the mode: 0 shows the wearing title and only updates heart_temp_txt, while any other
     * value shows the oxygen title and also writes the value to the device. dialogmiss runs on
     * every dismissal, whether by OK, cancel, the back key or an outside touch.
     */
    public static void Showheartrate(Activity activity, List<String> listData, int level, TextView heart_temp_txt, int d, Dialogmiss dialogmiss) {
        Dialog dialog = new Dialog(activity, R.style.fullscreen_dialog);
        if (!activity.isDestroyed()) {
            // show() comes before setContentView, so the window exists when the layout, theme and
            // views are set below. findViewById only finds the inflated views after
            // setContentView.
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogmiss.Dialogmiss();
                }
            });
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_heart_warning, null);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(activity, Objects.requireNonNull(dialog.getWindow()), 1);
            WheelView heartPickerScrollView = dialog.findViewById(R.id.heart_PickerScrollView);
            heartPickerScrollView.setData(listData);
            heartPickerScrollView.setDrawSelectedRect(true);
            heartPickerScrollView.setVisibleItems(5);
            heartPickerScrollView.setLineSpacing(activity.getResources().getDimensionPixelSize(R.dimen.sp_30));
            heartPickerScrollView.setSoundEffect(true);
            heartPickerScrollView.setHavalebel(true);
            heartPickerScrollView.setLebeltextsize(activity.getResources().getDimensionPixelSize(R.dimen.sp_12));
            heartPickerScrollView.Setlebel(activity.getResources().getString(R.string.time_minutetips));
            heartPickerScrollView.setSoundEffectResource(R.raw.snap_finger);
            heartPickerScrollView.setDividerHeight(activity.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
            // If no item equals level, the wheel starts at index 0. Every item must parse as an
            // integer, or this throws NumberFormatException.
            int postion = postion(listData, level);

            heartPickerScrollView.setSelectedItemPosition(postion);
            TextView viewById = dialog.findViewById(R.id.heartrate_warning_title);
            viewById.setText(activity.getResources().getString(d == 0 ? R.string.auto_heart_temp_wearing : R.string.auto_spo2));


            dialog.findViewById(R.id.cancel).setOnClickListener(view1 -> dialog.dismiss());
            dialog.findViewById(R.id.heartrate_rtmian).setOnClickListener(view12 -> dialog.dismiss());
            dialog.findViewById(R.id.ok).setOnClickListener(view13 -> {
                // This runs before the selected position is read, so the value used is the one
                // where the wheel stops.
                heartPickerScrollView.abortFinishScroll();
                dialog.dismiss();
                // Integer.valueOf drops the zero padding, so a selected "05" is shown as 5
                // followed by the minute text.
                heart_temp_txt.setText(Integer.valueOf(listData.get(heartPickerScrollView.getSelectedItemPosition())) + activity.getResources().getString(R.string.time_minutetips));
                if (d != 0) {

                    // The chosen number is sent together with a stored on/off flag, which defaults
                    // to true, and SingleDealData.setSpo2 encodes both.
                    BleManager.getInstance().writeValue(SingleDealData.setSpo2(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567KEY_Spos2_MyHealth_healeth", true), Integer.parseInt(listData.get(heartPickerScrollView.getSelectedItemPosition()))));

                }

            });


        }
    }

    /**
     * Confirms unbinding address. On confirm, the dialog closes, Utils.Unbind unbinds the device
     * and the calling activity finishes.
     */
    public static void Unbind(Activity activity, String address) {

        MyProgressDialog dialog = new MyProgressDialog(activity, R.style.fullscreen_dialog);
        if (!activity.isDestroyed()) {
            dialog.show();
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_unbind, null);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(activity, Objects.requireNonNull(dialog.getWindow()), 1);
            dialog.findViewById(R.id.llrestore_mian).setOnClickListener(view1 -> dialog.dismiss());
            dialog.findViewById(R.id.button_cancel).setOnClickListener(view1 -> dialog.dismiss());
            // A null listener still makes the view clickable, so taps on it are consumed there
            // instead of reaching a parent's handler.
            dialog.findViewById(R.id.title_rt).setOnClickListener(null);
            dialog.findViewById(R.id.button_confim).setOnClickListener(view1 -> {
                // Utils.isFastClick is keyed by the button id, so a quick repeat tap does not
                // unbind and finish twice.
                if (Utils.isFastClick(view1.getId()))
                    return;
                dialog.dismiss();
                Utils.Unbind(address);
                activity.finish();
            });
        }
    }

    /**
     * Confirms a deletion and calls listener.onDelete only on confirm, after the dialog is
     * dismissed. Cancel, an outside touch and the background only close the dialog.
     */
    public static void DeleteColock(Activity activity, Listener listener) {

        Dialog dialog = new Dialog(activity, R.style.fullscreen_dialog);
        if (!activity.isDestroyed()) {
            dialog.show();
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_colock, null);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(activity, Objects.requireNonNull(dialog.getWindow()), 0);
            dialog.findViewById(R.id.llrestore_mian).setOnClickListener(view1 -> dialog.dismiss());
            dialog.findViewById(R.id.button_cancel).setOnClickListener(view1 -> dialog.dismiss());
            dialog.findViewById(R.id.button_confim).setOnClickListener(view1 -> {
                dialog.dismiss();
                listener.onDelete();
            });
        }
    }

    public interface Dialogmiss {
        void Dialogmiss();
    }

    public interface Listener {
        public void onDelete();
    }

    /**
     * Returns the index of the first item whose integer value equals level. It returns 0 when none
     * matches or the list is empty. For ["05","10","15"] and level 10 it returns 1, and "05"
     * matches level 5.
     */
    public static int postion(List<String> listData, int level) {
        int postion = 0;
        for (int i = 0; i < listData.size(); i++) {
            if (level == Integer.valueOf(listData.get(i))) {
                postion = i;
                break;
            }
        }
        return postion;
    }

    /**
     * Runs the same search with float parsing and exact equality. For ["36.4","36.5"] and 36.5f it
     * returns 1, and a level unequal to every parsed item gives 0.
     */
    public static int postionFloat(List<String> listData, float level) {
        int postion = 0;
        for (int i = 0; i < listData.size(); i++) {
            if (level == Float.valueOf(listData.get(i))) {
                postion = i;
                break;
            }
        }
        return postion;
    }

    /**
     * Builds zero-padded strings from start inclusive to end exclusive. (0, 3) gives "00", "01",
     * "02", and an end at or below start gives an empty list.
     */
    public static List<String> getListData(int start, int end) {
        List<String> list_time = new ArrayList<>();
        for (int i = start; i < end; i++) {
            String value = String.format("%02d", i);
            list_time.add(value);
        }
        return list_time;
    }
    /**
     * 生成 count 个从 start 开始、步长为 space 的两位数字符串
     *
     * @param start
     * @param space
     * @param count
     * @return
     */
    public static List<String> getListDataCout(int start, int space, int count) {
        List<String> list_time = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // With start 5, space 5 and count 3 this gives "05", "10", "15". Values of 100 or more
            // keep all their digits.
            String value =String.format("%02d", start+i*space);
            list_time.add(value);
        }
        return list_time;
    }
    public static List<String> getDoubleListData(double start, double end) {
        List<String> list_time = new ArrayList<>();
        // This is the number of 0.1 steps, rounded to the nearest integer. (35.0, 42.0) gives 70, so 71
        // values from "35.0" to "42.0". With end below start it is negative and the list is empty.
        int a = (int) Math.round((end - start) * 10);
        // 以 0.1 为步长生成 start 到 end 的值
        for (double i = 0; i < a + 1; i += 1) {
            // Each value is computed from start and the step count instead of a running sum, then
            // rounded to one decimal, so the 0.1 steps do not drift. Step 5 from 35.0 gives
            // "35.5".
            String value = String.format("%.1f", (start + 0.1 * i));
            list_time.add(value);
        }
        return list_time;
    }

}
