/*
 * Binds a shared list of customer records to list rows, all built from one row layout. getCount
 * and getItem read the caller's list directly, so changes the caller makes to it appear only after
 * the adapter is notified. getView reuses a recycled row when the list view passes one in. It
 * keeps that row's three text views in a holder stored as the view's tag, then fills them from the
 * record at the position. The type fixed at construction only picks the label in front of the
 * date.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.CustomerBean;

import java.util.List;

/**
 * Customers of the customer management tabs: name, phone and date. The tab type decides the
 * date label: 1 lists customers with activated machines, 2 those not yet activated.
 */
public class CustomerManagerAdapter extends BaseAdapter {
    private List<CustomerBean.DrawingBean> list;
    private Context context;
    /**
     * Only the value 1 gives the activation label; every other value gives the application label.
     */
    private int type;

    public CustomerManagerAdapter(List<CustomerBean.DrawingBean> list, Context context, int type) {
        this.list = list;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        // The list is read on every call, so it must not be null.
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
        // A new row is inflated and its views are looked up once; a recycled row skips both by
        // reading the holder back from its tag.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_customer_manager_item, null);
            holder.customer_name = convertView.findViewById(R.id.customer_name);
            holder.customer_phone = convertView.findViewById(R.id.customer_phone);
            holder.customer_time = convertView.findViewById(R.id.customer_time);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        CustomerBean.DrawingBean bean = list.get(position);
        holder.customer_name.setText(bean.getApplicationName());
        holder.customer_phone.setText(bean.getMobile());
        // The label is joined straight to whatever getCreateTime returns, with no space between.
        // Type 1 puts the activation label in front of that value and any other type puts the
        // application label.
        holder.customer_time.setText((type == 1 ? "激活时间:" : "申请时间:") + bean.getCreateTime());
        return convertView;
    }

    class ItemViewHolder {
        TextView customer_name;
        TextView customer_phone;
        TextView customer_time;
    }
}
