/*
 * Shows coupon rows with the balance, the start and end time joined by "——", a status text and a
 * matching background image. On every bind, two background views are sized from the screen width.
 */
package com.tallanex.shbhhr.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.CouponDTO;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private List<CouponDTO.TicketinfoListBean> list;
    private Context context;

    private String posType;

    public CouponAdapter(Context context, List<CouponDTO.TicketinfoListBean> list, String posType) {
        this.context = context;
        this.list = list;
        this.posType = posType;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        CouponDetailViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new CouponDetailViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_coupon_detail_item, null);
            holder.money = view.findViewById(R.id.money);
            holder.date = view.findViewById(R.id.date);
            holder.state = view.findViewById(R.id.state);
            holder.background = view.findViewById(R.id.background);
            holder.background2 = view.findViewById(R.id.background2);
            holder.background3 = view.findViewById(R.id.background3);

            view.setTag(holder);
        } else {
            holder = (CouponDetailViewHolder) convertView.getTag();
            view = convertView;
        }

        holder.money.setText(list.get(i).getTicketBalance());

        holder.date.setText(list.get(i).getStartTime() + "——" + list.get(i).getEndTime());

        // The context must be an Activity, or this cast throws.
        int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // For a 1080-pixel-wide screen, the width is 1080 / 2.8 = 385.7, truncated to 385. The
        // height is (1080 / 2.5) / 268 * 192 = 432 / 268 * 192 = 309.5, which becomes 309.
        params.width = (int) (width / 2.8);
        params.height = (int) (((width / 2.5) / 268) * 192);
        holder.background.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // For a 1080-pixel-wide screen, this is 1080 / 2.7 * 1.6 = 400 * 1.6 = 640. Its height
        // matches the first background.
        params2.width = (int) ((width / 2.7) * 1.6);
        params2.height = (int) (((width / 2.5) / 268) * 192);
        holder.background2.setLayoutParams(params2);


        // Only statuses "0", "1" and "2" are mapped. A null or other status leaves the text and
        // background unchanged, so a recycled row shows its earlier state.
        if (list.get(i).getStatus() != null) {
            if ("0".equals(list.get(i).getStatus())) {
                holder.state.setText("待使用");
                holder.background.setBackgroundResource(R.drawable.coupon_notuse);
            } else if ("1".equals(list.get(i).getStatus())) {
                holder.state.setText("已使用");
                holder.background.setBackgroundResource(R.drawable.coupon_use);
            } else if ("2".equals(list.get(i).getStatus())) {
                holder.state.setText("已过期");
                holder.background.setBackgroundResource(R.drawable.coupon_outdate);
            }
        }
        return view;
    }

    class CouponDetailViewHolder {

        TextView money;
        TextView date;
        TextView state;
        RelativeLayout background;
        RelativeLayout background2;
        RelativeLayout background3;

    }
}
