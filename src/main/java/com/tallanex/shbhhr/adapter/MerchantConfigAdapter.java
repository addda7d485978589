/*
 * Lists service options in a RecyclerView, each row holding a text label and a radio button,
 * driven by a ServiceListBean list and a parallel list of Boolean checked flags. The type field is
 * fixed at construction and chooses the label: 0 shows getValue as a percentage, and any other
 * value shows getLevelmark. Taps on a radio button are passed, with the row's position, to the
 * listener set through setOnItemClickListener. The adapter never changes isChecked itself.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.MerChantConfigRateDTO;

import java.util.List;

public class MerchantConfigAdapter extends RecyclerView.Adapter<MerchantConfigAdapter.MerchantViewHolder> {

    private List<MerChantConfigRateDTO.ServiceListBean> list;

    /**
     * Read by position alongside list, so it must be at least as long as list; a shorter list
     * fails in onBindViewHolder.
     */
    private List<Boolean> isChecked;
    private Context context;

    private int type;//0,费率，1，额度

    private OnItemClickListener onItemClickListener;

    public MerchantConfigAdapter(List<MerChantConfigRateDTO.ServiceListBean> list, List<Boolean> isChecked, Context context, int type) {
        this.list = list;
        this.isChecked = isChecked;
        this.context = context;
        this.type = type;
    }

    @Override
    public MerchantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_merchant_item,parent,false);
        return new MerchantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MerchantViewHolder merchantViewHolder, int position) {

        if(type==0){
            // getValue must hold a number as text, or Float.parseFloat throws. For "0.5" the label
            // becomes 50.0%, because the float product is concatenated as is, without rounding or
            // formatting.
            float rate = Float.parseFloat(list.get(position).getValue());
            merchantViewHolder.type.setText(rate*100+"%");
        }else {
            merchantViewHolder.type.setText(list.get(position).getLevelmark());
        }

        // The checked state is restored from isChecked on every bind. After a tap, the caller must
        // update isChecked and notify the adapter, or recycling brings back the old state.
        merchantViewHolder.radio_button.setChecked(isChecked.get(position));

        merchantViewHolder.radio_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's itemView is passed rather than the radio button itself, together with
                // the position captured at bind time.
                onItemClickListener.onItemClick(merchantViewHolder.itemView,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    class MerchantViewHolder extends RecyclerView.ViewHolder {
        TextView type;
        RadioButton radio_button;
        public MerchantViewHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.type);
            radio_button= itemView.findViewById(R.id.radio_button);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
