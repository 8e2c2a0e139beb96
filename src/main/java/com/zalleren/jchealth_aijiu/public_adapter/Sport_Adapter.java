/*
 * Displays sport types as tiles with a background, an icon and a title, each styled by the type's
 * selection flag. The adapter owns the list and refills it through either addAll overload; the
 * two-argument one first passes the list and span count through Utils.AList. Clicks report the
 * tapped type and position to the listener without changing any flag. Any change of selection must
 * therefore come from the caller refilling the list.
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

public class Sport_Adapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The listener belongs to this adapter instance.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * This final list is never replaced; both addAll methods clear and refill it, so the lists
     * passed in are copied into it rather than kept.
     */
    private final List<SportType> mList = new ArrayList<>();

    public void addAll(List<SportType> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(List<SportType> list, int SPAN_COUNT) {
        mList.clear();
        // Stores whatever Utils.AList returns for the given span count, in place of the input
        // list.
        mList.addAll(Utils.AList(list, SPAN_COUNT));
        notifyItemRangeChanged(0, mList.size());

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflater = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_type, null);
        return new ViewHolder(inflater);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The bind-time position is kept as the row's tag.
        holder.itemView.setTag(position);
        final SportType type = mList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // Selected tiles use center_bule and the type's img_max drawable with one text colour;
        // unselected tiles use center_white, img_min and another colour.
        viewHolder.appCompatImageView.setBackgroundResource(type.isIsselect() ? R.mipmap.center_bule : R.mipmap.center_white);

        viewHolder.sport_type.setBackgroundResource(type.isIsselect() ? type.getImg_max() : type.getImg_min());

        viewHolder.multiplTextView.setText(type.getTitle());
        viewHolder.multiplTextView.setTextColor(Color.parseColor(type.isIsselect() ? "#80FFFFFF" : "#80848484"));

        viewHolder.itemView.setOnClickListener(view -> {


            // The position passed here is the one captured when the row was bound.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(type, position);
            }
        });

    }

    @Override
    public int getItemCount() {

        return mList.size();
    }


    public static class ViewHolder extends BaseViewHolder {


        @BindView(R.id.sport_type)

        AppCompatImageView sport_type;
        @BindView(R.id.sport_back)

        LinearLayout appCompatImageView;


        public LinearLayout getAppCompatImageView() {
            return appCompatImageView;
        }


        public AppCompatImageView getSport_type() {
            return sport_type;
        }

        public MultiplTextView getMultiplTextView() {
            return multiplTextView;
        }

        @BindView(R.id.sport_text)

        MultiplTextView multiplTextView;


        ViewHolder(View view) {

            super(view);

            ButterKnife.bind(this, view);


        }


    }

    public interface OnItemClickListener {
        void onItemClick(SportType data, int position);


    }


}
