/*
 * Lists the models within one device category. Updata sets the array that decides how many rows
 * there are, together with the category number. onBindViewHolder then picks each row's image, name
 * and description from fixed resources by the pair of category and position, and the array's
 * strings themselves are never shown. A row click passes through Utils.isFastClick and then
 * reaches the listener with the category and position.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.utils.Utils;

public class Devices_type_itemAdapter extends RecyclerView.Adapter<Devices_type_itemAdapter.EcgViewHolder> {
    /**
     * Only its length is read, as the item count, and null gives an empty list.
     */
    String[] devicesdata;
    Context mycont;
    /**
     * Category number matched in onBindViewHolder; it is 0 until Updata is first called.
     */
    int thistype;
    private OnItemClickListener onItemClickListener = null;

    public Devices_type_itemAdapter(Context mycont) {
        this.mycont = mycont;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both values are replaced together and notifyDataSetChanged redraws every row, so the row
     * count and the category stay consistent. Calling this with a new type is how the list
     * switches category.
     */
    public void Updata(String[] devicesdata, int thistype) {
        this.devicesdata = devicesdata;
        this.thistype = thistype;
        notifyDataSetChanged();
    }

    @Override
    public EcgViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mycont).inflate(R.layout.item_devices_type_item, viewGroup, false);
        return new EcgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EcgViewHolder viewHolder, int i) {
        // Only categories 6, 0, 2 and 8 set any content. For any other value, and for positions
        // past those handled in a case, the views keep what a recycled holder last showed or the
        // layout's defaults.
        switch (thistype) {
            case 6://额温枪
                // Position decides the model. For example, with thistype 6 and a three-entry
                // array, row 1 shows device_1657 with the device1657 strings, and row 2 reuses the
                // same image with the device1657W strings.
                if (i == 0) {
                    viewHolder.devices_type_img.setBackgroundResource(R.mipmap.device_1911);
                    viewHolder.devices_type_name.setText(mycont.getResources().getString(R.string.device1911_name));
                    viewHolder.devices_type_info.setText(mycont.getResources().getString(R.string.device1911_info));
                } else if (i == 1) {
                    viewHolder.devices_type_img.setBackgroundResource(R.mipmap.device_1657);
                    viewHolder.devices_type_name.setText(mycont.getResources().getString(R.string.device1657_name));
                    viewHolder.devices_type_info.setText(mycont.getResources().getString(R.string.device1657_info));
                } else if (i == 2) {
                    viewHolder.devices_type_img.setBackgroundResource(R.mipmap.device_1657);
                    viewHolder.devices_type_name.setText(mycont.getResources().getString(R.string.device1657W_name));
                    viewHolder.devices_type_info.setText(mycont.getResources().getString(R.string.device1657W_info));
                }
                break;
            case 0://心电仪
                if (i == 0) {
                    viewHolder.devices_type_img.setBackgroundResource(R.mipmap.devices_1963);
                    viewHolder.devices_type_name.setText(mycont.getResources().getString(R.string.titlename_1963));
                    viewHolder.devices_type_info.setText(mycont.getResources().getString(R.string.infoitem_1963));
                } else if (i == 1) {
                    viewHolder.devices_type_img.setBackgroundResource(R.mipmap.devices_2032);
                    viewHolder.devices_type_name.setText(mycont.getResources().getString(R.string.title_name_2032));
                    viewHolder.devices_type_info.setText(mycont.getResources().getString(R.string.title_name_info));
                } else if (i == 2) {
                    viewHolder.devices_type_img.setBackgroundResource(R.mipmap.devices_2051);
                    viewHolder.devices_type_name.setText(mycont.getResources().getString(R.string.title_name_2051));
                    viewHolder.devices_type_info.setText(mycont.getResources().getString(R.string.title_name_info_2051));
                }
                break;
            case 2://血氧仪
                // Only row 0 is filled here, so with an array longer than one entry the later rows
                // are left unfilled.
                if (i == 0) {
                    viewHolder.devices_type_img.setBackgroundResource(R.mipmap.devices_1791);
                    viewHolder.devices_type_name.setText(mycont.getResources().getString(R.string.device_item_name2));
                    viewHolder.devices_type_info.setText(mycont.getResources().getString(R.string.device_item_info2));
                }
                break;
            case 8://一体机
                // There is no position check in this case, so every row shows the same
                // integrated-machine image and text.
                viewHolder.devices_type_img.setBackgroundResource(R.mipmap.devices_integrated_machineitem);
                viewHolder.devices_type_name.setText(mycont.getResources().getString(R.string.device_item_name_integrated_machine));
                viewHolder.devices_type_info.setText(mycont.getResources().getString(R.string.device_item_integrated_machine));
                break;
        }
        viewHolder.itemView.setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) {
                return;
            }
            if (onItemClickListener != null) {
                // thistype is read when the click happens, not when the row was bound, while i is
                // the position captured at bind time.
                onItemClickListener.onItemClick(thistype, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return devicesdata == null ? 0 : devicesdata.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public static class EcgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.devices_type_img)
        ImageView devices_type_img;
        @BindView(R.id.devices_type_name)
        TextView devices_type_name;
        @BindView(R.id.devices_type_info)
        TextView devices_type_info;

        public EcgViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int type, int i);
    }
}
