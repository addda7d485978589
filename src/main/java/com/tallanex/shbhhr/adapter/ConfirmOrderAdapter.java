/*
 * Lists the products of an order, each with an image, name, price and an editable quantity. Plus
 * and minus change the quantity within 10 to 100. The value is stored per Product instance in
 * quantities and restored on the next bind. Each change is sent to the handler as what 100 with
 * arg1 holding the new quantity.
 */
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
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderAdapter extends BaseAdapter {
    private List<Product> loans;//商品列表
    /**
     * Holder of the most recently bound row. The listeners below use the holder of their own
     * row, captured when they are created.
     */
    ViewHolder itemView = null;
    /**
     * Keyed by object reference, not equals. A product supplied again as a new but equal instance
     * starts back at 10.
     */
    private final Map<Product, Integer> quantities = new IdentityHashMap<Product, Integer>();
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
     * Appends to the list passed to the constructor, so the caller's list changes as well.
     */
    public void addDatas(List<Product> data) {
        loans.addAll(data);
        notifyDataSetChanged();
    }

    public void setmDatas(ArrayList<Product> mDatas) {
        // A null list is ignored and the current rows stay.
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
            itemView.iv_pos_image = convertView.findViewById(R.id.iv_pos_image);
            itemView.tv_pos_name = convertView.findViewById(R.id.tv_pos_name);
            itemView.tv_pos_num = convertView.findViewById(R.id.tv_pos_num);
            itemView.tv_pos_privce = convertView.findViewById(R.id.tv_pos_privce);
            itemView.tv_buy_num = convertView.findViewById(R.id.tv_buy_num);
            itemView.tv_transport = convertView.findViewById(R.id.tv_transport);  //运费

            itemView.number = convertView.findViewById(R.id.number);
            itemView.minus = convertView.findViewById(R.id.minus);
            itemView.plus = convertView.findViewById(R.id.plus);
            convertView.setTag(itemView);
        } else {
            itemView = (ViewHolder) convertView.getTag();
        }
        final Product loan = loans.get(position);
        final ViewHolder holder = itemView;
        // The image depends on whether a resource string contains the product name. If neither
        // matches, no background is set, so a recycled row keeps its earlier image.
        if (context.getString(R.string.pos_name1).contains(loan.getName())) {
            itemView.iv_pos_image.setBackgroundResource(R.mipmap.pos_1);
        } else if (context.getString(R.string.pos_name2).contains(loan.getName())) {
            itemView.iv_pos_image.setBackgroundResource(R.mipmap.pos_2);
        }
        // The previous watcher is removed before a new one is added on every bind. Empty text is
        // skipped; non-numeric text makes parseInt throw.
        if (itemView.watcher != null) {
            itemView.number.removeTextChangedListener(itemView.watcher);
        }
        itemView.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (text.length() == 0) {
                    return;
                }
                Log.d("tgh", Integer.parseInt(text)+"");
            }
        };
        itemView.number.addTextChangedListener(itemView.watcher);

        //加1
        itemView.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View views) {
                String text = holder.number.getText().toString().trim();
                if (text.length() == 0) {
                    return;
                }
                // Text "99" becomes 100 and is accepted. Text "100" becomes 101, so nothing
                // changes and nothing is sent.
                int numbers = Integer.parseInt(text) + 1;

                if (numbers <= 100) {
                    holder.number.setText(numbers + "");
                    quantities.put(loan, numbers);
                    // The message carries only the new number, not which product changed.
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
                String text = holder.number.getText().toString().trim();
                if (text.length() == 0) {
                    return;
                }
                // Text "11" becomes 10 and is accepted. Text "10" becomes 9 and is rejected, which
                // holds the 10-unit minimum shown in tv_pos_num. Here the message is sent before
                // setText, while plus sends it after.
                int numbers = Integer.parseInt(text) - 1;

                if (numbers >= 10) {
                    Message message = new Message();
                    message.arg1 = numbers;
                    message.what = 100;
                    handler.sendMessage(message);
                    holder.number.setText(numbers + "");
                    quantities.put(loan, numbers);
                }
            }
        });
        itemView.tv_pos_name.setText(loan.getName());
        itemView.tv_pos_num.setText("10台起订");
        itemView.tv_pos_privce.setText(loan.getPrice());
        // The quantity last set with plus or minus is restored on bind, otherwise 10. This setText
        // also fires the watcher attached to this EditText.
        Integer quantity = quantities.get(loan);
        itemView.number.setText(quantity != null ? quantity + "" : "10");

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
        public TextWatcher watcher;

        public LinearLayout layout;
    }

}
