/*
 * Feeds an ExpandableListView with transaction summaries: each TransDetailBean is a group, and the
 * entries of its getDay list are its children. Group rows show name, transaction time and amount
 * on a fixed color_F5F5F5 background. Child rows show the same three fields taken from the day
 * entry, with no background change. Both row kinds inflate their layout once and keep their views
 * in a holder set as the tag. The class implements ExpandableListAdapter directly, so every
 * callback is written out here.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.MerchantTradeDetailDTO;
import com.tallanex.shbhhr.utils.FormatTools;

import java.util.List;

public class MerchantTradeDetailAdapter implements ExpandableListAdapter {

    private Context context;
    /**
     * Outer list of groups; each element's getDay list supplies that group's children, so neither
     * may be null.
     */
    private List<MerchantTradeDetailDTO.TransDetailBean> listBeans;

    public MerchantTradeDetailAdapter(Context context, List<MerchantTradeDetailDTO.TransDetailBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;

    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        return listBeans.size();
    }

    /**
     * The child count is the size of the group's getDay list, and getChild and getChildView index
     * into that same list.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return listBeans.get(groupPosition).getDay().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listBeans.get(groupPosition).getDay().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids restart at 0 in every group; with hasStableIds returning false, the list does not
     * rely on ids to keep rows matched across data changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows use their own holder type. The views returned by getGroupView and
        // getChildView come from different layouts, and each method reads its own holder back from
        // the tag.
        MerchantTradeFatherViewHolder merchantTradeFatherViewHolder;
        if (convertView == null) {
            merchantTradeFatherViewHolder = new MerchantTradeFatherViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_merchant_trade_father_item, null);
            merchantTradeFatherViewHolder.trade_number = convertView.findViewById(R.id.trade_number);
            merchantTradeFatherViewHolder.date = convertView.findViewById(R.id.date);
            merchantTradeFatherViewHolder.trade_type = convertView.findViewById(R.id.trade_type);
            merchantTradeFatherViewHolder.layout = convertView.findViewById(R.id.layout);
            convertView.setTag(merchantTradeFatherViewHolder);
        } else {
            merchantTradeFatherViewHolder = (MerchantTradeFatherViewHolder) convertView.getTag();
        }
        merchantTradeFatherViewHolder.trade_type.setText(listBeans.get(groupPosition).getName());
        // The amount is passed through FormatTools.addComma, and its result is shown unchanged.
        merchantTradeFatherViewHolder.trade_number.setText(FormatTools.addComma(listBeans.get(groupPosition).getAmount()));
        merchantTradeFatherViewHolder.date.setText(listBeans.get(groupPosition).getTransTime());
        // The same background is set on every bind, so group rows look alike whichever position
        // they last showed.
        merchantTradeFatherViewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.color_F5F5F5));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MerchantTradeSonViewHolder merchantTradeSonViewHolder;
        if (convertView == null) {
            merchantTradeSonViewHolder = new MerchantTradeSonViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_merchant_trade_son_item, null);
            merchantTradeSonViewHolder.trade_number = convertView.findViewById(R.id.trade_number);
            merchantTradeSonViewHolder.date = convertView.findViewById(R.id.date);
            merchantTradeSonViewHolder.trade_type = convertView.findViewById(R.id.trade_type);
            convertView.setTag(merchantTradeSonViewHolder);
        } else {
            merchantTradeSonViewHolder = (MerchantTradeSonViewHolder) convertView.getTag();
        }
        // Each field lookup walks again from the group to its day list to the child; all three
        // lines must use the same pair of indices.
        merchantTradeSonViewHolder.trade_type.setText(listBeans.get(groupPosition).getDay().get(childPosition).getName());
        merchantTradeSonViewHolder.trade_number.setText(FormatTools.addComma(listBeans.get(groupPosition).getDay().get(childPosition).getAmount()));
        merchantTradeSonViewHolder.date.setText(listBeans.get(groupPosition).getDay().get(childPosition).getTransTime());
        return convertView;
    }

    /**
     * Reports every child row as not selectable, whatever its position.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    /**
     * Holder for group rows; only this holder carries the container whose background is set.
     */
    class MerchantTradeFatherViewHolder {
        RelativeLayout layout;
        TextView trade_type;
        TextView date;
        TextView trade_number;
    }

    /**
     * Holder for child rows, with the same three text fields as a group row but no container.
     */
    class MerchantTradeSonViewHolder {
        TextView trade_type;
        TextView date;
        TextView trade_number;
    }
}
