/*
 * Lists records from CrashDetailsDTO.DrawingBean, each showing a status text, the amount as a
 * negative value in 元, and the time. Rows are recycled through CrashViewHolder.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.CrashDetailsDTO;

import java.util.List;

public class CrashDetailAdapter extends BaseAdapter {

    private List<CrashDetailsDTO.DrawingBean> list;

    private Context context;

    public CrashDetailAdapter(Context context, List<CrashDetailsDTO.DrawingBean> list) {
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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CrashViewHolder holder = null;
        View view;
        if (convertView == null) {
            holder = new CrashViewHolder();
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params without adding it twice.
            view = LayoutInflater.from(context).inflate(R.layout.crash_detail_item_layout, parent, false);
            holder.money = view.findViewById(R.id.money);
            holder.state = view.findViewById(R.id.state);
            holder.time = view.findViewById(R.id.time);

            holder.line = view.findViewById(R.id.line);

            view.setTag(holder);
        } else {
            holder = (CrashViewHolder) convertView.getTag();
            view = convertView;

        }
        // Status "1" is success and "4" is under review. Every other value shows failure. A null
        // status throws here because equals is called on it.
        if (list.get(position).getStatus().equals("1")) {
            holder.state.setText("交易成功");
        } else if (list.get(position).getStatus().equals("4")) {
            holder.state.setText("交易审核中");
        }else {
            holder.state.setText("交易失败");
        }

        // A factAmount of "50" shows as "-50元".
        holder.money.setText("-" + list.get(position).getFactAmount() + "元");
        String substring = list.get(position).getTime();
        holder.time.setText(substring);
        return view;
    }

    class CrashViewHolder {
        TextView money;
        TextView state;
        TextView time;

        View line;
    }
}
