/*
 * Shows a list of video names, one per row, in the video_name text view of the video layout. Each
 * name is wrapped in a SpannableString before it is set, and rows reuse a tagged holder so the
 * view lookup happens once per inflated view.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;

import java.util.List;

public class VideoAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public VideoAdapter(Context context,List<String> list){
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
        VideoViewHolder numberViewHolder;
        // Inflation and the id lookup happen only for new views. Recycled views bring their holder
        // along in the tag.
        if (convertView == null) {
            numberViewHolder = new VideoViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_video, null);
            numberViewHolder.textView = convertView.findViewById(R.id.video_name);
            convertView.setTag(numberViewHolder);
        } else {
            numberViewHolder = (VideoViewHolder) convertView.getTag();
        }
        // No spans are added, so the text shows exactly as the plain string.
        SpannableString str = new SpannableString(list.get(position));
        numberViewHolder.textView.setText(str);
        return convertView;
    }

    class VideoViewHolder {
        TextView textView;
    }
}
