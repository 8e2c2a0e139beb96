/*
 * Shows guide pages from a list of TextBean, one row per bean, with its drawable in a GuideInmage
 * and its text in a TextView. SetData swaps in a new list and redraws every row.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.publicmode.TextBean;
import com.zalleren.jchealth_aijiu.views.public_views.GuideInmage;

import java.util.ArrayList;
import java.util.List;

public class GuidepagesAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    List<TextBean> Details;
    Context context;

    public GuidepagesAdapter(Context context) {
        this.context = context;
        Details = new ArrayList<>();
    }

    /**
     * The list is stored by reference, so later changes to it appear only after another notify
     * call. A null list gives zero rows.
     */
    public void SetData(List<TextBean> details) {
        this.Details = details;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activitypage_guide, parent, false));
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        // getmIddrawable is used as a drawable resource ID, so it must name an existing resource.
        viewHolder.guid_img.setImageResource(Details.get(position).getmIddrawable());
        viewHolder.guid_text.setText(Details.get(position).getmContent());
    }

    @Override
    public int getItemCount() {
        return Details == null ? 0 : Details.size();
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.guide_img)
        GuideInmage guid_img;
        @BindView(R.id.guide_name)
        TextView guid_text;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
