/*
 * Binds each terminal binding to a row that shows the merchant name, mobile, the serial prefixed
 * with "SN:", the POS type and the create time prefixed with "绑定时间:". Taps on the delete view go
 * to the listener registered with setOnDeleteClickListener, along with the row position.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.ConfigRecordDTO;

import java.util.List;

/**
 * 机具绑定
 */

public class ConfigRecordAdapter extends BaseRecyclerViewAdapter<ConfigRecordDTO.TerminalBindingsBean> {

    private OnDeleteClickLister mDeleteClickListener;

    public ConfigRecordAdapter(Context context, List<ConfigRecordDTO.TerminalBindingsBean> lists) {
        super(context,lists, R.layout.layout_config_record_item);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, ConfigRecordDTO.TerminalBindingsBean item, int position) {
        View tv_delete = holder.getView(R.id.tv_delete);
        // The position tag is refreshed on every bind, so a recycled view reports its current row.
        // The click handler is attached only once per view and reads this tag when the click
        // happens.
        tv_delete.setTag(position);
        if (!tv_delete.hasOnClickListeners()) {
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored while no listener is registered.
                    if (mDeleteClickListener != null)
                        mDeleteClickListener.onDeleteClick(view, (Integer) view.getTag());
                }
            });
        }

        ((TextView)holder.getView(R.id.name)).setText(item.getMercName());

        ((TextView)holder.getView(R.id.phone)).setText(item.getMobile());

        ((TextView)holder.getView(R.id.sn_number)).setText("SN:" + item.getPossn());

        ((TextView)holder.getView(R.id.company)).setText(item.getPosType());
        ((TextView)holder.getView(R.id.time)).setText("绑定时间:" + item.getCreateTime());


    }

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }
}
