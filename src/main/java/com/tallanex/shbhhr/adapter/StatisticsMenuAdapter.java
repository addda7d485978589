/*
 * Drives a two-level ExpandableListView menu whose child rows are colored from a nested Boolean
 * list that the caller keeps in step with the data. getGroupView writes the group's value, then
 * shows or hides an arrow and sets its direction from the child count and the expanded flag.
 * getChildView writes a child's value and picks text and background colors from isCheckedList at
 * the same group and child positions. Both views are reused when passed in, and every field is
 * rewritten on each call.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.StatisticsMenuDTO;

import java.util.List;

/**
 * Two-level side menu of the statistics screen: groups with an arrow icon, their pdList entries as
 * children. isCheckedList holds one flag list per group (the caller's); the checked child is
 * drawn highlighted.
 */
public class StatisticsMenuAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<StatisticsMenuDTO.PbList1Bean> list;
    /**
     * Indexed as isCheckedList.get(group).get(child), so it needs one inner list per group, each
     * at least as long as that group's pdList and free of null flags.
     */
    private List<List<Boolean>> isCheckedList;

    public StatisticsMenuAdapter(Context context, List<StatisticsMenuDTO.PbList1Bean> list, List<List<Boolean>> isCheckedList) {
        this.context = context;
        this.list = list;
        this.isCheckedList = isCheckedList;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null pdList counts as zero children; getGroupView uses this count to decide whether
        // the arrow shows.
        return list.get(groupPosition).getPdList() == null ? 0 : list.get(groupPosition).getPdList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getPdList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_statistics_menu_group, null);
        }
        ((TextView) convertView.findViewById(R.id.menu_name)).setText(list.get(groupPosition).getValue());
        ImageView icon = convertView.findViewById(R.id.icon);
        // A group without children has no arrow; it is an entry itself.
        if (getChildrenCount(groupPosition) == 0) {
            // INVISIBLE rather than GONE keeps the icon's space, so the names of leaf groups and
            // expandable groups stay aligned.
            icon.setVisibility(View.INVISIBLE);
        } else {
            icon.setVisibility(View.VISIBLE);
            // Expanded groups show the down drawable and collapsed ones the right drawable,
            // following the isExpanded flag passed for this draw.
            icon.setBackgroundResource(isExpanded ? R.drawable.expandable_down : R.drawable.expandable_right);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_menu_choice_item, null);
        }
        TextView name = convertView.findViewById(R.id.menu_name);
        name.setText(list.get(groupPosition).getPdList().get(childPosition).getValue());
        // Example: with flags [[false],[true,false]], the first child of group 1 is drawn in the
        // checked colors and every other child in the normal colors.
        boolean checked = isCheckedList.get(groupPosition).get(childPosition);
        name.setTextColor(context.getResources().getColor(checked ? R.color.adapter_checked_text : R.color.adapter_normal_text));
        // Both colors are set on every call, which clears any highlight a recycled row carries.
        convertView.setBackgroundColor(context.getResources().getColor(checked ? R.color.adapter_checked_bg : R.color.adapter_normal_bg));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so taps on them reach the list view's child click handling,
        // where the caller can change the flags.
        return true;
    }
}
