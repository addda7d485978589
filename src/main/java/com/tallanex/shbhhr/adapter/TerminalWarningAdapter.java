/*
 * Renders terminal warning records, each with its POS type, serial number, merchant id, cut-off
 * time, transaction amount, active standard, and a remaining-time heading with its value. The
 * merchant id line is hidden when the record has none. Each row's copy control puts the serial
 * shown in that row on the system clipboard and shows a short toast. Views are inflated once and
 * rebound on recycle through a tagged holder.
 */
package com.tallanex.shbhhr.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.TerminalWarningDTO;
import com.tallanex.shbhhr.utils.AppToast;

import java.util.List;

public class TerminalWarningAdapter extends BaseAdapter {
    private Context context;
    private List<TerminalWarningDTO.GeneralModelListBean> listBeans;

    public TerminalWarningAdapter(Context context, List<TerminalWarningDTO.GeneralModelListBean> list){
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
        TerminalWarningViewHolder holder;
        if(convertView==null){
            holder = new TerminalWarningViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_terminal_warning_item,null);
            holder.posType = convertView.findViewById(R.id.posType);
            holder.sn_number = convertView.findViewById(R.id.sn_number);
            holder.user_number = convertView.findViewById(R.id.user_number);
            holder.copy_sn = convertView.findViewById(R.id.copy_sn);
            holder.bind_time = convertView.findViewById(R.id.bind_time);
            holder.type = convertView.findViewById(R.id.type);
            holder.text1 = convertView.findViewById(R.id.text1);
            holder.text2 = convertView.findViewById(R.id.text2);
            holder.day = convertView.findViewById(R.id.day);
            convertView.setTag(holder);
        }else{
            holder = (TerminalWarningViewHolder) convertView.getTag();
        }
        // The listener reads the serial from the row's own text view when clicked, not from the
        // list. The text is set later in this bind, but by the time of any click it holds the
        // serial of the item the row currently shows.
        holder.copy_sn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clip label is only a description. The pasted content is the serial text, and
                // the toast text 复制成功 confirms the copy.
                ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data2 = ClipData.newPlainText("Label", holder.sn_number.getText().toString());
                cm.setPrimaryClip(data2);
                AppToast.showShortText(context,"复制成功");
            }
        });

        holder.posType.setText(listBeans.get(position).getPosType());
        holder.sn_number.setText(listBeans.get(position).getSerialno());
        // A null or empty merchant id hides the line with GONE, so it takes no space. The else
        // branch must set VISIBLE again. For example, a row that last showed an item without an id
        // and is reused for an item with id M1 would otherwise keep M1 hidden.
        if (listBeans.get(position).getMercId() == null || "".equals(listBeans.get(position).getMercId())) {
            holder.user_number.setVisibility(View.GONE);
        } else {
            holder.user_number.setText(listBeans.get(position).getMercId());
            holder.user_number.setVisibility(View.VISIBLE);
        }

        holder.bind_time.setText(listBeans.get(position).getCutOffTime());
        holder.text1.setText(listBeans.get(position).getTransamt());
        holder.text2.setText(listBeans.get(position).getActiveStandard());
        // The type view shows the heading for the time left and the day view shows its value.
        holder.type.setText(listBeans.get(position).getCutOffTimeLeftHead());
        holder.day.setText(listBeans.get(position).getCutOffTimeLeft());

        return convertView;
    }

    class TerminalWarningViewHolder{

        TextView posType,sn_number,user_number,bind_time,text1,text2,type,day,copy_sn;
    }
}
