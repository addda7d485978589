/*
 * Shows a list of title strings, one per row, in the title text view of the title item layout. A
 * tagged holder saves the lookup on recycled rows, and the caller's list is read by reference.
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

public class TitleAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public TitleAdapter(Context context,List<String> list){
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
        TitleViewHolder titleViewHolder;
        // Only a new view is inflated and tagged. A recycled one hands back its holder, and the
        // title text is replaced on each bind.
        if (convertView == null){
            titleViewHolder = new TitleViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_title_item,null);

            titleViewHolder.title = convertView.findViewById(R.id.title);
            convertView.setTag(titleViewHolder);
        }else{
           titleViewHolder = (TitleViewHolder) convertView.getTag();
        }
        titleViewHolder.title.setText(list.get(position));
        return convertView;
    }

    class TitleViewHolder{
        TextView title;
    }
}
