/*
 * Turns each brand entry into a radio button row whose label is the entry's name and whose checked
 * state is read from the flag at the same index. No holder is used: each call looks the button up
 * again and resets both text and checked state, so a recycled row shows only the current entry.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.SelectiveTransferPosTypeDTO;

import java.util.List;

/**
 * Brand choices of the terminal allocation screen, one per column. Each item is a radio button checked from the caller's flag list,
 * which the caller changes before notifyDataSetChanged.
 */
public class TerminalAllocationBrandAdapter extends BaseAdapter {
    private List<SelectiveTransferPosTypeDTO.PosListBean> list;
    /**
     * Shared with the caller and read by index, so it must hold a non-null flag for every brand
     * position.
     */
    private List<Boolean> isChecked;
    private Context context;

    public TerminalAllocationBrandAdapter(List<SelectiveTransferPosTypeDTO.PosListBean> list, List<Boolean> isChecked, Context context) {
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
        radioButton.setText(list.get(position).getName());
        // With flags false, true, false, only the second button is checked.
        radioButton.setChecked(isChecked.get(position));
        return convertView;
    }
}
