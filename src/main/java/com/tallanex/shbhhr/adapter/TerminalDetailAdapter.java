/*
 * Renders a list of key/value pairs from a terminal detail response, one pair per row, with the
 * key in the title view and the value in the value view. It uses the same tagged view-holder reuse
 * as the other adapters, and it reads from the caller's list by reference.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.TerminalDetailDTO;

import java.util.List;

public class TerminalDetailAdapter extends BaseAdapter {
    private Context context;
    private List<TerminalDetailDTO.DtosBean> list;

    public TerminalDetailAdapter(Context context, List<TerminalDetailDTO.DtosBean> list){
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
        // The local variable has the same name as its holder type. The cast below still resolves
        // to the type because a parenthesised name followed by an expression is parsed as a cast.
        TerminalDetailViewHolder TerminalDetailViewHolder;
        if (convertView == null){
            TerminalDetailViewHolder = new TerminalDetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_terminal_detail_item,null);
            TerminalDetailViewHolder.title = convertView.findViewById(R.id.title);
            TerminalDetailViewHolder.value = convertView.findViewById(R.id.value);
            convertView.setTag(TerminalDetailViewHolder);
        }else{
            TerminalDetailViewHolder = (TerminalDetailViewHolder) convertView.getTag();
        }
        // Both texts are set on every bind, so a recycled row always shows only the current pair.
        TerminalDetailViewHolder.title.setText(list.get(position).getKey());
        TerminalDetailViewHolder.value.setText(list.get(position).getValue());
        return convertView;
    }

    class TerminalDetailViewHolder{
        TextView title,value;
    }
}
