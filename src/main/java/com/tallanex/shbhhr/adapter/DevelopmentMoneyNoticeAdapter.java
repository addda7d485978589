/*
 * Fills a list view with notice rows taken from a shared list of description beans. Each row holds
 * a single text view, set to one bean's content text.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.DevelopmentMoneyDTO;

import java.util.List;

/**
 * Notes under the development money withdrawal form: one description text per row.
 */
public class DevelopmentMoneyNoticeAdapter extends BaseAdapter {
    private Context context;
    private List<DevelopmentMoneyDTO.DescriptionBean> list;

    public DevelopmentMoneyNoticeAdapter(Context context, List<DevelopmentMoneyDTO.DescriptionBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list is held by reference and its size is read on each call, so it must not be null.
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
        // No holder is kept. The text view is looked up by id on every call, whether the row is
        // new or recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_notice_text_item, null);
        }
        ((TextView) convertView.findViewById(R.id.notice_text)).setText(list.get(position).getContent());
        return convertView;
    }
}
