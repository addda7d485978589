/*
 * Feeds the home page function grid from a shared list of entries. Each cell gets the entry's name
 * as text, and Glide loads the entry's icon url into the cell's image view. Cells are reused when
 * the grid passes one in, with both views kept in a holder in the cell's tag.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.MerchantLoginResponseDTO;

import java.util.List;

/**
 * Function grid of the home page: each entry's icon (loaded from its url) and name. Clicks are
 * handled by the grid's item listener.
 */
public class NewHomeMiddleFunctionAdapter extends BaseAdapter {
    private List<MerchantLoginResponseDTO.HomeAnBean> list;
    private Context context;

    public NewHomeMiddleFunctionAdapter(List<MerchantLoginResponseDTO.HomeAnBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The caller's list is read on each call and must be non-null.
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
        FunctionViewHolder holder;
        // A new cell is inflated and its two views are looked up once; recycled cells reuse the
        // holder.
        if (convertView == null) {
            holder = new FunctionViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_home_function_item, null);
            holder.function_icon = convertView.findViewById(R.id.function_icon);
            holder.function_name = convertView.findViewById(R.id.function_name);
            convertView.setTag(holder);
        } else {
            holder = (FunctionViewHolder) convertView.getTag();
        }
        holder.function_name.setText(list.get(position).getName());
        // Glide loads the icon asynchronously. A new request on the same image view replaces any
        // load still pending there, so a recycled cell ends up with this position's icon.
        Glide.with(context).load(list.get(position).getUrl()).into(holder.function_icon);
        return convertView;
    }

    class FunctionViewHolder {
        ImageView function_icon;
        TextView function_name;
    }
}
