package com.tallanex.shbhhr.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.activity.OrderEnsureActivity;
import com.tallanex.shbhhr.jsondto.Product;
import com.tallanex.shbhhr.widget.FontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Product rows on the order confirmation screen, each with a quantity editor. Quantity changes go
 * to the handler as what = 100 with the new quantity in arg1.
 */
public class ConfirmOrderAdapter extends BaseAdapter {
    private List<Product> loans;//商品列表
    /**
     * Holder of the most recently bound row. The listeners below read this field when they run,
     * not when they are created.
     */
    ViewHolder itemView = null;
    private Handler handler = null;
    private OrderEnsureActivity context;
    private LayoutInflater inflater;

    public ConfirmOrderAdapter(OrderEnsureActivity context, Handler handler, List<Product> loans) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.loans = loans;
        this.handler = handler;
    }

    /**
     * Appends to the list passed to the constructor, in place.
     */
    public void addDatas(List<Product> data) {
        loans.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored. Otherwise the constructor's list is cleared and refilled in
     * place.
     */
    public void setmDatas(ArrayList<Product> mDatas) {
        if (mDatas != null) {
            loans.clear();
            loans.addAll(mDatas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return loans.size();
    }

    @Override
    public Object getItem(int position) {
        return loans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            itemView = new ViewHolder();
            convertView = inflater.inflate(R.layout.order_list_item, null);
            itemView.iv_pos_image = (ImageView) convertView.findViewById(R.id.iv_pos_image);
            itemView.tv_pos_name = (TextView) convertView.findViewById(R.id.tv_pos_name);
            itemView.tv_pos_num = (TextView) convertView.findViewById(R.id.tv_pos_num);
            itemView.tv_pos_privce = (TextView) convertView.findViewById(R.id.tv_pos_privce);
            itemView.tv_buy_num = (TextView) convertView.findViewById(R.id.tv_buy_num);
            itemView.tv_transport = (TextView) convertView.findViewById(R.id.tv_transport);  //运费

            itemView.number = (EditText) convertView.findViewById(R.id.number);
            itemView.minus = (FontTextView) convertView.findViewById(R.id.minus);
            itemView.plus = (FontTextView) convertView.findViewById(R.id.plus);
            convertView.setTag(itemView);
        } else {
            itemView = (ViewHolder) convertView.getTag();
        }
        Product loan = loans.get(position);
        // The image is picked by whether the string resource contains the product name. If neither
        // matches, the image view keeps the background it already had.
        if (context.getString(R.string.pos_name1).contains(loan.getName())) {
            itemView.iv_pos_image.setBackgroundResource(R.mipmap.pos_1);
        } else if (context.getString(R.string.pos_name2).contains(loan.getName())) {
            itemView.iv_pos_image.setBackgroundResource(R.mipmap.pos_2);
        }
        // A new watcher is added on every bind, so watchers build up on a recycled EditText. Empty
        // or non-numeric text makes parseInt throw.
        itemView.number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("tgh", Integer.parseInt(itemView.number.getText().toString().trim())+"");
            }
        });

        //加1
        itemView.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View views) {
                // Upper limit 100. At 100, plus gives 101, which is rejected, and the quantity
                // stays 100.
                int numbers = Integer.parseInt(itemView.number.getText().toString().trim()) + 1;

                if (numbers <= 100) {
                    itemView.number.setText(numbers + "");
                    Message message = new Message();
                    message.arg1 = numbers;
                    message.what = 100;
                    handler.sendMessage(message);
                }
            }
        });

        //减1
        itemView.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lower limit 10, matching the "10台起订" minimum. At 10, minus gives 9, which is
                // rejected.
                int numbers = Integer.parseInt(itemView.number.getText().toString().trim()) - 1;

                if (numbers >= 10) {
                    Message message = new Message();
                    message.arg1 = numbers;
                    message.what = 100;
                    handler.sendMessage(message);
                    itemView.number.setText(numbers + "");
                }
            }
        });
        itemView.tv_pos_name.setText(loan.getName());
        itemView.tv_pos_num.setText("10台起订");
        itemView.tv_pos_privce.setText(loan.getPrice());
        // The quantity is reset to 10 on every bind. This setText also fires the watchers attached
        // to this EditText.
        itemView.number.setText("10");

        return convertView;
    }


    static class ViewHolder {
        public ImageView iv_pos_image;
        public TextView tv_pos_name;
        public TextView tv_pos_num;
        public TextView tv_pos_privce;
        public TextView tv_buy_num;
        public EditText number;
        public TextView tv_transport;
        public FontTextView plus;
        public FontTextView minus;

        public LinearLayout layout;
    }

}
