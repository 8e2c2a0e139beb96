/*
 * Lists the pace segments of a workout as rows, each with a 1-based segment number, a bar whose
 * length follows the segment's pace, and a formatted time. bindData copies the row's
 * ConstraintLayout constraints, sets horizontal weights for the number button, spacer and progress
 * bar from getWidth, and applies them back. Bar length is therefore relative to maxPace. The
 * segment whose pace equals minPace gets a different progress drawable.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.publicmode.sport.PaceData;
import com.zalleren.jchealth_aijiu.utils.DateUtils;

import java.util.List;

public class PaceAdapter  extends RecyclerViewBaseAdapter<PaceData> {
    float maxPace;
    float minPace;

    private static final String TAG ="PaceAdapter";

    /**
     * Leaves maxPace and minPace at 0; only the three-argument constructor sets the bounds used
     * for bar length and highlighting.
     */
    public PaceAdapter(List Details) {
        super(Details);
    }

    public PaceAdapter(List Details, float maxPace, float minPace) {
        super(Details);
        this.maxPace = maxPace;
        this.minPace = minPace;
    }

    @Override
    protected void bindData(BaseViewHolder baseHolder, int position) {
        PaceViewHolder holder = (PaceViewHolder) baseHolder;
        ConstraintSet constraintSet=new ConstraintSet();
        constraintSet.clone(holder.ConstraintLayoutPace);

            float width = getWidth(holder.ConstraintLayoutPace, position);

        float pace = mDataList.get(position).getPace();
        int progress = R.drawable.home_progressbar;
        // This is an exact float comparison, so only a pace identical to the minPace passed in
        // selects maxpace_progressbar.
        if (pace==minPace){
            progress = R.drawable.maxpace_progressbar;
        }

        Drawable drawable= holder.itemView.getContext().getResources().getDrawable(progress);
        holder.progressBarPace.setProgressDrawable(drawable);


        // The bar weight is kept at 1.5 or more, so segments with small pace values still get a
        // visible bar.
        if (width<1.5){
            width=1.5f;
        }
        // The three weights always add up to 10. For example, pace 300 with maxPace 400 gives
        // width 6, leaving weight 3 for the spacer; a pace equal to maxPace gives 8 and 1.
        constraintSet.setHorizontalWeight(R.id.bt_pace_count, 1);
        constraintSet.setHorizontalWeight(R.id.space,9-width);
        constraintSet.setHorizontalWeight(R.id.progressBar_pace, width);

        constraintSet.applyTo(holder.ConstraintLayoutPace);

        holder.btPaceCount.setText(position+1+"");
        if (mDataList.get(position).isDistanceFinish()){
            holder.tvPaceValue.setText(DateUtils.getPaceTime((int) pace));
        }
        else {
            long time = mDataList.get(position).getTime();
            // An unfinished segment shows the Lessthan1km text followed by its elapsed time
            // instead of its pace.
            holder.tvPaceValue.setText(holder.itemView.getContext().getString(R.string.Lessthan1km)+DateUtils.getPaceTime((int) time));
        }
    }

    private float getWidth(ConstraintLayout ConstraintLayout,int position) {
        PaceData PaceData = mDataList.get(position);

        float pace=PaceData.getPace();

        // A finished segment scales its pace against maxPace onto the range 0 to 8; an unfinished
        // one gets a fixed width of 5.
        if (PaceData.isDistanceFinish()){
            return  (pace/maxPace)*8;
        }
        else return 5;

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        PaceViewHolder viewHolder = new PaceViewHolder(layout);
        return viewHolder;    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_pace;
    }

    public class PaceViewHolder extends BaseViewHolder {
        @BindView(R.id.progressBar_pace)
        ProgressBar progressBarPace;
        @BindView(R.id.bt_pace_count)
        Button btPaceCount;
        @BindView(R.id.ConstraintLayout_pace)
        ConstraintLayout ConstraintLayoutPace;
        @BindView(R.id.tv_pace_value)
        TextView tvPaceValue;
        @BindView(R.id.space)
        Space space;

        public PaceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
