/*
 * Binds a caller-owned list of provider entries to ListView rows showing account name and agent
 * number. A newly created row keeps its two TextViews in a holder set as the view's tag, and
 * recycled rows hand that holder back. Both texts are reset from the entry at the position on each
 * call.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.ServiceProviderDTO;

import java.util.List;

/**
 * Allies to pick from: name and agent number per row.
 */
public class ServiceProviderAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, and getCount and getView read it live, so the caller may change it and
     * then call notifyDataSetChanged.
     */
    private List<ServiceProviderDTO.ListBean> list;

    public ServiceProviderAdapter(Context context, List<ServiceProviderDTO.ListBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            // Holders are created only here, so every view this adapter returns carries one as its
            // tag for the cast below.
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_service_provider_item, null);
            holder.name = convertView.findViewById(R.id.name);
            holder.agent_number = convertView.findViewById(R.id.agent_number);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        ServiceProviderDTO.ListBean bean = list.get(position);
        holder.name.setText(bean.getAccountName());
        // Setting text on every call overwrites the values a recycled row still shows from an
        // earlier entry.
        holder.agent_number.setText(bean.getAgentNumber());
        return convertView;
    }

    class ItemViewHolder {
        TextView name;
        TextView agent_number;
    }
}
