/*
 * Feeds an AdapterView one row per entry of the list passed in. The adapter keeps that list by
 * reference rather than copying it, so the caller's later edits show after notifyDataSetChanged.
 * getView inflates the row layout only when no recycled row is given, caches its three text views
 * in an ItemViewHolder kept in the row's tag, and then rewrites all three texts from the entry at
 * that position.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.UnionPayResponseDTO;

import java.util.List;

/**
 * Team UnionPay promotion records: partner name with direct and indirect recommendation counts.
 */
public class TeamPromotionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must not be null, because getCount calls size on it.
     */
    private List<UnionPayResponseDTO.TeamPromotionInfoDTO> list;

    public TeamPromotionAdapter(Context context, List<UnionPayResponseDTO.TeamPromotionInfoDTO> list) {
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
        // The position doubles as the id, so ids are not stable when entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_team_promotion_item, null);
            holder.name = convertView.findViewById(R.id.name);
            holder.direct_count = convertView.findViewById(R.id.direct_count);
            holder.indirect_count = convertView.findViewById(R.id.indirect_count);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        UnionPayResponseDTO.TeamPromotionInfoDTO bean = list.get(position);
        holder.name.setText(bean.getAgentName());
        // Each count is written after a fixed label on every call, so a recycled row never keeps
        // the previous entry's text.
        holder.direct_count.setText("直推:" + bean.getDirectRecommendationCount());
        holder.indirect_count.setText("间推:" + bean.getIndirectRecommendation());
        return convertView;
    }

    class ItemViewHolder {
        TextView name;
        TextView direct_count;
        TextView indirect_count;
    }
}
