/*
 * Binds a shared list of personal promotion records to list rows. Each row shows the record's
 * mobile phone and creation date, using two text views cached in a holder kept as the row's tag.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.UnionPayResponseDTO;

import java.util.List;

/**
 * Personal UnionPay (flash pay) promotion records: phone and date per row.
 */
public class FlashPayRecordAdapter extends BaseAdapter {
    private Context context;
    private List<UnionPayResponseDTO.PersonalPromotionInfoDTO> list;

    public FlashPayRecordAdapter(Context context, List<UnionPayResponseDTO.PersonalPromotionInfoDTO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The caller's list is read on each call, so its later changes count once the adapter is
        // notified; it must not be null.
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
        // A new row is inflated and both views are looked up once; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_flash_pay_record_item, null);
            holder.phone = convertView.findViewById(R.id.phone);
            holder.date = convertView.findViewById(R.id.date);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        UnionPayResponseDTO.PersonalPromotionInfoDTO bean = list.get(position);
        // Both texts are overwritten on every bind, so recycled rows never keep an earlier
        // record's values.
        holder.phone.setText(bean.getMobilePhone());
        holder.date.setText(bean.getCreationDate());
        return convertView;
    }

    class ItemViewHolder {
        TextView phone;
        TextView date;
    }
}
