/*
 * Turns a caller-owned list of profit records into a two-level ExpandableListView in which groups
 * and children share one three-column row layout. A group row shows the record's name, business
 * and earnings. Each child row shows the same three fields for one entry of the record's
 * agentEarningSon list. Row views are reused when passed in, and all three texts are rewritten on
 * each call.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.AgentProfit;

import java.util.List;

/**
 * Profit detail table under the header (收益类型, 交易量, 收益): one group per earning type,
 * its agentEarningSon lines as children, in the same three columns.
 */
public class ProfitDetailExpandableAdapter extends BaseExpandableListAdapter {
    private List<AgentProfit> list;
    private Context context;

    public ProfitDetailExpandableAdapter(List<AgentProfit> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A missing child list counts as zero children, so the group still shows but has no rows
        // to expand into.
        List<AgentProfit.AgentEarningsSonDTO> children = list.get(groupPosition).getAgentEarningSon();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Not null-guarded like getChildrenCount; valid child positions lie below that count,
        // which is zero when the list is null.
        return list.get(groupPosition).getAgentEarningSon().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions that are not tied to the data and repeat across groups, so
        // hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Group and child rows inflate the same layout and fill the same three ids, so the
            // columns line up between the two levels.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_income_row_item, null);
        }
        AgentProfit group = list.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.income_type)).setText(group.getName());
        ((TextView) convertView.findViewById(R.id.trans_amount)).setText(group.getBusiness());
        ((TextView) convertView.findViewById(R.id.income_amount)).setText(group.getEarnings());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_income_row_item, null);
        }
        AgentProfit.AgentEarningsSonDTO child = list.get(groupPosition).getAgentEarningSon().get(childPosition);
        ((TextView) convertView.findViewById(R.id.income_type)).setText(child.getName());
        ((TextView) convertView.findViewById(R.id.trans_amount)).setText(child.getBusiness());
        ((TextView) convertView.findViewById(R.id.income_amount)).setText(child.getEarnings());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children never report as selectable, so the detail lines are display-only rows.
        return false;
    }
}
