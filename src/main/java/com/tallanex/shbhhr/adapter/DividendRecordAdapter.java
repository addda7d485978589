/*
 * Backs an expandable list with two levels taken from one shared list. Each dividend bean is a
 * group, and the entries of its dayList are that group's children. Group and child rows inflate
 * separate layouts and look up their text views by id on every bind, with no holder. Ids are plain
 * positions, which is why hasStableIds returns false.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.DividendRecordDTO;

import java.util.List;

/**
 * Director dividend records: one group per settlement month (month, amount, time), its dayList
 * lines as children (director, amount, shop count).
 */
public class DividendRecordAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<DividendRecordDTO.CloudAgentDirectorDividendListBean> list;

    public DividendRecordAdapter(Context context, List<DividendRecordDTO.CloudAgentDirectorDividendListBean> list) {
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
        // A null dayList counts as zero children, so that month shows as a group that expands to
        // nothing.
        List<DividendRecordDTO.CloudAgentDirectorDividendListBean.DayListBean> dayList = list.get(groupPosition).getDayList();
        return dayList == null ? 0 : dayList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // There is no null check here; a childPosition below getChildrenCount for the group
        // already implies that dayList exists.
        return list.get(groupPosition).getDayList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions inside their group, so the same id repeats across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_dividend_record_group, null);
        }
        // Month and time are set as returned, and the amount gets the yuan sign, so 300 shows as
        // 300 followed by that sign.
        DividendRecordDTO.CloudAgentDirectorDividendListBean bean = list.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.month)).setText(bean.getDividendMonth());
        ((TextView) convertView.findViewById(R.id.money)).setText(bean.getDividendMoney() + "元");
        ((TextView) convertView.findViewById(R.id.time)).setText(bean.getCreateTime());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_dividend_record_child, null);
        }
        // The child row uses its own ids: director name, amount with the yuan sign, and shop count
        // behind a fixed label.
        DividendRecordDTO.CloudAgentDirectorDividendListBean.DayListBean bean = list.get(groupPosition).getDayList().get(childPosition);
        ((TextView) convertView.findViewById(R.id.name)).setText(bean.getDirectorName());
        ((TextView) convertView.findViewById(R.id.money)).setText(bean.getDividendMoney() + "元");
        ((TextView) convertView.findViewById(R.id.quantity)).setText("店铺数量:" + bean.getTotalQuantity());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows do not take taps.
        return false;
    }
}
