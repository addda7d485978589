package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.tallanex.shbhhr.R;

import java.util.List;

/**
 * Terminal SN list of the transfer screens. Each row is a radio button with the SN, ticked from the
 * caller's flag list; the caller flips a flag on item click and calls notifyDataSetChanged.
 */
public class SelectiveTransferPOSAdapter extends BaseAdapter {
    private List<String> list;
    private List<Boolean> isChecked;
    private Context context;

    public SelectiveTransferPOSAdapter(List<String> list, List<Boolean> isChecked, Context context) {
        this.list = list;
        this.isChecked = isChecked;
        this.context = context;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_radio_choice_item, null);
        }
        RadioButton radioButton = convertView.findViewById(R.id.radio_button);
        radioButton.setText(list.get(position));
        radioButton.setChecked(isChecked.get(position));
        return convertView;
    }
}
