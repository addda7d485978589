/*
 * Feeds a ListView with system notices from a caller-owned list, splitting each notice's content
 * at its first full-width comma into a title line and a body line shown next to the creation time.
 * getView inflates a row only when the list view offers no recycled view. It keeps the three
 * TextViews in a holder set as the view's tag and rewrites all three texts on every call, so a
 * recycled row never keeps an earlier notice's values.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.HotActivityDTO;

import java.util.List;

/**
 * System notices: the content up to the first full-width comma as the title, the rest as
 * the text (the same split the detail screen gets), and the date.
 */
public class NewSystemMessageAdapter extends BaseAdapter {
    /**
     * Held by reference, so the caller's changes appear after notifyDataSetChanged; getCount and
     * getView index into it directly.
     */
    private List<HotActivityDTO.PmsAppNotice> list;
    private Context context;

    public NewSystemMessageAdapter(List<HotActivityDTO.PmsAppNotice> list, Context context) {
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
        ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_system_message_item, null);
            holder.msg_title = convertView.findViewById(R.id.msg_title);
            holder.msg_content = convertView.findViewById(R.id.msg_content);
            holder.msg_date = convertView.findViewById(R.id.msg_date);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        HotActivityDTO.PmsAppNotice bean = list.get(position);
        holder.msg_date.setText(bean.getCreateTime());
        // A null content becomes empty text so that indexOf and substring can run; the row then
        // has an empty title and an empty body.
        String content = bean.getContent() == null ? "" : bean.getContent();
        // Example: "系统升级，今晚停机" gives comma 4, so the title is "系统升级" and the body "今晚停机". With no
        // comma, indexOf returns -1, the whole content becomes the title and the body is empty.
        // Only the first comma splits; any later commas stay in the body.
        int comma = content.indexOf("，");
        holder.msg_title.setText(comma >= 0 ? content.substring(0, comma) : content);
        holder.msg_content.setText(comma >= 0 ? content.substring(comma + 1) : "");
        return convertView;
    }

    class ItemViewHolder {
        TextView msg_title;
        TextView msg_content;
        TextView msg_date;
    }
}
