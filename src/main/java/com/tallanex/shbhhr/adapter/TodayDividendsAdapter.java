/*
 * Lists dividend records for a director, each row showing the transaction amount, the dividend
 * amount and the creation time as the record provides them. Rows are inflated once, cached in a
 * tagged holder and rebound on recycle from the caller's list, which is held by reference.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.DirectorsDividendsDTO;

import java.util.List;

public class TodayDividendsAdapter extends BaseAdapter {
    private Context context;
    private List<DirectorsDividendsDTO.CloudAgentDirectorInfoListBean> listBeans;

    public TodayDividendsAdapter(Context context,List<DirectorsDividendsDTO.CloudAgentDirectorInfoListBean> list){
        this.context = context;
        this.listBeans = list;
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
        TodayDividendsViewHolder viewHolder;
        // The holder caches the three text views for a new view. A recycled view gets its holder
        // back from the tag.
        if (convertView==null){
            viewHolder = new TodayDividendsViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_today_dividends_item,null);

            viewHolder.dividends_money = convertView.findViewById(R.id.dividends_money);
            viewHolder.trade_money = convertView.findViewById(R.id.trade_money);
            viewHolder.trade_time = convertView.findViewById(R.id.trade_time);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (TodayDividendsViewHolder)convertView.getTag();
        }
        // All three texts are overwritten on every bind, so a reused row never shows values from
        // its previous item.
        viewHolder.trade_money.setText(listBeans.get(position).getTransamt());
        viewHolder.dividends_money.setText(listBeans.get(position).getDividedMoney());
        viewHolder.trade_time.setText(listBeans.get(position).getCreateTime());

        return convertView;
    }

    class TodayDividendsViewHolder{
        TextView dividends_money,trade_money,trade_time;
    }
}
