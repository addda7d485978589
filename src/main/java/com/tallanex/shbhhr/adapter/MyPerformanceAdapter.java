/*
 * Shows team performance rows, one per MyTeamDetailsListBean entry, with POS type, transaction
 * total, activation count and new-partner count. getView inflates layout_my_performance_item when
 * no row is offered for reuse and stores seven text views in a holder on the tag. It then writes
 * four of those views for each position; the three title views keep whatever text the layout gives
 * them.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.MyPerformanceDTO;

import java.util.List;

public class MyPerformanceAdapter extends BaseAdapter {

    private Context context;
    private List<MyPerformanceDTO.MyTeamDetailsListBean> listBeans;

    public MyPerformanceAdapter(Context context, List<MyPerformanceDTO.MyTeamDetailsListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyPerformanceViewHolder myPerformanceViewHolder;
        if (convertView == null) {
            // Here the holder is created after inflation. The order does not matter, because the
            // holder is filled and tagged only after both exist.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_my_performance_item, null);
            myPerformanceViewHolder = new MyPerformanceViewHolder();
            myPerformanceViewHolder.pos_type = convertView.findViewById(R.id.pos_type);
            myPerformanceViewHolder.trade_title = convertView.findViewById(R.id.trade_title);
            myPerformanceViewHolder.trade_number = convertView.findViewById(R.id.trade_number);
            myPerformanceViewHolder.active_title=convertView.findViewById(R.id.active_title);
            myPerformanceViewHolder.active_number=convertView.findViewById(R.id.active_number);
            myPerformanceViewHolder.partner_title=convertView.findViewById(R.id.partner_title);
            myPerformanceViewHolder.partner_number=convertView.findViewById(R.id.partner_number);
            convertView.setTag(myPerformanceViewHolder);
        } else {
            myPerformanceViewHolder = (MyPerformanceViewHolder) convertView.getTag();
        }

        // The four value views are rewritten on every call, so a recycled row shows the current
        // position's figures and none from its previous position.
        myPerformanceViewHolder.pos_type.setText(listBeans.get(position).getPosType());
        myPerformanceViewHolder.trade_number.setText(listBeans.get(position).getTransSum());
        myPerformanceViewHolder.active_number.setText(listBeans.get(position).getActiveCount());
        myPerformanceViewHolder.partner_number.setText(listBeans.get(position).getNewPartner());

        return convertView;
    }

    class MyPerformanceViewHolder {
        TextView pos_type;
        TextView trade_title;
        TextView trade_number;
        TextView active_title;
        TextView active_number;
        TextView partner_title;
        TextView partner_number;
    }
}
