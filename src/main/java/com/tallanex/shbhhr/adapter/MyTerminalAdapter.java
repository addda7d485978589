/*
 * Binds a shared list of terminal records to rows showing the SN, machine type, user, trade amount
 * and a dated label. A holder stored in the row's tag caches the five text views across recycling.
 * The public stocked flag only switches the label in front of the date; the date field shown is
 * the same in both modes.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.MyTerminalDTO;

import java.util.List;

/**
 * Activated (or stocked) terminals: SN, machine type, user, trade amount and activation (or stocking) date per row.
 */
public class MyTerminalAdapter extends BaseAdapter {
    private Context context;
    private List<MyTerminalDTO.MercBean> list;
    /** Whether the rows are stocked terminals, dated by their stocking time. */
    public boolean stocked;

    /**
     * stocked is not set here and starts false, so rows carry the activation label until the field
     * is changed and the list redraws.
     */
    public MyTerminalAdapter(Context context, List<MyTerminalDTO.MercBean> list) {
        this.context = context;
        this.list = list;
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
        // A new row is inflated and its five views are found once; recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_my_terminal_list_item, null);
            holder.sn_number = convertView.findViewById(R.id.sn_number);
            holder.sn_type = convertView.findViewById(R.id.sn_type);
            holder.use_person = convertView.findViewById(R.id.use_person);
            holder.trade_number = convertView.findViewById(R.id.trade_number);
            holder.active_time = convertView.findViewById(R.id.active_time);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        MyTerminalDTO.MercBean bean = list.get(position);
        // The SN gets a fixed prefix, and the trade amount is wrapped in a fixed prefix and the
        // yuan sign.
        holder.sn_number.setText("SN:" + bean.getSerialno());
        holder.sn_type.setText(bean.getPosmold());
        holder.use_person.setText(bean.getUsepersion());
        holder.trade_number.setText("交易额:" + bean.getTransamt() + "元");
        // Both modes show startbusinessdate; only the label depends on stocked.
        holder.active_time.setText((stocked ? "入库时间:" : "激活时间:") + bean.getStartbusinessdate());
        return convertView;
    }

    class ItemViewHolder {
        TextView sn_number;
        TextView sn_type;
        TextView use_person;
        TextView trade_number;
        TextView active_time;
    }
}
