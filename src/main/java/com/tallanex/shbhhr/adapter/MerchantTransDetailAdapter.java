/*
 * Binds a shared list of merchant trade records to rows of a three-column table. Each row reuses
 * the income table's row layout, and a holder kept in the view's tag caches its three text views
 * across recycling.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.TransDTO;

import java.util.List;

/**
 * Merchant trade table rows under the title grid: merchant, mobile and trade sum, one column each.
 */
public class MerchantTransDetailAdapter extends BaseAdapter {
    private Context context;
    private List<TransDTO.MyMercDetailsListBean> list;

    public MerchantTransDetailAdapter(Context context, List<TransDTO.MyMercDetailsListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The caller's list is read on each call and must be non-null.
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
            // The layout is the income row, so its ids carry income names. The merchant name goes
            // in income_type, the mobile in trans_amount and the trade sum in income_amount,
            // filling the columns left to right.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_income_row_item, null);
            holder.name = convertView.findViewById(R.id.income_type);
            holder.mobile = convertView.findViewById(R.id.trans_amount);
            holder.trade_sum = convertView.findViewById(R.id.income_amount);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // Every bind overwrites all three columns from the record at the position.
        TransDTO.MyMercDetailsListBean bean = list.get(position);
        holder.name.setText(bean.getMercName());
        holder.mobile.setText(bean.getMobilephone());
        // The trade sum is shown as returned, with no unit added.
        holder.trade_sum.setText(bean.getTransSum());
        return convertView;
    }

    class ItemViewHolder {
        TextView name;
        TextView mobile;
        TextView trade_sum;
    }
}
