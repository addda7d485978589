package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.PosTypeDTO;

import java.util.List;

/**
 * Package choices (terminal package, transfer package) from the dictionary list. Each item is a radio button checked from the caller's flag list,
 * which the caller changes before notifyDataSetChanged.
 */
public class POSTypePkgGridViewAdapter extends BaseAdapter {
    private List<PosTypeDTO.PmsDictionaryListDTO> list;
    private List<Boolean> isChecked;
    private Context context;

    public POSTypePkgGridViewAdapter(List<PosTypeDTO.PmsDictionaryListDTO> list, List<Boolean> isChecked, Context context) {
        this.list = list;
        this.isChecked = isChecked;
        this.context = context;
    }

    /**
     * Replaces the flag list; the caller then calls notifyDataSetChanged.
     */
    public void setIsChecked(List<Boolean> isChecked) {
        this.isChecked = isChecked;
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
        radioButton.setText(list.get(position).getValue());
        radioButton.setChecked(isChecked.get(position));
        return convertView;
    }
}
