/*
 * Shows each merchant compliance record as one row with its standard level, standard amount,
 * summed amount, start and end times, and an icon for whether the standard is met. The adapter
 * keeps the caller's list by reference, so edits to that list appear once the owner calls
 * notifyDataSetChanged. Each row view is inflated once, its child views are cached in a holder
 * stored as the view's tag, and the row is rebound whenever the list recycles it.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.TerminalComplianceDetailsDTO;

import java.util.List;

public class TerminalComplianceDetails2Adapter extends BaseAdapter {
    private Context context;
    private List<TerminalComplianceDetailsDTO.MercDTO> listBeans;

    public TerminalComplianceDetails2Adapter(Context context, List<TerminalComplianceDetailsDTO.MercDTO> list){
        this.context = context;
        this.listBeans = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyPerformanceViewHolder holder;
        // A recycled row already carries the holder set in this branch, so the id lookups run only
        // once for each inflated view.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_terminal_compliance_datails2,null);
            holder = new MyPerformanceViewHolder();
            holder.time = convertView.findViewById(R.id.time);
            holder.pos_type = convertView.findViewById(R.id.pos_type);
            holder.trade_title = convertView.findViewById(R.id.trade_title);
            holder.trade_number = convertView.findViewById(R.id.trade_number);
            holder.time1 = convertView.findViewById(R.id.time1);
            holder.time2 = convertView.findViewById(R.id.time2);
            convertView.setTag(holder);
        }else{
            holder = (MyPerformanceViewHolder) convertView.getTag();
        }

        // The view ids do not match the data they show: time gets the standard level and
        // trade_title gets the standard amount.
        holder.time.setText(listBeans.get(position).getStandardlevel());
        holder.trade_title.setText(listBeans.get(position).getStandardAmount());
        holder.trade_number.setText(listBeans.get(position).getAmountSum());
        holder.time1.setText(listBeans.get(position).getStarttime());
        holder.time2.setText(listBeans.get(position).getEndtime());

        // The icon is chosen by a substring test: a state without 已达标 (reached standard) gets the
        // not-met icon. Both branches set an image so a recycled row never keeps the icon of the
        // item it showed before.
        if (listBeans.get(position).getState().indexOf("已达标")==-1){
            holder.pos_type.setImageResource(R.mipmap.weidabiao);
        }else{
            holder.pos_type.setImageResource(R.mipmap.dabiao);
        }


        return convertView;
    }

    class MyPerformanceViewHolder{

        TextView time,trade_title,trade_number,time1,time2;

        ImageView pos_type;

    }
}
