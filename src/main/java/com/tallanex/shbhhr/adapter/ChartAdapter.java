package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallanex.shbhhr.R;

import java.util.List;

/**
 * Rows of the chart table. Each row is a list of cell texts, laid out in equal columns so they line
 * up with the header titles.
 */
public class ChartAdapter extends BaseAdapter {
    private Context context;
    private List<List<String>> list;

    public ChartAdapter(Context context, List<List<String>> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_chart_row_item, parent, false);
        }
        LinearLayout cells = convertView.findViewById(R.id.chart_row);
        // Cells are rebuilt on every bind because rows may differ in length.
        cells.removeAllViews();
        List<String> row = list.get(position);
        if (row != null) {
            for (String cell : row) {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setText(cell);
                cells.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        return convertView;
    }
}
