/*
 * Lists terminals under a compliance check, each with its serial number, settlement name and
 * status text, and colours the status by whether it contains 已达标. A tap on a row's copy control is
 * handed to a callback that the owner registers through setOnCopyClick, along with the row
 * position and the tapped view. The adapter does no copying itself, so the owner's callback
 * decides what to do with the serial.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.TerminalComplianceDTO;

import java.util.List;

public class TerminalComplianceitemAdapter extends BaseAdapter {
    private Context context;
    private List<TerminalComplianceDTO.MercDTO> list;
    /**
     * This must be set before any copy control can be tapped, because the click handler calls it
     * without a null check.
     */
    private OnCopyClick onCopyClick;

    public void setOnCopyClick(OnCopyClick Click) {
        this.onCopyClick = Click;
    }

    /**
     * Receives the position of the row whose copy control was tapped and that control as the view.
     */
    public interface OnCopyClick {
        void onCopyClick(int postion,View view);
    }

    public TerminalComplianceitemAdapter(Context context, List<TerminalComplianceDTO.MercDTO> list){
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MyTerminalViewHolder terminalViewHolder;
        // The holder is created and tagged only for new views. A recycled view hands back the
        // holder it was tagged with.
        if (convertView==null){
            terminalViewHolder = new MyTerminalViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_terminal_compliance_item,null);
            terminalViewHolder.time = convertView.findViewById(R.id.time);
            terminalViewHolder.pos_type =  convertView.findViewById(R.id.pos_type);
            terminalViewHolder.sn_number = convertView.findViewById(R.id.sn_number);
            terminalViewHolder.user_person = convertView.findViewById(R.id.user_person);
            terminalViewHolder.staues = convertView.findViewById(R.id.staues);
            terminalViewHolder.copy_sn = convertView.findViewById(R.id.copy_sn);
            convertView.setTag(terminalViewHolder);
        }else {
            terminalViewHolder =(MyTerminalViewHolder) convertView.getTag();
        }


        terminalViewHolder.sn_number.setText(list.get(position).getSerialno());
        terminalViewHolder.user_person.setText(list.get(position).getSettlementname());
        terminalViewHolder.staues.setText(list.get(position).getStandardStatus());
        // Status text without 已达标 turns red2 and anything else app_title. Both branches reset the
        // colour so a recycled row does not inherit it.
        if (list.get(position).getStandardStatus().indexOf("已达标")==-1){
            terminalViewHolder.staues.setTextColor(context.getResources().getColor(R.color.red2));
        }else{
            terminalViewHolder.staues.setTextColor(context.getResources().getColor(R.color.app_title));
        }
        // A fresh listener is attached on every bind so that the captured position follows the
        // item the recycled row now shows. Reusing the first listener would report the position of
        // the row's earliest item.
        terminalViewHolder.copy_sn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCopyClick.onCopyClick(position,view);
            }
        });

        return convertView;
    }

    class MyTerminalViewHolder{
       TextView time,sn_number,user_person,staues,copy_sn;
       ImageView pos_type;

    }
}
