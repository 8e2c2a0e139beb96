/*
 * Shows a list of user addresses in a RecyclerView, with default addresses moved to the top.
 * Updata reorders the supplied list and keeps it as the backing data. Each row shows name, phone
 * and details, with a checked or unchecked icon set by the default flag. A tap on a row reports
 * that address and its position to the registered listener.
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
import com.zalleren.jchealth_aijiu.model.publicmode.UserAddress;
import com.zalleren.jchealth_aijiu.utils.Utils;

import java.util.List;

public class Address_Adapter  extends RecyclerView.Adapter< Address_Adapter.EcgViewHolder> {
    Context mycont;
    /**
     * Null until Updata is first called; getItemCount treats null as an empty list.
     */
    List<UserAddress> addresses;


    private OnItemClickListener onItemClickListener = null;

    public Address_Adapter(Context context) {
        mycont = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(UserAddress address, int position);
    }


    /**
     * The passed list is reordered in place and stored by reference, so later changes the caller
     * makes to it alter what the adapter holds without a refresh.
     */
    public void Updata(List<UserAddress> alldata) {
        alldata=Getaddresses(alldata);
        this.addresses = alldata;
        notifyDataSetChanged();

    }

    // Moves default addresses to the front of the list
    private List<UserAddress> Getaddresses( List<UserAddress> alldata){
        // Example with [A, B*, C, D*], where * marks default: at i=1, B moves to the front, giving
        // [B, A, C, D]; items after i keep their index, so each one is checked once; at i=3, D
        // moves up, giving [D, B, A, C], so the last default found ends up first.
        for (int i=0;i<alldata.size();i++){
            if(alldata.get(i).getIsDefault()){
                UserAddress address=alldata.get(i);
                alldata.remove(alldata.get(i));
                alldata.add(0,address);
            }
        }


        return  alldata;
    }



    @Override
    public  EcgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView =  LayoutInflater.from(mycont).inflate(R.layout.item_address, parent, false);
        return new EcgViewHolder(convertView);

    }


    @Override
    public void onBindViewHolder(EcgViewHolder holder, int position) {
        // The icon is chosen by the default flag; position is read at bind time and captured by
        // the click handler below.
        holder.address_itemimg.setImageResource((addresses.get(position).getIsDefault())?R.mipmap.address_itemimg:R.mipmap.address_itemimg_uncheck);
        holder.devices_type_name.setText(addresses.get(position).getName());
        holder.phone.setText(addresses.get(position).getPhone());
        holder.address.setText(addresses.get(position).getAddress_Details());
        // The listener receives the address at the position this row had when it was bound.
        holder.itemView.setOnClickListener(v -> {
            if (Utils.isFastClick(v.getId())) { return; }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick( addresses.get(position),position);

            }
        });
    }


    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();

    }

    @Override
    public long getItemId(int position) {
        return position;

    }


    public static class EcgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.address_itemimg)
        ImageView address_itemimg;
        @BindView(R.id.devices_type_name)
        TextView devices_type_name;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.address)
        TextView address;
        public EcgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
