/*
 * Presents statistics records in an ExpandableListView. Each record is a group row showing only
 * its date, and each entry in its list is a child row with machine name, trade amount and award
 * profit. Groups and children inflate separate layouts. Views are reused when passed in, and their
 * texts are rewritten on each call.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.StatisticsDTO;

import java.util.List;

/**
 * Business statistics: one group per date, its machine lines (machine type, trade amount,
 * machine award profit) as children.
 */
public class StatisticsAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<StatisticsDTO.StatisticDetailListBean> list;

    public StatisticsAdapter(Context context, List<StatisticsDTO.StatisticDetailListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list reads as zero children, so a date with no entries still shows as a
        // group header.
        List<StatisticsDTO.StatisticDetailListBean.ListBean> children = list.get(groupPosition).getList();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Valid only for childPosition below getChildrenCount; with a null list that count is
        // zero, so no valid position reaches the list.
        return list.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group and repeat across groups; hasStableIds
        // returns false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_statistics_group, null);
        }
        StatisticsDTO.StatisticDetailListBean group = list.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.date)).setText(group.getDate());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_statistics_child, null);
        }
        // A child row's three columns come only from its own entry, never from the date group
        // above it.
        StatisticsDTO.StatisticDetailListBean.ListBean child = list.get(groupPosition).getList().get(childPosition);
        ((TextView) convertView.findViewById(R.id.pos_name)).setText(child.getPosName());
        ((TextView) convertView.findViewById(R.id.trans_amount)).setText(child.getTransAmount());
        ((TextView) convertView.findViewById(R.id.award_profit)).setText(child.getMachineAwardPfofit());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so tapping them triggers no child click handling.
        return false;
    }
}
