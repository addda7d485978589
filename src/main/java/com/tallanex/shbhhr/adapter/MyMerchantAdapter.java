/*
 * Builds list rows that describe merchants from MercInfoListBean entries: name, activation time,
 * SN, transaction amount, POS type and service value. getView inflates layout_my_merchant_item
 * once per row view and keeps its text views in a holder on the tag. Each optional field is
 * checked for null and empty text first. A present value gets a label or wrapper around it; a
 * missing one gets a fallback, so every filled view is rewritten on each call and nothing from a
 * recycled row remains.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.MyMerchantDTO;

import java.util.List;

public class MyMerchantAdapter extends BaseAdapter {

    private Context context;
    private List<MyMerchantDTO.MercInfoListBean> listBeans;

    public MyMerchantAdapter(Context context, List<MyMerchantDTO.MercInfoListBean> listBeans) {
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
        MyMerchantViewHolder myMerchantViewHolder;
        if (convertView == null) {
            myMerchantViewHolder = new MyMerchantViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_my_merchant_item, null);
            myMerchantViewHolder.customer_name = convertView.findViewById(R.id.customer_name);
            myMerchantViewHolder.active_time = convertView.findViewById(R.id.active_time);
            myMerchantViewHolder.sn_number = convertView.findViewById(R.id.sn_number);
            myMerchantViewHolder.trade_number = convertView.findViewById(R.id.trade_number);
            myMerchantViewHolder.trade_state = convertView.findViewById(R.id.trade_state);
            myMerchantViewHolder.sn_type=convertView.findViewById(R.id.sn_type);
            myMerchantViewHolder.service_money=convertView.findViewById(R.id.service_money);
            convertView.setTag(myMerchantViewHolder);
        } else {
            myMerchantViewHolder = (MyMerchantViewHolder) convertView.getTag();
        }
        // The merchant name is set without a check; each field after it gets a null-and-empty test
        // first.
        myMerchantViewHolder.customer_name.setText(listBeans.get(position).getMercName());
        // The date is shown after the 激活时间: label only when present. Otherwise the view is cleared
        // to an empty string rather than showing a bare label.
        if(listBeans.get(position).getActiveDate()!=null&&!"".equals(listBeans.get(position).getActiveDate())){
            myMerchantViewHolder.active_time.setText("激活时间:" + listBeans.get(position).getActiveDate());

        }else {
            myMerchantViewHolder.active_time.setText("");
        }
        // The SN is always prefixed, so a missing value shows as SN:null or a bare SN: label.
        myMerchantViewHolder.sn_number.setText("SN:" + listBeans.get(position).getSn());
        // A missing amount falls back to the fixed text 交易额:0.00元. A value of "12.50" shows as
        // 交易额:12.50元.
        if (listBeans.get(position).getTransAmt()!=null&&!"".equals(listBeans.get(position).getTransAmt())){
            myMerchantViewHolder.trade_number.setText("交易额:"+listBeans.get(position).getTransAmt()+"元");
        }else {
            myMerchantViewHolder.trade_number.setText("交易额:0.00元");
        }
        // The POS type name is wrapped in parentheses, so "A8" becomes (A8); the view is left
        // empty when the name is absent.
        if(listBeans.get(position).getPosTypeName()!=null&&!"".equals(listBeans.get(position).getPosTypeName())){
            myMerchantViewHolder.sn_type.setText("("+listBeans.get(position).getPosTypeName()+")");
        }else {
            myMerchantViewHolder.sn_type.setText("");

        }
        if(listBeans.get(position).getService()!=null&&!"".equals(listBeans.get(position).getService())){
            // Prefixing an empty string turns the service value into a String by concatenation,
            // whatever type getService returns.
            myMerchantViewHolder.service_money.setText(""+listBeans.get(position).getService());
        }else {
            myMerchantViewHolder.service_money.setText("");

        }

        return convertView;
    }

    class MyMerchantViewHolder {
        TextView customer_name;
        TextView active_time;
        TextView sn_number;
        TextView trade_number;
        TextView trade_state;
        TextView sn_type;
        TextView service_money;
    }
}
