/*
 * Drives an expandable list from two parallel lists held by reference. fatherList gives the group
 * titles, and the sonList entry at the same index gives that group's children. Only fatherList
 * sets the group count, so sonList needs an entry for every group index. Each bind looks up its
 * text views by id, without a holder, and ids are plain positions, hence hasStableIds returns
 * false.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.HistoryDTO;

import java.util.List;

/**
 * Past monthly earnings: one group per month title, its income lines (type, amount) as
 * children. The two lists are the caller's and are index-aligned.
 */
public class HistoryExpandableAdapter extends BaseExpandableListAdapter {
    private List<String> fatherList;
    private List<List<HistoryDTO.HistorySonBean>> sonList;
    private Context context;

    public HistoryExpandableAdapter(List<String> fatherList, List<List<HistoryDTO.HistorySonBean>> sonList, Context context) {
        this.fatherList = fatherList;
        this.sonList = sonList;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return fatherList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null inner list means a month with no lines. If the sonList entry at index 2 is null,
        // group 2 reports 0 children and does not expand.
        List<HistoryDTO.HistorySonBean> children = sonList.get(groupPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return fatherList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Callers pass only child positions below getChildrenCount, so the inner list here is
        // non-null.
        return sonList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group and repeat between groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_history_profit_group, null);
        }
        String group = fatherList.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.month)).setText(group);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_history_profit_child, null);
        }
        HistoryDTO.HistorySonBean child = sonList.get(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.income_type)).setText(child.getName());
        ((TextView) convertView.findViewById(R.id.income_amount)).setText(child.getAmount() + "元");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Income lines are shown only; taps on them are not handled.
        return false;
    }
}
