/*
 * Shows a fixed number of watch face previews and marks one as selected. The count comes from the
 * constructor, each row's image is looked up by name as drawableName plus the position, and
 * selectedPosition decides which row reads as in use. A row tap or setSelectedPosition changes the
 * selection and redraws every row. A tap also reports the position to the listener registered
 * through setOnContactClickListener.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051.adpter;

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

public class WatchFaceStyleAdapter2051 extends RecyclerViewBaseAdapter {
    /**
     * -1 matches no row, so every row starts with the use label.
     */
    int selectedPosition = -1;
    onItemClickListener listener;
    /**
     * This value is the item count itself; no data list backs the rows.
     */
    int size;
    String drawableName;

    public interface onItemClickListener {
        void onItemClick(int position);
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

    public WatchFaceStyleAdapter2051(int size,String drawableName) {
        this.size = size;
        this.drawableName=drawableName;
    }
    public WatchFaceStyleAdapter2051(Object data) {
        super(data);
        // data must be an Integer, or this cast throws ClassCastException.
        this.size = (int)data;
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, int i) {
        WatchDaceStyleViewHolder holder = (WatchDaceStyleViewHolder) baseViewHolder;
        Context context = holder.itemView.getContext();
        // The listener captures this final copy and reports the position the row had when it was
        // bound.
        final int position = i;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // A full redraw is needed because the previously selected row must switch back to
                // the use label too.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        // The selected row shows the in-use text, stays clickable and uses the opaque color. Every
        // other row shows the use text in the same color with alpha 0x50.
        holder.ImageViewStyleSelected.setText(selectedPosition == position ? context.getString(R.string.inuse) : context.getString(R.string.use));
        holder.ImageViewStyleSelected.setClickable(selectedPosition == position);
        holder.ImageViewStyleSelected.setTextColor(Color.parseColor(selectedPosition == position ? "#006B62" : "#50006B62"));

        // getIdentifier returns 0 when no drawable has that name. For example, drawableName "face"
        // and i 4 look up the drawable "face4".
        int resId = context.getResources().getIdentifier( drawableName+ i, "drawable", context.getPackageName());
        holder.ImageViewStyle.setImageResource(resId); // 设置图像资源

    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_watchface_style2051;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        WatchDaceStyleViewHolder viewHolder = new WatchDaceStyleViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Positions above 64 are clamped to the last row, so with size 10, setSelectedPosition(70)
     * selects 9. Values up to 64 are stored unchanged. Every row is then redrawn.
     */
    public void setSelectedPosition(int pos) {
        // 设置当前选中的位置
        if (pos > 64) {
            selectedPosition = getItemCount() - 1;
        } else {
            selectedPosition = pos;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns the count passed to the constructor.
        return size;
    }

    public void setOnContactClickListener(onItemClickListener myListener) {
        this.listener = myListener;
    }


}
