/*
 * Binds a caller-owned list of inactive terminal records to ListView rows of four text fields. A
 * row layout is inflated only when no recycled view is passed in. Its TextViews are looked up once
 * and kept in a holder stored as the view's tag. Every getView call rewrites all four texts from
 * the record at that position, putting fixed prefixes before the SN, the stock-in time and the
 * reward deadline.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.NoActivationDTO;

import java.util.List;

/**
 * Terminals not yet activated: SN, user, stock-in date and reward deadline per row.
 */
public class NoActivationAdapter extends BaseAdapter {
    private List<NoActivationDTO.MachineActiveDetailListBean> list;
    private Context context;

    public NoActivationAdapter(List<NoActivationDTO.MachineActiveDetailListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // Every view this adapter creates gets its ItemViewHolder tag in this branch, and the else
        // branch casts that tag back; a recycled view tagged with anything else would fail the
        // cast.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_no_activation_item, null);
            holder.sn_number = convertView.findViewById(R.id.sn_number);
            holder.use_person = convertView.findViewById(R.id.use_person);
            holder.warehousing_time = convertView.findViewById(R.id.warehousing_time);
            holder.award_deadline = convertView.findViewById(R.id.award_deadline);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        NoActivationDTO.MachineActiveDetailListBean bean = list.get(position);
        holder.sn_number.setText("SN:" + bean.getSN());
        // Only the user field is guarded against null. The prefixed fields are joined by string
        // concatenation, which turns a null value into the text "null", e.g. "SN:null".
        holder.use_person.setText(bean.getUsePerson() == null ? "" : bean.getUsePerson());
        holder.warehousing_time.setText("入库时间:" + bean.getWarehousingTime());
        holder.award_deadline.setText("奖励截止:" + bean.getAwardDeadLine());
        return convertView;
    }

    class ItemViewHolder {
        TextView sn_number;
        TextView use_person;
        TextView warehousing_time;
        TextView award_deadline;
    }
}
