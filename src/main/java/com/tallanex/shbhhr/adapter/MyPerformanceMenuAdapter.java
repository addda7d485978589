/*
 * Fills the side menu of team members. Each row shows a member's name and is drawn highlighted or
 * plain according to the flag at the same index in the caller's flags list. Both lists are held by
 * reference, so the highlight follows whatever the caller sets in the flags before notifying. Rows
 * are reused when the list view passes one in, and each row's colors are set on every bind.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.MyPerformanceDTO;

import java.util.List;

/**
 * Side menu of team members on the performance screen: one member name per row. The flags list is the caller's: it sets one flag true and calls
 * notifyDataSetChanged, and the checked row is drawn highlighted.
 */
public class MyPerformanceMenuAdapter extends BaseAdapter {
    private Context context;
    private List<MyPerformanceDTO.MyPerformanceMemberBean> list;
    /**
     * The flags list is index-aligned with the member list and needs an entry for every row.
     */
    private List<Boolean> isCheckedList;

    public MyPerformanceMenuAdapter(Context context, List<MyPerformanceDTO.MyPerformanceMemberBean> list, List<Boolean> isCheckedList) {
        this.context = context;
        this.list = list;
        this.isCheckedList = isCheckedList;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_menu_choice_item, null);
        }
        TextView name = convertView.findViewById(R.id.menu_name);
        name.setText(list.get(position).getAgentName());
        // Each flag must be non-null, because it is unboxed here.
        boolean checked = isCheckedList.get(position);
        // Text color and background are both set in each branch, so a recycled row that was
        // highlighted goes back to plain colors when it now shows an unchecked member.
        name.setTextColor(context.getResources().getColor(checked ? R.color.adapter_checked_text : R.color.adapter_normal_text));
        convertView.setBackgroundColor(context.getResources().getColor(checked ? R.color.adapter_checked_bg : R.color.adapter_normal_bg));
        return convertView;
    }
}
