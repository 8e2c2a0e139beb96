/*
 * Shows one row per NotifyData record, each with a label, a hint sentence and an on/off switch,
 * and writes switch changes straight to storage through NotifyDataDaoManager. Rows are created in
 * onCreateViewHolder, routed by view type in bindData and filled in bindNormal. bindNormal takes
 * the label from the notify_array string resource at the row's own position. Whether a switch can
 * be tapped depends on the record with id 99, which is read again for each bound row. updateDate
 * swaps in a new list and redraws every row.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.db.daoManager.NotifyDataDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.NotifyData;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;

import java.util.List;

/**
 * 信息提醒 Adapter
 */
public class NotifyDataAdapter extends RecyclerViewBaseAdapter {


    final int VIEWTYPE_NORMAL = 0;


    final int VIEWTYPE_OTHER = 1;


    public NotifyDataAdapter(List<NotifyData> dataList) {
        super(dataList);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        BaseViewHolder viewHolder = null;
        View layout;
        switch (viewType)
        {
            case VIEWTYPE_NORMAL:
                layout = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent,false);
                viewHolder = new NormalViewHolder(layout);
                break;


            case VIEWTYPE_OTHER:
                layout = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent,false);
                viewHolder = new OtherViewHolder(layout);
                break;

        }
        return viewHolder;
    }


    /**
     * Every position reports type 0, so rows are inflated from item_notifydata as NormalViewHolder
     * and bound by bindNormal.
     */
    @Override
    public int getItemViewType(int position)
    {
        return 0;
    }


    @Override
    protected void bindData(BaseViewHolder baseHolder, int position)
    {
        switch (baseHolder.getItemViewType()) {
            case VIEWTYPE_NORMAL:
                bindNormal(baseHolder, position);
                break;

        }
    }

    @Override
    protected int getLayoutId(int viewType)
    {
        switch (viewType) {
            case VIEWTYPE_NORMAL:
                return R.layout.item_notifydata;
            case VIEWTYPE_OTHER:
                return R.layout.item_other_nofity;

        }
        return R.layout.item_notifydata;
    }

    public static class NormalViewHolder extends BaseViewHolder
    {
        @BindView(R.id.button_notify_name)
        TextView buttonNotifyName;
        @BindView(R.id.switch1)
        SwitchButton switch1;
        @BindView(R.id.textView_notifytips)
        TextView textViewNotifyTips;
        @BindArray(R.array.notify_array)
        String[] notifyArray;

        public NormalViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    public static class OtherViewHolder extends BaseViewHolder
    {

        public OtherViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }



    private void bindNormal(BaseViewHolder baseHolder, int position)
    {
        NormalViewHolder holder = (NormalViewHolder) baseHolder;
        NotifyData notifyData = (NotifyData) mDataList.get(position);
        // The label is picked from the string array by index, so the data list must not hold more
        // entries than notify_array, or this lookup throws ArrayIndexOutOfBoundsException.
        String name=holder.notifyArray[position];
        holder.buttonNotifyName.setText(name);
        String tips=holder.itemView.getContext().getString(R.string.show_screen);
        // The show_screen string is used as a format pattern that receives the label, so the hint
        // repeats the row's name.
        holder.textViewNotifyTips.setText(String.format(tips,name));

        if (notifyData.getEnable())
        {
            holder.switch1.setToggleOn(false);
        }
        else
        {
            holder.switch1.setToggleOff(false);
        }

            // Switches accept taps only while the id-99 record is enabled; otherwise they still
            // show the stored state.
            holder.switch1.setClickable(getAllEnable());
        // Each toggle writes the new state into this row's record and saves it at once; binding
        // the holder again replaces this listener with one for the newly bound record.
        holder.switch1.setOnToggleChanged(on -> {
            notifyData.setEnable(on);
            NotifyDataDaoManager.updateNotifyData(notifyData);
        });

    }


    private boolean getAllEnable()
    {
        NotifyData notifyData= NotifyDataDaoManager.getNotifyData(99L);
        return notifyData.getEnable();
    }

    public void updateDate(List<NotifyData> datalist) {
        this.mDataList = datalist;
        notifyDataSetChanged();
    }




}
