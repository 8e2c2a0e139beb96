/*
 * Shows health readings in a RecyclerView, one row per HealthTab whose isshow flag is set, while
 * fileList also keeps the hidden tabs. Positions therefore need translating. getItemCount and size
 * count only shown tabs, listIndex turns an adapter position into a list index, and
 * UpdataBypositon turns a list index back into an adapter position so it can refresh a single row.
 * onBindViewHolder uses each tab's getPosition value in two ways: as the index into the holder's
 * string arrays, and as the switch key that picks the unit label, background and default value.
 * Clicks go, with their tab, to an optional OnItemClickListener.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthTab;
import com.zalleren.jchealth_aijiu.model.watch_2051.Device2051;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import java.util.ArrayList;
import java.util.List;

public class HealthtabAdapter extends RecyclerView.Adapter<HealthtabAdapter.EcgViewHolder> {

    LayoutInflater layoutInflater;
    /**
     * Optional; while it is null, taps do nothing past the fast-click check.
     */
    private OnItemClickListener onItemClickListener = null;
    /**
     * Holds every tab, shown or hidden, in display order; it is null after clear().
     */
    List<HealthTab> fileList;
    Context mycont;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public HealthtabAdapter(Context cont) {
        layoutInflater = LayoutInflater.from(cont);
        this.mycont = cont;
        fileList = new ArrayList<>();
    }


    /**
     * Keeps the caller's list by reference, not a copy, so later edits to that list appear at the
     * next bind; every row is redrawn.
     */
    public void Refalsh(List<HealthTab> data) {
        fileList = data;
        notifyDataSetChanged();
    }

    /**
     * Same as Refalsh: it swaps in the list and redraws every row.
     */
    public void Updata(List<HealthTab> data) {
        fileList = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, hidden tabs included, not a copy.
     */
    public List<HealthTab> getAllData() {
        return fileList;
    }

    /**
     * Writes the value into the first tab whose position matches and redraws only that row, by its
     * place among the shown tabs. Nothing happens if no shown tab has that position.
     */
    public void UpdataBypositon(int position, String string) {
        int positionType = 9;
        positionType = getType(position);
        if (positionType == 9) {
            return;
        } else {
            for (int i = 0; i < fileList.size(); i++) {
                if (positionType == fileList.get(i).getPosition()) {
                    fileList.get(i).setData(string);
                    // The row index is the count of shown tabs before i. For tabs with positions
                    // 0, 1, 2, 3 where only 1 is hidden, a request for 3 stops at i = 3;
                    // subList(0, 3) holds two shown tabs, so row 2 is redrawn.
                    notifyItemChanged(size(fileList.subList(0, i)));
                    return;
                }
            }
        }
    }

    /**
     * Uses the same lookup and single-row redraw as the two-argument form, and also stores time as
     * the sleep last-time text. onBindViewHolder shows that text under tab 1 in place of the
     * measurement label.
     */
    public void UpdataBypositon(int position, String string, String time) {
        int positionType = 9;
        positionType = getType(position);
        if (positionType == 9) {
            return;
        } else {
            for (int i = 0; i < fileList.size(); i++) {
                if (positionType == fileList.get(i).getPosition()) {
                    fileList.get(i).setData(string);
                    fileList.get(i).setSleep_lasttime(time);
                    notifyItemChanged(size(fileList.subList(0, i)));
                    return;
                }
            }
        }
    }

    /**
     * Works as a membership test: it returns position itself when some shown tab has that
     * position, and 9 otherwise, so it returns no other value.
     */
    private int getType(int position) {
        int positionType;
        for (int j = 0; j < getAllData().size(); j++) {
            if (position == getAllData().get(j).getPosition() && getAllData().get(j).getIsshow()) {
                positionType = getAllData().get(j).getPosition();
                return positionType;
            }
        }
        return 9;
    }

    @Override
    public HealthtabAdapter.EcgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item_health layout; viewType is not consulted.
        View view = LayoutInflater.from(mycont).inflate(R.layout.item_health, parent, false);
        return new HealthtabAdapter.EcgViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(HealthtabAdapter.EcgViewHolder holder, final int position) {
        // A null or empty list binds nothing; getItemCount already reports 0 in that case.
        if (fileList != null && fileList.size() > 0) {
            // Adapter positions count shown tabs only, so map to the list index first.
            int index = listIndex(position);
            if (index < 0)
                return;

            HealthTab content = fileList.get(index);

            // content.getPosition() indexes every title array, so each resource array needs an
            // entry for every position in use, or this throws ArrayIndexOutOfBoundsException.
            holder.title_name_one.setText(holder.title_name_one_array[content.getPosition()]);
            // When Utils.isZh returns false, the second and third titles swap arrays and the
            // second title is shrunk to the sp_10 dimension, given in pixels.
            if (Utils.isZh(mycont)) {
                holder.title_name_two.setText(holder.title_name_two_array[content.getPosition()]);
                holder.title_name_there.setText(holder.title_name_there_array[content.getPosition()]);
            } else {
                holder.title_name_two.setText(holder.title_name_there_array[content.getPosition()]);
                holder.title_name_there.setText(holder.title_name_two_array[content.getPosition()]);
                int width_30 = mycont.getResources().getDimensionPixelSize(R.dimen.sp_10);
                holder.title_name_two.setTextSize(TypedValue.COMPLEX_UNIT_PX, width_30);
            }
            // The measurement label depends on the connected device: title_2051 for a Device2051,
            // title_name_four otherwise.
            if (MyApplication.getZallelinDevice() instanceof Device2051) {
                holder.tips_celiang.setText(holder.title_2051[content.getPosition()]);
            } else {
                holder.tips_celiang.setText(holder.title_name_four_array[content.getPosition()]);
            }
            // Each case sets the unit suffix in tips (or hides it), the background and the value
            // text, and falls back to a default when getData() is empty. A position outside 0 to 9
            // matches no case, so these views keep whatever an earlier bind put there.
            switch (content.getPosition()) {
                case 0:

                    holder.tips.setVisibility(View.VISIBLE);
                    holder.tips.setText("%");
                    holder.health_tab_mian.setBackgroundResource(R.drawable.health_bg_0);
                    if (!TextUtils.isEmpty(content.getData())) {
                        holder.tips_value.setText(content.getData());
                    } else {
                        holder.tips_value.setText("0");

                    }
                    break;
                case 1:

                    holder.tips.setVisibility(View.GONE);
                    holder.health_tab_mian.setBackgroundResource(R.drawable.health_bg_1);
                    if (!TextUtils.isEmpty(content.getData())) {
                        holder.tips_value.setText(content.getData());
                    } else {
                        holder.tips_value.setText("0h0m");

                    }
                    // A recorded sleep time replaces the device label set above the switch.
                    if (!TextUtils.isEmpty(content.getSleep_lasttime()))

                        holder.tips_celiang.setText(content.getSleep_lasttime());

                    break;
                case 2:

                    holder.tips.setVisibility(View.GONE);
                    holder.health_tab_mian.setBackgroundResource(R.drawable.health_bg_2);
                    if (!TextUtils.isEmpty(content.getData())) {
                        holder.tips_value.setText(content.getData());
                    } else {
                        holder.tips_value.setText("0");

                    }
                    break;

                case 3:
                    holder.tips.setVisibility(View.VISIBLE);
                    holder.tips.setText(mycont.getResources().getString(R.string.mmhg));
                    if (!TextUtils.isEmpty(content.getData())) {
                        holder.tips_value.setText(content.getData());
                    } else {
                        holder.tips_value.setText("0");

                    }
                    holder.health_tab_mian.setBackgroundResource(R.drawable.health_bg_3);
                    break;

                case 4:
                    holder.tips.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(content.getData())) {
                        holder.tips_value.setText(content.getData());
                    } else {
                        holder.tips_value.setText("0");

                    }
                    holder.health_tab_mian.setBackgroundResource(R.drawable.health_bg_4);
                    break;
                case 5:
                    holder.tips.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(content.getData())) {
                        holder.tips_value.setText(content.getData());
                    } else {
                        holder.tips_value.setText("0");

                    }
                    holder.health_tab_mian.setBackgroundResource(R.drawable.health_bg_5);
                    break;
                case 6:
                    holder.tips.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(content.getData())) {
                        holder.tips_value.setText(content.getData());
                    } else {
                        // Tab 6 falls back to the localized normal text instead of a number.
                        holder.tips_value.setText(mycont.getResources().getString(R.string.normal));

                    }
                    holder.health_tab_mian.setBackgroundResource(R.drawable.health_bg_6);
                    break;
                case 7:
                    holder.tips.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(content.getData())) {
                        holder.tips_value.setText(content.getData());
                    } else {
                        holder.tips_value.setText("0");

                    }
                    holder.tips.setText(mycont.getResources().getString(R.string.mmol));
                    holder.health_tab_mian.setBackgroundResource(R.drawable.health_bg_7);
                    break;
                case 8:
                    holder.tips.setVisibility(View.VISIBLE);
                    holder.tips.setText(mycont.getResources().getString(R.string.umol));
                    if (!TextUtils.isEmpty(content.getData())) {
                        holder.tips_value.setText(content.getData());
                    } else {
                        holder.tips_value.setText("0");

                    }
                    holder.health_tab_mian.setBackgroundResource(R.drawable.health_bg_8);
                    break;
                case 9:

                    holder.tips.setVisibility(View.VISIBLE);
                    holder.tips.setText(mycont.getResources().getString(R.string.bpm));
                    if (!TextUtils.isEmpty(content.getData())) {
                        holder.tips_value.setText(content.getData());
                    } else {
                        holder.tips_value.setText("0");

                    }
                    holder.health_tab_mian.setBackgroundResource(R.drawable.health_bg_9);
                    break;
            }


            /**
             * 点击事件
             */
            holder.itemView.setOnClickListener((view) -> {
                // When Utils.isFastClick reports true for this view id, the tap is ignored.
                if (Utils.isFastClick(view.getId()))
                    return;
                if (onItemClickListener != null) {
                    // Passes the adapter position captured at bind time, which counts shown tabs
                    // only, not the index in fileList.
                    onItemClickListener.onItemClick(content, position);
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        if (fileList == null || fileList.size() <= 0) {
            return 0;
        } else {
            // Counts shown tabs only, so hidden tabs take no row.
            return size(fileList);
        }
    }

    /**
     * Walks the list counting shown tabs; because && short-circuits, shown only advances on shown
     * tabs. For example, with positions 0, 1, 2 where 1 is hidden, adapterPosition 1 returns i =
     * 2. Returns -1 when fewer tabs are shown than the position asks for.
     */
    private int listIndex(int adapterPosition) {
        for (int i = 0, shown = 0; i < fileList.size(); i++) {
            if (fileList.get(i).getIsshow() && shown++ == adapterPosition) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts tabs with isshow set; it is used on the whole list for the item count and on a prefix
     * for a row index.
     */
    private int size(List<HealthTab> list) {
        int size = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsshow()) {
                size++;
            }
        }

        return size;
    }

    public void clear() {

        // After this, getItemCount returns 0 until Refalsh or Updata supplies a list.
        this.fileList = null;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int arg0) {
        // The row id is just the adapter position, so it shifts whenever tabs are shown or hidden.
        return arg0;
    }

    /**
     * Holds one row's views and title arrays; ButterKnife.bind fills them through the generated
     * binding, which looks up each view by id and reads each array from resources.
     */
    public static class EcgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_name_one)
        TextView title_name_one;
        @BindView(R.id.title_name_two)
        TextView title_name_two;
        @BindView(R.id.title_name_there)
        TextView title_name_there;
        @BindView(R.id.tips)
        MultiplTextView tips;
        @BindView(R.id.tips_value)
        MultiplTextView tips_value;
        @BindView(R.id.tips_celiang)
        MultiplTextView tips_celiang;
        @BindView(R.id.health_tab_mian)
        RelativeLayout health_tab_mian;
        @BindView(R.id.value_rt)
        LinearLayout value_rt;
        /**
         * The title arrays are indexed by HealthTab.getPosition() in onBindViewHolder.
         */
        @BindArray(R.array.title_name_one)
        String[] title_name_one_array;
        @BindArray(R.array.title_name_two)
        String[] title_name_two_array;
        @BindArray(R.array.title_name_there)
        String[] title_name_there_array;
        @BindArray(R.array.title_name_four)
        String[] title_name_four_array;
        @BindArray(R.array.title_2051)
        String[] title_2051;

        public EcgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * position is the adapter row among the shown tabs, not the list index.
     */
    public interface OnItemClickListener {
        void onItemClick(HealthTab result, int position);
    }

}
