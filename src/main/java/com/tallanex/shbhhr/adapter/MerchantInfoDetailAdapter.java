/*
 * Presents key/value pairs as list rows: each MercInfoListBean fills a title view with getKey and
 * a value view with getValue. getView reuses rows of layout_terminal_detail_item through a holder
 * kept in the view tag, and inflates only when the AdapterView has no row to recycle. The ids
 * returned are simply positions.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.MerchantInfoDetailDTO;

import java.util.List;

public class MerchantInfoDetailAdapter extends BaseAdapter {

    private Context context;
    private List<MerchantInfoDetailDTO.MercInfoListBean> listBeans;

    public MerchantInfoDetailAdapter(Context context, List<MerchantInfoDetailDTO.MercInfoListBean> listBeans) {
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
        MerchantDetailViewHolder merchantDetailViewHolder;
        if (convertView == null) {
            merchantDetailViewHolder = new MerchantDetailViewHolder();
            // Reached only for a fresh row; the holder's two views are found once here and then
            // tagged onto the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_terminal_detail_item, null);
            merchantDetailViewHolder.title = convertView.findViewById(R.id.title);
            merchantDetailViewHolder.value = convertView.findViewById(R.id.value);
            convertView.setTag(merchantDetailViewHolder);
        } else {
            merchantDetailViewHolder = (MerchantDetailViewHolder) convertView.getTag();
        }
        // Both text views are overwritten on every call, so no text from an earlier position
        // survives in a recycled row.
        merchantDetailViewHolder.title.setText(listBeans.get(position).getKey());
        merchantDetailViewHolder.value.setText(listBeans.get(position).getValue());
        return convertView;
    }

    class MerchantDetailViewHolder {
        TextView title;
        TextView value;
    }
}
