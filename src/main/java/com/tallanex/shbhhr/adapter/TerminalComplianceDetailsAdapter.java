/*
 * Shows each standard entry of a terminal compliance details response as a labelled card. The
 * record supplies both the captions (the getters ending in name) and the values, so the layout
 * holds no fixed label text. Rows are inflated once, their eight text views are cached in a tagged
 * holder, and they are rebound on recycle from the list the caller passed in, which is held by
 * reference.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.TerminalComplianceDetailsDTO;

import java.util.List;

public class TerminalComplianceDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<TerminalComplianceDetailsDTO.StandardlistDTO> listBeans;

    public TerminalComplianceDetailsAdapter(Context context, List<TerminalComplianceDetailsDTO.StandardlistDTO> list){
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
        // Only new views go through inflation and findViewById; a recycled view returns its cached
        // holder from the tag.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_terminal_compliance_details,null);
            holder = new MyPerformanceViewHolder();
            holder.time = convertView.findViewById(R.id.time);
            holder.pos_type = convertView.findViewById(R.id.pos_type);
            holder.trade_title = convertView.findViewById(R.id.trade_title);
            holder.trade_number = convertView.findViewById(R.id.trade_number);
            holder.active_title = convertView.findViewById(R.id.active_title);
            holder.active_number = convertView.findViewById(R.id.active_number);
            holder.partner_title = convertView.findViewById(R.id.partner_title);
            holder.partner_number = convertView.findViewById(R.id.partner_number);
            convertView.setTag(holder);
        }else{
            holder = (MyPerformanceViewHolder) convertView.getTag();
        }

        // The fields pair up as caption and value: description, summed amount, state and end time.
        // Here pos_type is a TextView, not the icon used in the other details adapter.
        holder.time.setText(listBeans.get(position).getDescriptionname());
        holder.pos_type.setText(listBeans.get(position).getDescriptionstr());
        holder.trade_title.setText(listBeans.get(position).getAmountSumname());
        holder.trade_number.setText(listBeans.get(position).getAmountSum());
        holder.active_title.setText(listBeans.get(position).getStatename());
        holder.active_number.setText(listBeans.get(position).getState());
        holder.partner_title.setText(listBeans.get(position).getEndtimename());
        holder.partner_number.setText(listBeans.get(position).getEndtime());

        // A state without 已达标 is coloured red2 and any other state app_title. Both branches must
        // set a colour because rows are reused. For example, a met row placed into a view that
        // last showed an unmet row would otherwise stay red.
        if (listBeans.get(position).getState().indexOf("已达标")==-1){
            holder.active_number.setTextColor(context.getResources().getColor(R.color.red2));
        }else{
            holder.active_number.setTextColor(context.getResources().getColor(R.color.app_title));
        }


        return convertView;
    }

    class MyPerformanceViewHolder{

        TextView time,pos_type,trade_title,trade_number,active_title,active_number,partner_title,partner_number;

    }
}
