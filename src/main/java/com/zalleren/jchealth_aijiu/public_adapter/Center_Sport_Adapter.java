/*
 * Shows a list of PathRecord sport sessions in a RecyclerView, one row per record. addAll replaces
 * the rows and sets type. When type is 0, the list is capped at three rows and null_line is shown.
 * onBindViewHolder uses the exercise mode to pick the icon, a label from the Shiwai array, and
 * whether the main figure is distance with pace or calories with heart rate. Tapping a row opens
 * SportHistoryReportActivity with that record's mode, date and heart value.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.publicmode.PathRecord;
import com.zalleren.jchealth_aijiu.public_activity.sport.SportHistoryReportActivity;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Center_Sport_Adapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Holds every record passed to addAll, even when getItemCount shows fewer of them.
     */
    private final List<PathRecord> mList = new ArrayList<>();
    int type = 0;

    /**
     * The list's elements are copied into mList, so later changes to the caller's list do not
     * reach the adapter; a null list makes ArrayList.addAll throw NullPointerException. type is
     * set before the notify call, so the redraw counts rows with the new mode.
     */
    public void addAll(List<PathRecord> list, int type) {
        this.type = type;
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_center_sport, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolderbase, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        ViewHolder viewHolder = (ViewHolder) viewHolderbase;
        PathRecord myCardData = mList.get(position);
        Context context = viewHolder.getView().getContext();
        // The stored date must match "yyyy-MM-dd HH:mm:ss", e.g. "2021-03-05 07:30:00", before it
        // is reformatted with the localized pattern. When it is empty the date text is cleared.
        if (!TextUtils.isEmpty(myCardData.getMDate())) {
            viewHolder.sport_type_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(myCardData.getMDate(), "yyyy-MM-dd HH:mm:ss"), context.getString(R.string.dates_sport_time)));
        } else {
            viewHolder.sport_type_date.setText("");
        }
        // Duration must be a whole-number string, because parseInt throws NumberFormatException
        // otherwise. When it is empty, the text is cleared.
        if (!TextUtils.isEmpty(myCardData.getMDuration())) {
            viewHolder.sport_avg_time.setText(DateUtils.getTime(Integer.parseInt(myCardData.getMDuration())));
        } else {
            viewHolder.sport_avg_time.setText("");
        }

        // The flag is read again on every bind and defaults to true. When it is true, distance is
        // shown in kilometres; otherwise it is shown in miles.
        boolean isEnglish = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);
        // Cleared before the switch because a reused holder keeps the previous row's figure, and
        // the calorie modes only set it when calories are present.
        viewHolder.dictance.setText("");
        // Each mode maps to a fixed, non-sequential index into Shiwai (for example, 2 uses 10 and
        // 8 uses 4), so the array needs at least 11 entries.
        switch (myCardData.getExerciseMode()) {
            case 0://跑步
                viewHolder.sport_avg_peisu_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.sport_avg_peisu));
                viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.run_hui));
                viewHolder.sport_type.setText(viewHolder.Shiwai[0]);
                // The distance string must parse as a double, or parseDouble throws. In miles it
                // is multiplied by 0.621 first: 5.0 becomes 3.105 before formatdouble.
                viewHolder.dictance.setText(isEnglish ? Utils.formatdouble(Double.parseDouble(myCardData.getMDistance())) : Utils.formatdouble(0.621 * Double.parseDouble(myCardData.getMDistance())));
                viewHolder.dictance_tips.setText(isEnglish ? context.getString(R.string.kilometre) : context.getString(R.string.mile));
                // The stored average-speed string is shown as it is, with no unit added.
                viewHolder.sport_avg_peisu.setText(myCardData.getMAveragespeed());
                break;
            case 1://骑行
                viewHolder.sport_avg_peisu_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.sport_avg_heart));
                viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.riding_hui));
                viewHolder.sport_type.setText(viewHolder.Shiwai[1]);
                // Calories are optional. When they are empty, the distance field stays blank
                // while the unit label still switches to kcal.
                if (!TextUtils.isEmpty(myCardData.getCalString())){
                    viewHolder.dictance.setText(Utils.formatdouble(Double.parseDouble(myCardData.getCalString())));
                }
                viewHolder.dictance_tips.setText(context.getString(R.string.Kcal));
                // This mode shows the heart icon because the field shows heart rate.
                viewHolder.sport_avg_peisu.setText(myCardData.getHeart() +" " +context.getString(R.string.bpm_min));
                break;

            // Cases 2 to 8 and case 10 use the same layout as case 1 and differ only in the icon
            // and the Shiwai index.
            case 2://羽毛球
                viewHolder.sport_avg_peisu_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.sport_avg_heart));
                viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.badminton_hui));
                viewHolder.sport_type.setText(viewHolder.Shiwai[10]);
                if (!TextUtils.isEmpty(myCardData.getCalString())){
                    viewHolder.dictance.setText(Utils.formatdouble(Double.parseDouble(myCardData.getCalString())));
                }
                viewHolder.dictance_tips.setText(context.getString(R.string.Kcal));
                viewHolder.sport_avg_peisu.setText(myCardData.getHeart() +" " +context.getString(R.string.bpm_min));
                break;

            case 3://足球
                viewHolder.sport_avg_peisu_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.sport_avg_heart));
                viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.football_hui));
                viewHolder.sport_type.setText(viewHolder.Shiwai[5]);
                if (!TextUtils.isEmpty(myCardData.getCalString())){
                    viewHolder.dictance.setText(Utils.formatdouble(Double.parseDouble(myCardData.getCalString())));
                }
                viewHolder.dictance_tips.setText(context.getString(R.string.Kcal));
                viewHolder.sport_avg_peisu.setText(myCardData.getHeart() +" " +context.getString(R.string.bpm_min));
                break;
            case 4://网球
                viewHolder.sport_avg_peisu_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.sport_avg_heart));
                viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.tennis_hui));
                viewHolder.sport_type.setText(viewHolder.Shiwai[6]);
                if (!TextUtils.isEmpty(myCardData.getCalString())){
                    viewHolder.dictance.setText(Utils.formatdouble(Double.parseDouble(myCardData.getCalString())));
                }
                viewHolder.dictance_tips.setText(context.getString(R.string.Kcal));
                viewHolder.sport_avg_peisu.setText(myCardData.getHeart() +" " +context.getString(R.string.bpm_min));
                break;
            case 5://瑜伽
                viewHolder.sport_avg_peisu_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.sport_avg_heart));
                viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.yujia_hui));
                viewHolder.sport_type.setText(viewHolder.Shiwai[7]);
                if (!TextUtils.isEmpty(myCardData.getCalString())){
                    viewHolder.dictance.setText(Utils.formatdouble(Double.parseDouble(myCardData.getCalString())));
                }
                viewHolder.dictance_tips.setText(context.getString(R.string.Kcal));
                viewHolder.sport_avg_peisu.setText(myCardData.getHeart() +" " +context.getString(R.string.bpm_min));
                break;
            case 6://呼吸训练
                viewHolder.sport_avg_peisu_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.sport_avg_heart));
                viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.breath_hui));
                viewHolder.sport_type.setText(viewHolder.Shiwai[8]);
                if (!TextUtils.isEmpty(myCardData.getCalString())){
                    viewHolder.dictance.setText(Utils.formatdouble(Double.parseDouble(myCardData.getCalString())));
                }
                viewHolder.dictance_tips.setText(context.getString(R.string.Kcal));
                viewHolder.sport_avg_peisu.setText(myCardData.getHeart() +" " +context.getString(R.string.bpm_min));
                break;
            case 7://舞蹈
                viewHolder.sport_avg_peisu_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.sport_avg_heart));
                viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.dance_hui));
                viewHolder.sport_type.setText(viewHolder.Shiwai[9]);
                if (!TextUtils.isEmpty(myCardData.getCalString())){
                    viewHolder.dictance.setText(Utils.formatdouble(Double.parseDouble(myCardData.getCalString())));
                }
                viewHolder.dictance_tips.setText(context.getString(R.string.Kcal));
                viewHolder.sport_avg_peisu.setText(myCardData.getHeart() +" " +context.getString(R.string.bpm_min));
                break;
            case 8://篮球
                viewHolder.sport_avg_peisu_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.sport_avg_heart));
                viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.basketball_hui));
                viewHolder.sport_type.setText(viewHolder.Shiwai[4]);
                if (!TextUtils.isEmpty(myCardData.getCalString())){
                    viewHolder.dictance.setText(Utils.formatdouble(Double.parseDouble(myCardData.getCalString())));
                }
                viewHolder.dictance_tips.setText(context.getString(R.string.Kcal));
                viewHolder.sport_avg_peisu.setText(myCardData.getHeart() +" " +context.getString(R.string.bpm_min));
                break;
            // This mode uses the distance-and-pace layout of case 0, with its own icon and index
            // 3.
            case 9:
                viewHolder.sport_avg_peisu_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.sport_avg_peisu));
                viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.onfoot_hui));
                viewHolder.sport_type.setText(viewHolder.Shiwai[3]);
                viewHolder.dictance.setText(isEnglish ? Utils.formatdouble(Double.parseDouble(myCardData.getMDistance())) : Utils.formatdouble(0.621 * Double.parseDouble(myCardData.getMDistance())));
                viewHolder.dictance_tips.setText(isEnglish ? context.getString(R.string.kilometre) : context.getString(R.string.mile));
                viewHolder.sport_avg_peisu.setText(myCardData.getMAveragespeed());
                break;
            case 10://举重
                viewHolder.sport_avg_peisu_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.sport_avg_heart));
                viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.weightlifting_hui));
                viewHolder.sport_type.setText(viewHolder.Shiwai[2]);
                if (!TextUtils.isEmpty(myCardData.getCalString())){
                    viewHolder.dictance.setText(Utils.formatdouble(Double.parseDouble(myCardData.getCalString())));
                }
                viewHolder.dictance_tips.setText(context.getString(R.string.Kcal));
                viewHolder.sport_avg_peisu.setText(myCardData.getHeart() +" " +context.getString(R.string.bpm_min));
                break;

            // An unknown mode sets no icon, label or pace figure, so a reused holder shows whatever
            // else the previous row left.
            default:
                break;
        }
        // The divider is shown only when type is 0, the capped three-row mode.
        viewHolder.null_line.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind, so it always captures this position's record and
        // context rather than a recycled one.
        viewHolder.main_rt.setOnClickListener(v -> {
            // Repeated taps that Utils.isFastClick flags for this view id are ignored, so one
            // quick double tap does not open two screens.
            if (Utils.isFastClick(v.getId())) return;
            Intent intent = new Intent(context, SportHistoryReportActivity.class);
            // The target screen receives the mode, the raw date string and the heart value under
            // these keys.
            intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", myCardData.getExerciseMode());
            intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Data", myCardData.getMDate());
            intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567KEY_Heart_MyHealth_healeth", myCardData.getHeart());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // When type is 0, the count is capped at three: five records show three rows, while any
        // other type shows all five.
        return type == 0 ? Math.min(mList.size(), 3) : mList.size();
    }


    /**
     * ButterKnife.bind fills the annotated fields from the row view and the string-array resource,
     * so they are ready before the first onBindViewHolder.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.sport_type_img)
        ImageView sport_type_img;
        @BindView(R.id.sport_type)
        TextView sport_type;
        @BindView(R.id.sport_type_date)
        TextView sport_type_date;
        @BindView(R.id.dictance)
        TextView dictance;
        @BindView(R.id.dictance_tips)
        TextView dictance_tips;
        @BindView(R.id.sport_avg_time)
        TextView sport_avg_time;
        @BindView(R.id.sport_avg_peisu)
        TextView sport_avg_peisu;
        @BindView(R.id.main_rt)
        RelativeLayout main_rt;
        @BindView(R.id.sport_avg_time_ll)
        LinearLayout sport_avg_time_ll;
        @BindView(R.id.sport_avg_peisu_ll)
        LinearLayout sport_avg_peisu_ll;
        @BindView(R.id.sport_avg_peisu_img)
        ImageView sport_avg_peisu_img;
        @BindView(R.id.null_line)
        View null_line;
        /**
         * The labels per exercise mode, read with the mode-to-index mapping in onBindViewHolder.
         */
        @BindArray(R.array.Shiwaiitem)
        String[] Shiwai;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
