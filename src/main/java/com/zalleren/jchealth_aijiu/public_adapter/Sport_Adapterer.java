/*
 * Shows a list of SportType entries as selectable tiles in a RecyclerView. Callers replace the
 * whole list through addAll, optionally passing it through Utils.AList with a sport id first, and
 * each replacement redraws every row. onBindViewHolder styles each tile from its isIsselect flag
 * and forwards taps to the registered OnItemClickListener, which receives the bound item and its
 * position.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.publicmode.SportType;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import java.util.ArrayList;
import java.util.List;

public class Sport_Adapterer extends RecyclerView.Adapter<BaseViewHolder> {


    /**
     * The adapter's own copy of the displayed items. It is cleared and refilled but never
     * reassigned, so the adapter keeps one list for its lifetime.
     */
    private final List<SportType> mList = new ArrayList<>();

    public void addAll(List<SportType> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
    public void addAll(List<SportType> list,int Sport_id) {
        mList.clear();
        // Stores what Utils.AList returns for the list and Sport_id instead of the list itself.
        mList.addAll(Utils.AList(list,Sport_id));
        notifyDataSetChanged();
    }


    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.sport_back)
        LinearLayout appCompatImageView;
        @BindView(R.id.sport_type)
        AppCompatImageView sport_type;
        @BindView(R.id.sport_text)
        MultiplTextView multiplTextView;

        public LinearLayout getAppCompatImageView() {
            return appCompatImageView;
        }

        public AppCompatImageView getSport_type() {
            return sport_type;
        }

        public MultiplTextView getMultiplTextView() {
            return multiplTextView;
        }

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the three @BindView fields from the inflated item_sport_type row.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_type, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        final SportType parity_data = mList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Selected tiles get the center_bule background, the getImg_max image and white text at
        // 0x80 alpha (about half opacity). Unselected tiles get center_white, getImg_min and grey
        // text at the same alpha.
        viewHolder.getAppCompatImageView().setBackgroundResource(parity_data.isIsselect()? R.mipmap.center_bule:R.mipmap.center_white);
        viewHolder.getSport_type().setBackgroundResource(parity_data.isIsselect()? parity_data.getImg_max():parity_data.getImg_min());
        viewHolder.getMultiplTextView().setText(parity_data.getTitle());
        viewHolder.getMultiplTextView().setTextColor(Color.parseColor(parity_data.isIsselect()?"#80FFFFFF":"#80848484"));
        // The listener captures this bind's item and position. Taps do nothing until
        // setOnItemClickListener has been called with a non-null listener.
        viewHolder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(parity_data, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Listener for this adapter instance only, kept until it is replaced or the adapter is released.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SportType structure, int position);
    }
}
