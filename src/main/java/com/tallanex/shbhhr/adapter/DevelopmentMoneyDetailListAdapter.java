/*
 * Shows one of the two lists carried by a single development-money DTO, chosen once by the type
 * given to the constructor. getCount, getItem and getView all branch on that same type, so the row
 * count and the row filled at each position come from the same list. All rows share one layout,
 * and a holder kept in the view's tag caches its three text views across recycling.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.DevelopmentMoneyDetailListDTO;

/**
 * Development money records. Type 0 lists the income entries (deList: partner, time, amount), type 1
 * the withdrawals (billList: bill type, time, amount), in the order the screen indexes them.
 */
public class DevelopmentMoneyDetailListAdapter extends BaseAdapter {
    private Context context;
    private DevelopmentMoneyDetailListDTO dto;
    /**
     * A value of 0 selects deList; every other value selects billList.
     */
    private int type;

    public DevelopmentMoneyDetailListAdapter(Context context, DevelopmentMoneyDetailListDTO dto, int type) {
        this.context = context;
        this.dto = dto;
        this.type = type;
    }

    @Override
    public int getCount() {
        // The list is fetched from the DTO on each call, so new lists set on the same DTO show on
        // the next redraw. The list chosen by type must not be null.
        return type == 0 ? dto.getDeList().size() : dto.getBillList().size();
    }

    @Override
    public Object getItem(int position) {
        return type == 0 ? dto.getDeList().get(position) : dto.getBillList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailViewHolder holder;
        // A new row is inflated and its views are looked up once; recycled rows get them back from
        // the tag.
        if (convertView == null) {
            holder = new DetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_development_money_detail_item, null);
            holder.detail_title = convertView.findViewById(R.id.detail_title);
            holder.detail_time = convertView.findViewById(R.id.detail_time);
            holder.detail_money = convertView.findViewById(R.id.detail_money);
            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();
        }
        if (type == 0) {
            DevelopmentMoneyDetailListDTO.DeListBean bean = dto.getDeList().get(position);
            holder.detail_title.setText(bean.getAgentName());
            holder.detail_time.setText(bean.getCreateTime());
            // Income gets a leading plus sign: an amount of 12.5 shows as +12.5 followed by the
            // yuan sign.
            holder.detail_money.setText("+" + bean.getAmt() + "元");
        } else {
            DevelopmentMoneyDetailListDTO.BillListBean bean = dto.getBillList().get(position);
            holder.detail_title.setText(bean.getOrderType());
            holder.detail_time.setText(bean.getCreateTime());
            // Withdrawal amounts are shown as they come, with no sign added, only the yuan sign
            // appended.
            holder.detail_money.setText(bean.getAmt() + "元");
        }
        return convertView;
    }

    class DetailViewHolder {
        TextView detail_title;
        TextView detail_time;
        TextView detail_money;
    }
}
