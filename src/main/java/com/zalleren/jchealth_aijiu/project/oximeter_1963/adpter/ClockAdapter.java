/*
 * Shows a list of alarm Clock entries in a RecyclerView and reports edits back through
 * onClockItemClickListener. Callers add entries one at a time with setData, which also supplies
 * the day-name labels. Each bind formats the time, decodes the week byte into a comma list of
 * those labels, picks the type text from clockArray and the type icon, and wires the tap,
 * long-press and toggle handlers. The toggle writes the new enabled flag straight into the Clock
 * held in list, so getClockList returns the edited objects once onUpdate fires. A long-press
 * callback removes the entry from list before onDelete fires.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.adpter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.model.Clock;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.dialog.Dialog1963Utils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;
import com.zalleren.jchealth_aijiu.views.public_views.FontView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import java.util.ArrayList;
import java.util.List;

public class ClockAdapter extends RecyclerView.Adapter {
    List<Clock> list;
    Activity activity;
    onClockItemClickListener onClockItemClickListener;
    /**
     * Day labels indexed 0 to 6, in the same order as the parts of the decoded week string; every
     * setData call replaces them.
     */
    String[] array;
    /**
     * Type labels: index 0 serves type 0 and types 6 and above, and index type-1 serves types 1 to
     * 5, so the array needs at least five entries.
     */
    String[] clockArray;
    int type = 0;
    public ClockAdapter(Activity activity, String[] clockArray,onClockItemClickListener onClockItemClickListener,int type) {
        this.activity = activity;
        this.onClockItemClickListener = onClockItemClickListener;
        this.clockArray = clockArray;
        this.type = type;
        list = new ArrayList<Clock>();
    }
    /**
     * Appends the clock rather than replacing the list, so one call per stored alarm builds the
     * list. array must be set before the first bind, because onBindViewHolder reads it.
     */
    public void setData(String[] array,Clock  clock){
        list.add(clock);
        this.array = array;
        notifyDataSetChanged();
    }
    public void clear(){
        list.clear();
    }
    public List<Clock> getClockList(){

        return list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clock_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        Clock clock=list.get(position);
        int h=clock.getHour();
        int m=clock.getMinute();

        // %02d pads to two digits, so hour 7 and minute 5 show as 07:05.
        String hourStr = String.format("%02d",h);
        String mStr = String.format("%02d",m);
        String content=clock.getContent();
        int type = clock.getType();
        clock.getType();
        int weekDay = clock.getWeek();

        String time=hourStr+":"+mStr;
        // The week byte is turned into a string and split on "-". The loop reads exactly seven
        // parts, so the split must yield at least seven. Each part equal to "1" adds array[i]
        // followed by a comma; parts 1,0,1,0,0,0,0 give array[0] + "," + array[2] + ",".
        String weekDayStr = ResolveUtil.getByteString((byte)weekDay);
        String weekdays[] = weekDayStr.split("-");
        String weeks = "";
        for (int i = 0; i < 7; i++) {
            if (weekdays[i].equals("1")) {
                weeks += array[i];
                weeks +=",";
            }

        }


        viewHolder.colok_tips.setText(content);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that the helper reports as too fast for this view's id is dropped.
                if (Utils.isFastClick(v.getId()))
                    return;
                onClockItemClickListener.onItemClick(clock);
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // When the delete dialog helper invokes this callback, the row is removed at the
                // holder's current adapter position rather than the bound position, because
                // earlier removals can shift rows after this bind. All rows are then rebound and
                // the removed clock is reported.
                Dialog1963Utils.DeleteColock(activity, () -> {
                    list.remove(holder.getAdapterPosition());
                    notifyItemRemoved(holder.getAdapterPosition());
                    notifyItemRangeChanged(0, list.size());
                    onClockItemClickListener.onDelete(clock);
                });
                // Returning true consumes the long press, so releasing the touch does not also run
                // the click listener.
                return true;
            }
        });
        // The switch is set to the flag stored in the Clock before the new toggle handler is
        // attached.
        if(clock.isEnable()) {
            viewHolder.switchCompatClock.setToggleOn(false);
        }else{
            viewHolder.switchCompatClock.setToggleOff(false);
        }
        // The handler edits the Clock captured at bind time and calls onUpdate with no argument,
        // so the listener must read the changed state back from the list.
        viewHolder.switchCompatClock.setOnToggleChanged(new SwitchButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                clock.setEnable(on);
                onClockItemClickListener.onUpdate();
            }
        });
        viewHolder.textClockTime.setText(time);
        // 下方绑定的，一个是提醒的内容，一个是闹钟提醒的类型图片ID
        if(type == 0 || type >= 6) {
            viewHolder.textContent.setText(clockArray[0]);
        }else{
            viewHolder.textContent.setText(clockArray[type-1]);
            int res = 0;
            // Types 1 and 5 share the normal icon, while types 2, 3 and 4 each have their own.
            if(type == 1 || type == 5){
                res = R.drawable.clock_normal_checked;
            }else if(type == 2) {
                res = R.drawable.clock_med_checked;
            }else if(type == 3) {
                res = R.drawable.clock_drink_checked;
            }else if(type == 4) {
                res = R.drawable.clock_food_checked;
            }
            viewHolder.img_status.setImageResource(res);
        }

        // With no day selected, weeks stays empty and the week text is not set. Otherwise the
        // trailing comma is cut, so "A,B," becomes "A,B".
        if(!TextUtils.isEmpty(weeks)) {
            viewHolder.textWeek.setText(weeks.substring(0, weeks.length() - 1));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView_clockitem_time)
        FontView textClockTime;
        @BindView(R.id.textView_clockitem_week)
        MultiplTextView textWeek;
        @BindView(R.id.textView_clockitem_content)
        AppCompatTextView textContent;
        @BindView(R.id.colok_tips)
        AppCompatTextView colok_tips;
        @BindView(R.id.clocklist_switch)
        SwitchButton switchCompatClock;
        @BindView(R.id.img_status)
        AppCompatImageView img_status;
        @BindView(R.id.ConstraintLayout_clock_setting)
        RelativeLayout ConstraintLayout_clock_setting;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }

    /**
     * Callbacks for a tap on a row, any switch change, and a delete carried out from the
     * long-press dialog.
     */
    public interface onClockItemClickListener {
       void onItemClick(Clock clock);
       void onUpdate();
       void onDelete(Clock clock);
    }

}
