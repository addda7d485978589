/*
 * Backs the reward detail table with an expandable list taken from one shared list. Each income
 * bean is a group, and its specificIncomeType entries are that group's children. Groups and
 * children inflate the same three-column row layout and fill the same ids, so both levels line up
 * as one table. Each bind looks up its views by id, without a holder. Ids are plain positions,
 * hence hasStableIds returns false.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.NewMyProfitDTO;

import java.util.List;

/**
 * Reward detail table: one group per income type (name, trade volume, amount), its
 * specificIncomeType breakdown as children, in the same three columns.
 */
public class NewMyProfitAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<NewMyProfitDTO.MyIncomeDetailsListBean> list;

    public NewMyProfitAdapter(Context context, List<NewMyProfitDTO.MyIncomeDetailsListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // The group count is the list size, so the list must not be null.
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null breakdown counts as zero children, so that income type shows as a row that
        // expands to nothing.
        List<NewMyProfitDTO.MyIncomeDetailsListBean.SpecificIncomeTypeBean> children = list.get(groupPosition).getSpecificIncomeType();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // There is no null check here; a childPosition below getChildrenCount already implies the
        // breakdown list exists.
        return list.get(groupPosition).getSpecificIncomeType().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group and repeat across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A group row and a child row are built from the same layout, and every bind writes
            // all three columns, so no stale text is left on a reused row.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_income_row_item, null);
        }
        NewMyProfitDTO.MyIncomeDetailsListBean group = list.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.income_type)).setText(group.getIncome());
        ((TextView) convertView.findViewById(R.id.trans_amount)).setText(group.getTransAmount());
        ((TextView) convertView.findViewById(R.id.income_amount)).setText(group.getAmount());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_income_row_item, null);
        }
        NewMyProfitDTO.MyIncomeDetailsListBean.SpecificIncomeTypeBean child = list.get(groupPosition).getSpecificIncomeType().get(childPosition);
        ((TextView) convertView.findViewById(R.id.income_type)).setText(child.getIncome());
        ((TextView) convertView.findViewById(R.id.trans_amount)).setText(child.getTransAmount());
        ((TextView) convertView.findViewById(R.id.income_amount)).setText(child.getAmount());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Breakdown rows are shown only and do not react to taps.
        return false;
    }
}
