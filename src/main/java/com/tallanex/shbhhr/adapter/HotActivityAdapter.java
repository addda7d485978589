/*
 * Supplies rows for a list-style AdapterView from a list of PmsAppNotice entries, each row showing
 * a title and a remote picture. getCount and getItem read straight from the list given to the
 * constructor. getView inflates a row only when none is offered for reuse, caches its two views in
 * a holder stored as the view tag, and then refills them for the requested position.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.HotActivityDTO;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class HotActivityAdapter extends BaseAdapter{

    /**
     * Kept as the same reference passed to the constructor; getCount and getView read it on every
     * call, so it must not be null.
     */
    private List<HotActivityDTO.PmsAppNotice> list;
    private Context context;

    public HotActivityAdapter(List<HotActivityDTO.PmsAppNotice> list, Context context) {
        this.list = list;
        this.context = context;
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

        HotActivityViewHolder hotActivityViewHolder;
        if (convertView == null) {
            hotActivityViewHolder = new HotActivityViewHolder();
            // Inflating against parent with attachToRoot false keeps the layout params declared in
            // the row layout, while the AdapterView itself attaches the view.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_hot_item, parent,false);
            hotActivityViewHolder.imageView = convertView.findViewById(R.id.icon);
            hotActivityViewHolder.textView = convertView.findViewById(R.id.title);
            convertView.setTag(hotActivityViewHolder);
        } else {
            hotActivityViewHolder = (HotActivityViewHolder) convertView.getTag();
        }
        hotActivityViewHolder.textView.setText(list.get(position).getExtends2());
        // Glide is handed the reused image view on each bind, so a recycled row's earlier load is
        // replaced by the one for this position.
        Glide.with(context).load(list.get(position).getPicUrl()).into(hotActivityViewHolder.imageView);

        return convertView;
    }

    class HotActivityViewHolder {
        RoundImageView imageView;
        TextView textView;
    }
}
