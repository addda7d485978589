/*
 * Adapts a list of bill-info lines for a ListView, one name–value row each. Rows are recycled with
 * an ItemViewHolder kept as the view tag, so the two findViewById lookups run only when a row is
 * first inflated.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.BillDetailDTO;

import java.util.List;

/**
 * Lines of a bill detail (withdrawal, development money, dividend): name on the left, value
 * on the right.
 */
public class BillDetailAdapter extends BaseAdapter {
    private Context context;
    private List<BillDetailDTO.BillInfoListBean> list;

    public BillDetailAdapter(Context context, List<BillDetailDTO.BillInfoListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since size is called on it directly; an empty list gives an
        // empty ListView.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_bill_detail_line_item, null);
            holder.line_name = convertView.findViewById(R.id.line_name);
            holder.line_value = convertView.findViewById(R.id.line_value);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so only the two texts are rewritten
            // below.
            holder = (ItemViewHolder) convertView.getTag();
        }
        BillDetailDTO.BillInfoListBean bean = list.get(position);
        holder.line_name.setText(bean.getName());
        // The value is shown exactly as given, with no unit or formatting added.
        holder.line_value.setText(bean.getValue());
        return convertView;
    }

    class ItemViewHolder {
        TextView line_name;
        TextView line_value;
    }
}
