/*
 * Adapts bill list entries for a ListView, one row per bill showing its order type, creation time
 * and amount. Recycled rows keep an ItemViewHolder as their tag, and every bind rewrites all three
 * texts, so no value from a previous row remains.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.BillListDTO;

import java.util.List;

/**
 * Bill list rows: the bill type, its time and its amount.
 */
public class BillListAdapter extends BaseAdapter {
    private Context context;
    private List<BillListDTO.BillListBean> list;

    public BillListAdapter(Context context, List<BillListDTO.BillListBean> list) {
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
        ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder();
            // Inflated with a null parent, so the layout parameters on the item layout's root are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_bill_list_item, null);
            holder.bill_type_name = convertView.findViewById(R.id.bill_type_name);
            holder.bill_time = convertView.findViewById(R.id.bill_time);
            holder.bill_money = convertView.findViewById(R.id.bill_money);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        BillListDTO.BillListBean bean = list.get(position);
        holder.bill_type_name.setText(bean.getOrderType());
        holder.bill_time.setText(bean.getCreateTime());
        // The amount is printed with 元 appended and no formatting, so the text depends on how
        // getAmt renders the value.
        holder.bill_money.setText(bean.getAmt() + "元");
        return convertView;
    }

    class ItemViewHolder {
        TextView bill_type_name;
        TextView bill_time;
        TextView bill_money;
    }
}
