/*
 * Fills a list-style AdapterView with machine activation records, one row per
 * MachineActiveDetailListBean, showing merchant name, activation date, user and SN. getView
 * inflates the row layout only when no recycled row is offered. It keeps the four text views and
 * the container in a holder set as the view tag, and rebinds that holder on every call. The first
 * row is painted with the gapColor resource and every other row is white.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.EPOSActivationDTO;

import java.util.List;

public class MPOSActiveAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read by position in getCount, getItem and getView; the constructor stores the reference
     * without copying it.
     */
    private List<EPOSActivationDTO.MachineActiveDetailListBean> listBeans;

    public MPOSActiveAdapter(Context context, List<EPOSActivationDTO.MachineActiveDetailListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MPOSActiveViewHolder mposActiveViewHolder;
        // A null convertView means the AdapterView has no recycled row to offer, so the layout is
        // inflated and its views are looked up once.
        if (convertView == null) {
            mposActiveViewHolder=new MPOSActiveViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_mpos_active_item, null);
            mposActiveViewHolder.customer_name=convertView.findViewById(R.id.customer_name);
            mposActiveViewHolder.register_time=convertView.findViewById(R.id.register_time);
            mposActiveViewHolder.user_name=convertView.findViewById(R.id.user_name);
            mposActiveViewHolder.pos_number=convertView.findViewById(R.id.pos_number);
            mposActiveViewHolder.layout= convertView.findViewById(R.id.layout);
            convertView.setTag(mposActiveViewHolder);
        } else {
            // A reused row carries the holder tagged when it was inflated, so no findViewById
            // calls are repeated.
            mposActiveViewHolder= (MPOSActiveViewHolder) convertView.getTag();
        }
        mposActiveViewHolder.customer_name.setText(listBeans.get(position).getMerchantName());
        mposActiveViewHolder.register_time.setText(listBeans.get(position).getActiveDate());
        mposActiveViewHolder.user_name.setText(listBeans.get(position).getUsePerson());
        mposActiveViewHolder.pos_number.setText(listBeans.get(position).getSN());
        // Both branches are needed because rows are recycled: a view first shown at position 0 and
        // later reused for position 5 would keep the gap color if the else branch did not reset it
        // to white.
        if(position==0){
            mposActiveViewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.gapColor));
        }else {
            mposActiveViewHolder.layout.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    class MPOSActiveViewHolder{
        TextView customer_name;
        TextView register_time;
        TextView user_name;
        TextView pos_number;
        LinearLayout layout;
    }
}
