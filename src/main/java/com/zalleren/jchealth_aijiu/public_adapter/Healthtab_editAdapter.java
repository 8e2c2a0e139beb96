/*
 * Lists every HealthTab, hidden or not, so each one can be switched between shown and hidden by
 * tapping its row. Adapter positions equal list indexes here, unlike in HealthtabAdapter. A tap
 * flips the tab's isshow flag in memory, updates the icon, writes the tab through
 * HealthTabDaoManager, and posts an EventMsg with code 18 on the default EventBus for its
 * subscribers.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.HealthTabDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthTab;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Healthtab_editAdapter extends RecyclerView.Adapter<Healthtab_editAdapter.EcgViewHolder> {
    LayoutInflater layoutInflater;
    List<HealthTab> fileList;
    Context mycont;

    public Healthtab_editAdapter(Context cont) {
        layoutInflater = LayoutInflater.from(cont);
        this.mycont = cont;
        fileList = new ArrayList<>();

    }

    public void Updata(List<HealthTab> data) {
        fileList = data;
        notifyDataSetChanged();
    }

    public List<HealthTab> getAllData() {
        return fileList;
    }

    @Override
    public Healthtab_editAdapter.EcgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mycont).inflate(R.layout.item_health_edit, parent, false);
        return new Healthtab_editAdapter.EcgViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(Healthtab_editAdapter.EcgViewHolder holder, final int position) {


        // Hidden tabs get rows too, so no index mapping is needed; a null list never reaches here
        // because getItemCount then returns 0.
        HealthTab content = fileList.get(position);
        holder.edit_type.setText(holder.title_name_one_array[content.getPosition()]);
        // The icon mirrors the isshow flag: health_edit_ok when shown, health_edit_no when hidden.
        holder.health_isshow.setImageResource(content.getIsshow() ? R.mipmap.health_edit_ok : R.mipmap.health_edit_no);

        holder.itemView.setOnClickListener((view) -> {
            // Refuses to hide a tab when exactly two are shown, so taps alone never take the shown
            // count below two, and showing a tab is never refused. For example, with three shown,
            // one tap hides one; a tap on either remaining shown tab then gives the toast. The
            // toast cast needs mycont to be a BaseActivity.
            if (2 == size(fileList) && content.getIsshow()) {
                ((BaseActivity) mycont).showToast(mycont.getString(R.string.save_health_tips));
                return;
            }
            // The in-memory tab, the icon and the stored record change together; the row is not
            // rebound and the list is not reordered.
            content.setIsshow(!content.getIsshow());
            holder.health_isshow.setImageResource(content.getIsshow() ? R.mipmap.health_edit_ok : R.mipmap.health_edit_no);

            HealthTabDaoManager.updateHealthTab(content);
            EventBus.getDefault().post(new EventMsg(18));
        });

    }

    /**
     * Counts tabs with isshow set across the whole list.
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

    @Override
    public int getItemCount() {
        return fileList == null ? 0 : fileList.size();
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    public static class EcgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.edit_type)
        TextView edit_type;
        @BindView(R.id.health_isshow)
        ImageView health_isshow;
        @BindArray(R.array.title_name_one)
        String[] title_name_one_array;

        public EcgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
