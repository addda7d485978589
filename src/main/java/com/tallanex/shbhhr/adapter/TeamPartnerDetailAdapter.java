/*
 * Binds a caller-owned list of team member records to ListView rows of name, phone, register date
 * and a state label. The label comes from searchType, fixed at construction, not from each record,
 * so every row in one adapter shows the same state. Rows cache their TextViews in a holder stored
 * as the view's tag and are rewritten on each getView call.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.TeamPartnerDetailDTO;

import java.util.List;

/**
 * Team partner table rows under the title grid: name, phone, register date and real-name
 * state, which follows the tab the list was loaded for (searchType 1 real-named, 0 not).
 */
public class TeamPartnerDetailAdapter extends BaseAdapter {
    private Context context;
    private List<TeamPartnerDetailDTO.MyTeamDetailsListBean> list;
    /**
     * Any value other than 1 gives the not-real-named label, including values outside 0 and 1.
     */
    private int searchType;

    public TeamPartnerDetailAdapter(Context context, List<TeamPartnerDetailDTO.MyTeamDetailsListBean> list, int searchType) {
        this.context = context;
        this.list = list;
        this.searchType = searchType;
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
        ItemViewHolder holder;
        // Recycled rows reuse the holder from their tag and skip the findViewById lookups.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_team_partner_detail_item, null);
            holder.name = convertView.findViewById(R.id.name);
            holder.phone = convertView.findViewById(R.id.phone);
            holder.register_date = convertView.findViewById(R.id.register_date);
            holder.state = convertView.findViewById(R.id.state);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        TeamPartnerDetailDTO.MyTeamDetailsListBean bean = list.get(position);
        holder.name.setText(bean.getAgentName());
        holder.phone.setText(bean.getMobilephone());
        holder.register_date.setText(bean.getRegisterDate());
        // Example: an adapter built with searchType 1 labels every row 已实名, and one built with 0
        // labels every row 未实名. The field has no setter, so showing the other state takes a new
        // adapter.
        holder.state.setText(searchType == 1 ? "已实名" : "未实名");
        return convertView;
    }

    class ItemViewHolder {
        TextView name;
        TextView phone;
        TextView register_date;
        TextView state;
    }
}
