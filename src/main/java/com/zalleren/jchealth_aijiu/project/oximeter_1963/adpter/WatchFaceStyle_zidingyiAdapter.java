/*
 * Lists watch-face previews loaded by drawable name, drawableName plus the position, and marks one
 * chosen entry with a visible check image. Taps on any row go to the listener. A tap on row 0
 * leaves the selection unchanged, so row 0 never becomes selected through a tap, while a tap on
 * row 1 or later selects it and rebinds all rows. Callers can also set or read the selection
 * directly.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.public_adapter.BaseViewHolder;
import com.zalleren.jchealth_aijiu.public_adapter.RecyclerViewBaseAdapter;

public class WatchFaceStyle_zidingyiAdapter extends RecyclerViewBaseAdapter {
    /**
     * -1 keeps every check hidden.
     */
    int selectedPosition = -1;
    String drawableName;
    int size;

    public WatchFaceStyle_zidingyiAdapter(Object object) {
        super(object);
        // A boxed Integer is expected here; it becomes the item count, and drawableName stays
        // null.
        size = (int) object;

    }

    /**
     * Unlike setSelectedPosition in WatchFaceStyleAdapter, no range mapping is applied. A value
     * outside 0 to size-1 simply shows no check.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
    public WatchFaceStyle_zidingyiAdapter(int size, String drawableName){
        this.size = size;
        this.drawableName = drawableName;
    }
    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        WatchDaceStyleViewHolder viewHolder = (WatchDaceStyleViewHolder) holder;
        Context context = holder.itemView.getContext();

            viewHolder.itemView.setOnClickListener(view -> {
                if(position != 0){
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
                if(listener != null)
                    listener.onItemClick(position);
            });


        // Only the selected row shows its check and accepts clicks on it. INVISIBLE keeps the
        // check's space on the other rows, so their layout does not shift.
        viewHolder.ImageViewStyleSelected.setVisibility(selectedPosition == position?View.VISIBLE:View.INVISIBLE);
        viewHolder.ImageViewStyleSelected.setClickable(selectedPosition == position);
        // The drawable id is resolved by name at run time: drawableName "bg" at position 2 looks
        // up bg2.
        int imageId = context.getResources().getIdentifier(drawableName+position, "drawable", context.getPackageName());
        viewHolder.ImageViewStyle.setImageResource(imageId);

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new WatchDaceStyleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return size;
    }
    public void setOnContactClickListener(onItemClickListener listener){
        this.listener = listener;
    }
    onItemClickListener listener;
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_watchface_zidingyi_style;
    }
    public static class WatchDaceStyleViewHolder extends BaseViewHolder {
        @BindView(R.id.ImageView_style)
        AppCompatImageView ImageViewStyle;
        @BindView(R.id.iv_style_selected)
        AppCompatImageView ImageViewStyleSelected;
        public WatchDaceStyleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onItemClickListener{
        void onItemClick(int position);
    }
}
