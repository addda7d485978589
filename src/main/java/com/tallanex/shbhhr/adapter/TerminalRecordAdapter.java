/*
 * Shows a plain list of strings, one per row, in the number text view of the terminal item layout.
 * Rows are inflated once and reused through a tagged holder, and the caller's list is read by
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

import java.util.List;

public class TerminalRecordAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public TerminalRecordAdapter(Context context,List<String> list){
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
        ViewHolder viewHolder;
        // New views are inflated and tagged here, and recycled views reuse their holder. Either
        // way the text is overwritten below, so no stale value remains.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_terminal_item,null);
            viewHolder.number = convertView.findViewById(R.id.number);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.number.setText(list.get(position));
        return convertView;
    }

    class ViewHolder{
        TextView number;
    }
}
