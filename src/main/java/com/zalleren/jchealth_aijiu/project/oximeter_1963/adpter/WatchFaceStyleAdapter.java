/*
 * Lists a fixed count of watch-face previews and tracks one chosen entry. Each row loads a
 * drawable named drawableName followed by its position, and shows an in-use or use label. Tapping
 * a row makes it the only selected one and rebinds every row, so the previous label resets. The
 * listener is then told the tapped position.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.public_adapter.BaseViewHolder;
import com.zalleren.jchealth_aijiu.public_adapter.RecyclerViewBaseAdapter;

public class WatchFaceStyleAdapter extends RecyclerViewBaseAdapter {
    /**
     * -1 means no row is selected, because no position can equal it.
     */
    int selectedPosition = -1;
    int size;
    String drawableName;
    onItemClickListener listener;
    /**
     * The argument must be a boxed Integer. It is passed to the base class and then cast to int as
     * the item count, and drawableName stays null with this constructor.
     */
    public WatchFaceStyleAdapter(Object object) {
        super(object);
        size = (int)object;

    }
    public WatchFaceStyleAdapter(int size,String drawableName){
        this.size = size;
        this.drawableName = drawableName;
    }
    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        WatchDaceStyleViewHolder viewHolder = (WatchDaceStyleViewHolder) holder;
        Context context = holder.itemView.getContext();

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if(listener != null)
                        listener.onItemClick(position);
                }
            });

        viewHolder.ImageViewStyleSelected.setText(context.getString(selectedPosition == position?R.string.inuse:R.string.use));
        viewHolder.ImageViewStyleSelected.setClickable(selectedPosition == position);
        // The alpha byte 50 in the second colour makes the unselected label a faint version of the
        // same green.
        viewHolder.ImageViewStyleSelected.setTextColor(Color.parseColor(selectedPosition == position?"#006B62":"#50006B62"));

        // getIdentifier resolves the name at run time: drawableName "face" at position 3 looks up
        // the drawable face3. It returns 0 when no such drawable exists.
        int imageId = context.getResources().getIdentifier(drawableName+position, "drawable", context.getPackageName());
        viewHolder.ImageViewStyle.setImageResource(imageId);

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new WatchDaceStyleViewHolder(view);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Values above 64 map to the last item, so with 10 items 100 becomes 9. Values up to 64
        // are stored as given.
        this.selectedPosition = selectedPosition>64?getItemCount()-1:selectedPosition;
        notifyDataSetChanged();

    }
    @Override
    public int getItemCount() {
        return size;
    }
    public void setOnContactClickListener(onItemClickListener listener){
        this.listener = listener;
    }
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_watchface_style;
    }
    public static class WatchDaceStyleViewHolder extends BaseViewHolder {
        @BindView(R.id.ImageView_style)
        ImageView ImageViewStyle;
        @BindView(R.id.iv_style_selected)
        AppCompatTextView ImageViewStyleSelected;
        public WatchDaceStyleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onItemClickListener{
        void onItemClick(int position);
    }
}
