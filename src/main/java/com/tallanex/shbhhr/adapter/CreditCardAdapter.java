/*
 * Shows application records from one of two lists, chosen once by onClickType. Type 1 reads list,
 * and every other type reads uploadList for the count and the items. getView fills rows only for
 * types 1 and 2.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.DataReportPrcedBean;

import java.util.List;

public class CreditCardAdapter extends BaseAdapter {

    private List<DataReportPrcedBean.DrawingBean> list;
    private List<DataReportPrcedBean.DrawingBean> uploadList;
    private Context context;
    /**
     * Fixed at construction. Changing lists means building a new adapter.
     */
    private int onClickType;

    public CreditCardAdapter(List<DataReportPrcedBean.DrawingBean> list, List<DataReportPrcedBean.DrawingBean> uploadList, Context context, int onClickType) {
        this.list = list;
        this.uploadList = uploadList;
        this.context = context;
        this.onClickType = onClickType;
    }

    @Override
    public int getCount() {
        if (onClickType == 1) {
            return list.size();
        }
        return uploadList.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads from the same list that getCount uses.
        if (onClickType == 1) {
            return list.get(position);
        }
        return uploadList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CreditCardViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new CreditCardViewHolder();

            view = LayoutInflater.from(context).inflate(R.layout.layout_creditcard_item, null);
            holder.name = view.findViewById(R.id.name);
            holder.bankName = view.findViewById(R.id.bankName);
            holder.address = view.findViewById(R.id.address);
            holder.time = view.findViewById(R.id.time);

            view.setTag(holder);
        } else {
            holder = (CreditCardViewHolder) convertView.getTag();
            view = convertView;

        }

        // For types other than 1 and 2, no text is written, so a new row shows the layout's
        // defaults and a recycled row keeps its earlier text.
        if (onClickType != 0) {
            if (onClickType == 1) {
                holder.name.setText(list.get(position).getApplicationName());
                holder.bankName.setText(list.get(position).getBankName());
                holder.address.setText(list.get(position).getAddress());
                String time = list.get(position).getCreateDate();
                // Keeps the text before the first space, so "A B" shows "A". Text with no space
                // makes indexOf return -1, and substring then throws.
                String substring = time.substring(0, time.indexOf(" "));
                holder.time.setText(substring);
            } else if (onClickType == 2) {
                holder.name.setText(uploadList.get(position).getApplicationName());
                holder.bankName.setText(uploadList.get(position).getBankName());
                holder.address.setText(uploadList.get(position).getAddress());
                // This is the same trimming as the type 1 branch, applied to the uploadList item.
                String time = uploadList.get(position).getCreateDate();
                String substring = time.substring(0, time.indexOf(" "));
                holder.time.setText(substring);
            }
        }

        return view;
    }

    class CreditCardViewHolder {
        TextView name;
        TextView bankName;
        TextView address;
        TextView time;
    }
}
