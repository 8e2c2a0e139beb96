/*
 * Shows search results as rows of a name, an info text and a marker icon, styled by each result's
 * check flag. SetData and Clear change the list and redraw it. A row click leaves only the clicked
 * result checked and then passes that result and its position to the registered listener. Without
 * a listener, clicks neither change the check flags nor report anything.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.publicmode.Search;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    List<Search> Details;
    Context context;
    private OnItemClickListener onItemClickListener = null;

    public SearchAdapter(Context context) {
        this.context = context;
        Details = new ArrayList<>();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    /**
     * Clears the list object itself, so a list handed in through SetData is also emptied for its
     * owner.
     */
    public void Clear() {
        Details.clear();
        notifyDataSetChanged();
    }

    public void SetData(List<Search> detailList)

    {

        // Stores the caller's list without copying, so later changes to that list appear after the
        // next redraw.
        this.Details = detailList;

        notifyDataSetChanged();

    }

    @Override

    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search, viewGroup, false));

    }


    @Override

    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final Search sleepDetail = Details.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.locatin_name.setText(sleepDetail.getName());
        viewHolder.locatin_info.setText(sleepDetail.getInfo());

        // Checked rows get a highlight text colour and the address_item icon sized dp_13 by dp_22.
        // Unchecked rows get another text colour and address_item_uncheck at dp_14 by dp_14.
        if (sleepDetail.isCheck()) {
            viewHolder.locatin_name.setTextColor(Color.parseColor("#5DC2D0"));
            viewHolder.imageview.setImageResource(R.mipmap.address_item);
            ImageUtils.SettingImageViewHW(viewHolder.imageview, context.getResources().getDimensionPixelSize(R.dimen.dp_13), context.getResources().getDimensionPixelSize(R.dimen.dp_22));
        } else {
            viewHolder.locatin_name.setTextColor(Color.parseColor("#121212"));
            viewHolder.imageview.setImageResource(R.mipmap.address_item_uncheck);
            ImageUtils.SettingImageViewHW(viewHolder.imageview, context.getResources().getDimensionPixelSize(R.dimen.dp_14), context.getResources().getDimensionPixelSize(R.dimen.dp_14));
        }


        //点击事件

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                if (onItemClickListener != null) {
                    // Sets the clicked row's flag and clears every other one, then redraws all
                    // rows so the previous selection loses its styling before the listener runs.
                    for (int i = 0; i < Details.size(); i++) {
                        if (i == position) {
                            Details.get(i).setCheck(true);
                        } else {
                            Details.get(i).setCheck(false);
                        }
                    }
                    notifyDataSetChanged();
                    onItemClickListener.onItemClick(sleepDetail, position);

                }

            }

        });


    }


    @Override

    public int getItemCount() {

        // Returns 0 when SetData was given null.
        return Details == null ? 0 : Details.size();

    }


    public interface OnItemClickListener {

        void onItemClick(Search data, int position);


    }


    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.locatin_name)

        TextView locatin_name;
        @BindView(R.id.locatin_info)

        TextView locatin_info;

        @BindView(R.id.ioc_img)

        ImageView imageview;


        ViewHolder(View view) {

            super(view);

            ButterKnife.bind(this, view);


        }


    }


}
