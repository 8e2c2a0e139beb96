/*
 * Shows feedback options as toggle buttons in which the last entry acts as an exclusive choice.
 * Choosing it clears every other option, while choosing any other option clears it. The list lives
 * in a static field, so it is shared by every FeedAdapter instance and read by checkinfo without
 * an instance.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.publicmode.FeedbackData;

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.EcgViewHolder> {
    protected static List<FeedbackData> feedbackData;
    Context mycont;

    public FeedAdapter(Context mycont) {
        this.mycont = mycont;
        // Each new adapter replaces the shared list with an empty one, so rows appear only after
        // SetData.
        feedbackData = new ArrayList<>();
    }

    public void SetData(List<FeedbackData> feedbackData) {
        // The parameter shadows the static field, so this marks the last entry of the incoming
        // list as checked before it is stored. The list must be non-empty, or get(-1) throws.
        feedbackData.get(feedbackData.size() - 1).setCheck(true);
        FeedAdapter.feedbackData = feedbackData;
        notifyDataSetChanged();
    }

    /**
     * Joins the info of every checked entry, each followed by a comma: checked "A" and "C" give
     * "A,C,". With nothing checked it returns an empty string.
     */
    public static String checkinfo() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < feedbackData.size(); i++) {
            if (feedbackData.get(i).isCheck()) {
                stringBuilder.append(feedbackData.get(i).getInfo());
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public EcgViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mycont).inflate(R.layout.item_feed, viewGroup, false);
        return new EcgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EcgViewHolder viewHolder, int i) {
        viewHolder.button_info.setText(feedbackData.get(i).getInfo());
        viewHolder.button_info.setBackground(feedbackData.get(i).isCheck() ? mycont.getDrawable(R.drawable.button_mian) : mycont.getDrawable(R.drawable.button_mian_uncheck));
        viewHolder.button_info.setTextColor(feedbackData.get(i).isCheck() ? Color.WHITE : Color.BLACK);
        viewHolder.button_info.setOnClickListener(v -> {
            // Tapping the last entry unchecks all others and checks it, and a full refresh is used
            // because any row may change.
            if (i == feedbackData.size() - 1) {
                for (int j = 0; j < feedbackData.size(); j++)
                    feedbackData.get(j).setCheck(j == feedbackData.size() - 1);
                notifyDataSetChanged();
            } else {
                // Tapping another entry first clears the last one if it was checked, then flips
                // this entry, refreshing only the rows touched.
                if (feedbackData.get(feedbackData.size() - 1).isCheck()) {
                    feedbackData.get(feedbackData.size() - 1).setCheck(false);
                    notifyItemChanged(feedbackData.size() - 1);
                }
                feedbackData.get(i).setCheck(!feedbackData.get(i).isCheck());
                notifyItemChanged(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return feedbackData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public static class EcgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.button_info)
        TextView button_info;

        public EcgViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

}
