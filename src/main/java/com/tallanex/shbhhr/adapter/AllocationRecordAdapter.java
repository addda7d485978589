/*
 * Feeds a ListView from a list of distribution records held by reference, one row per record.
 * getView reuses recycled rows through a RecordViewHolder stored as the row tag, so the view
 * lookups run once per inflated row. It then writes the receiver, terminal count, time and SN
 * range.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.AllocationRecordDTO;

import java.util.List;

/**
 * Terminal allocation records. Each row shows the receiver, the number of terminals, the time and
 * the SN range.
 */
public class AllocationRecordAdapter extends BaseAdapter {
    private Context context;
    private List<AllocationRecordDTO.DistributionRecordListBean> list;

    public AllocationRecordAdapter(Context context, List<AllocationRecordDTO.DistributionRecordListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since size is called on it directly; an empty list gives no
        // rows.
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
        RecordViewHolder holder;
        if (convertView == null) {
            holder = new RecordViewHolder();
            // Inflated with a null parent, so the layout parameters on the item layout's root are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_allocation_record_item, null);
            holder.receiver = convertView.findViewById(R.id.receiver);
            holder.number = convertView.findViewById(R.id.number);
            holder.time = convertView.findViewById(R.id.time);
            holder.sn = convertView.findViewById(R.id.sn);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        AllocationRecordDTO.DistributionRecordListBean bean = list.get(position);
        holder.receiver.setText(bean.getReceiver());
        // Example: a count of 5 is shown as "5台".
        holder.number.setText(bean.getNumsTerminalOperation() + "台");
        holder.time.setText(bean.getTimeOperation());
        // Example: start A001 and end A010 show as "SN:A001-A010"; a null end prints as "null".
        holder.sn.setText("SN:" + bean.getStartSN() + "-" + bean.getEndSN());
        return convertView;
    }

    class RecordViewHolder {
        TextView receiver;
        TextView number;
        TextView time;
        TextView sn;
    }
}
