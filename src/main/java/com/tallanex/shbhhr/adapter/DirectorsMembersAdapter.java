/*
 * Binds a shared list of director beans to list rows, one row layout per position. getView reuses
 * a recycled row when one is passed in and caches the row's four text views in a holder kept as
 * the view's tag. Each bind overwrites all four texts, so a recycled row never shows an earlier
 * member's values.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.DirectorsMemberDTO;

import java.util.List;

/**
 * Director members: name, employee number, star level and join time per row.
 */
public class DirectorsMembersAdapter extends BaseAdapter {
    private Context context;
    private List<DirectorsMemberDTO.CloudAgentDirectorInfoListBean> list;

    public DirectorsMembersAdapter(Context context, List<DirectorsMemberDTO.CloudAgentDirectorInfoListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The caller's list is read directly on each call and must be non-null.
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
        // On a new row the layout is inflated and all four views are looked up once; a recycled
        // row returns its holder from the tag.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_directors_member_item, null);
            holder.director_name = convertView.findViewById(R.id.director_name);
            holder.director_number = convertView.findViewById(R.id.director_number);
            holder.star_level = convertView.findViewById(R.id.star_level);
            holder.create_time = convertView.findViewById(R.id.create_time);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        DirectorsMemberDTO.CloudAgentDirectorInfoListBean bean = list.get(position);
        holder.director_name.setText(bean.getDirectorName());
        // The number and the star level each get a fixed prefix joined straight to the value, so a
        // star level of 3 shows as the star label followed by 3. The name and the time are shown
        // as given.
        holder.director_number.setText("编号:" + bean.getDirectorNumber());
        holder.star_level.setText("星级:" + bean.getStarLevel());
        holder.create_time.setText(bean.getCreateTime());
        return convertView;
    }

    class ItemViewHolder {
        TextView director_name;
        TextView director_number;
        TextView star_level;
        TextView create_time;
    }
}
