/*
 * Supplies one row per team member entry to an AdapterView, reading the caller's list in place so
 * that changes made to it appear after notifyDataSetChanged. A new row is inflated only when the
 * view system hands over no recycled one. Its four text views are then found once and stored in an
 * ItemViewHolder set as the row's tag, and every call fills all four from the entry at that
 * position.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.TeamTradeDetailDTO;

import java.util.List;

/**
 * Team trade table rows under the title grid: partner, trade sum, activations and
 * standard-reaching terminals, one column each.
 */
public class TeamTradeDetailAdapter extends BaseAdapter {
    private Context context;
    private List<TeamTradeDetailDTO.MyTeamDetailsListBean> list;

    /**
     * posType is the machine type the screen shows; the columns come from the server's titles for
     * it, so the rows do not read it.
     */
    public TeamTradeDetailAdapter(Context context, List<TeamTradeDetailDTO.MyTeamDetailsListBean> list, String posType) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is not allowed, since size is called on it.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is the id, so ids shift when entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_team_trade_detail_item, null);
            holder.name = convertView.findViewById(R.id.name);
            holder.trade_sum = convertView.findViewById(R.id.trade_sum);
            holder.active_count = convertView.findViewById(R.id.active_count);
            holder.standard_count = convertView.findViewById(R.id.standard_count);
            convertView.setTag(holder);
        } else {
            // Every row inflated above gets its holder as tag, so this cast holds as long as only
            // this adapter creates these rows.
            holder = (ItemViewHolder) convertView.getTag();
        }
        TeamTradeDetailDTO.MyTeamDetailsListBean bean = list.get(position);
        holder.name.setText(bean.getAgentName());
        holder.trade_sum.setText(bean.getTransSum());
        holder.active_count.setText(bean.getActiveCount());
        holder.standard_count.setText(bean.getStandardCount());
        return convertView;
    }

    class ItemViewHolder {
        TextView name;
        TextView trade_sum;
        TextView active_count;
        TextView standard_count;
    }
}
