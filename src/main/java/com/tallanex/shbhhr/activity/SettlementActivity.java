/*
 * Shows an order confirmation screen for the products passed in through the launching intent's
 * "bundle" extra, lets the user change quantities and pick a delivery address, and submits the
 * order with a chosen payment type. onCreate reads prices and shipping settings from the extras,
 * setData binds the product rows, and the first onResume loads the agent's order context through
 * NetContent, which fills the receiver fields and stores the server product list that submission
 * needs. Quantity changes post message 100 to mHandler, which recomputes the displayed total; that
 * displayed text is later parsed back into the submitted amount. payShow opens a bottom dialog
 * whose choice sets posType, and submitting either opens an offline-transfer page or sends the
 * order and routes to a payment page. For posType 2 it also starts a timed polling loop
 * (toRequestIsSuccess, request(), NetContent2) that ends on a paid reply, after 16 queries, when
 * the activity is finishing, or when a newer round replaces it.
 */
package com.tallanex.shbhhr.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.CommonAdapter;
import com.tallanex.shbhhr.adapter.ViewHolder;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.Address;
import com.tallanex.shbhhr.jsondto.EnsureOrderDTO;
import com.tallanex.shbhhr.jsondto.MaterialDTO;
import com.tallanex.shbhhr.jsondto.MerChantAddress;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.PmsNoCardResultDTO;
import com.tallanex.shbhhr.jsondto.PmsNoCardTransInfoDTO;
import com.tallanex.shbhhr.jsondto.Product;
import com.tallanex.shbhhr.jsondto.SettleRequestDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.FormatTools;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.EditDialog;
import com.tallanex.shbhhr.widget.FontTextView;
import com.tallanex.shbhhr.widget.MaxLengthEditText;
import com.tallanex.shbhhr.widget.TopBarView;
import com.tallanex.shbhhr.widget.WrapContentListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the cart in products, the shipping inputs totalPrice, freight, freightFull and free, and
 * the payment choice posType. The text of tv_total_money_show is the amount that is later
 * submitted, so every path that changes counts or shipping must refresh that text.
 */
public class SettlementActivity extends BaseActivity {
    @BindView(R.id.rl_address_info)
    RelativeLayout rl_address_info;
    @BindView(R.id.tv_address_show)
    TextView tv_address_show;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_transport)
    TextView tv_transport;
    @BindView(R.id.tv_total_money_show)
    TextView tv_total_money_show;
    @BindView(R.id.lv_settlement)
    WrapContentListView lv_settlement;
    @BindView(R.id.feedbackEdit)
    MaxLengthEditText feedbackEdit;
    @BindView(R.id.mTopBar)
    TopBarView mTopBar;
    @BindView(R.id.tv_receiver_name_text)
    TextView tv_receiver_name_text;
    @BindView(R.id.tv_receiver_phone)
    TextView tv_receiver_phone;
    @BindView(R.id.tv_receiver_name)
    TextView tv_receiver_name;
    /**
     * Cart rows received from the launching intent. The list rows edit their counts in place, and
     * those counts are read back by the total, the offline-transfer extras and the submitted
     * materiel list.
     */
    private ArrayList<Product> products;
    /**
     * Product list returned by the POS_CODE reply. It stays null until that reply succeeds, and
     * request(SUBMIT_CODE) refuses to submit while it is null or empty, using only its first
     * entry's id.
     */
    private ArrayList<Product> listPros;
    private CommonAdapter<Product> settlementAdapter;
    /**
     * Payment-method dialog that each payShow call builds anew. The SUBMIT_CODE reply dismisses
     * it, which works because submission is started only from this dialog's next button.
     */
    private Dialog bottomDialog;
    private Button btn_next;
    /**
     * Radio icons of the payment dialog. changeBg writes all four rb_ fields, so payShow must look
     * them all up before the dialog can be clicked.
     */
    FontTextView rb_weixin, rb_zhifubao, rb_linedown, rb_yinlian, tv_delete;
    RelativeLayout rl_weixin, rl_zhifubao, rl_linedown, rl_yinlian;
    /**
     * Always this activity. The handler and the polling code use it for toasts, the progress
     * dialog and an isFinishing check.
     */
    private Context mContext = SettlementActivity.this;
    private double totalPrice;
    private double freight;//运费
    private double freightFull;//包邮门槛
    /**
     * When equal to "0", shipping is cash on delivery: the total leaves out freight and
     * freightFull is not consulted. A missing value counts as not cash on delivery.
     */
    private String free;
    /**
     * Makes onResume load the order context only once. Returning from the address picker or a
     * payment page therefore does not overwrite a chosen address with the merchant default.
     */
    private boolean isFirst = true;
    /**
     * Copied from the screen just before the offline-transfer page opens. message is also
     * overwritten with the untrimmed remark during submission.
     */
    private String receiverAddress;
    private String receiverName;
    private String receiverPhone;
    private String receiverMoney;
    private String message;
    private String productId;
    /**
     * Created as a field initializer on the main thread, so it runs on the main looper. It shows
     * or hides the progress dialog, shows a long toast for the int in arg1, and for what 100
     * refreshes the total and the shipping label.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog: {
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                }
                break;
                case R.id.ui_dismiss_dialog: {
                    HProgress.dismiss();
                }
                break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                // The total is recomputed from every product's count, not from arg1, so senders
                // must update the product count before posting.
                case 100: {
                    int number = msg.arg1;
                    totalPrice = 0;
                    for (int i = 0; i < products.size(); i++) {
                        totalPrice += products.get(i).getCount() * Double.parseDouble(products.get(i).getPrice());
                    }
                    // This is the same shipping rule as in onCreate. Example with freightFull 100
                    // and freight 10: goods of 120 show 120.0 with free delivery, while goods of
                    // 80 show 90.0 and "10.0元".
                    if (free != null && free.equals("0")) {
                        tv_total_money_show.setText(totalPrice + "");
                        tv_transport.setText("到付");
                    } else {
                        if (totalPrice >= freightFull) {
                            tv_total_money_show.setText(totalPrice + "");
                            tv_transport.setText("快递  免邮");
                        } else {
                            tv_total_money_show.setText((totalPrice + freight) + "");
                            tv_transport.setText(freight + "元");
                        }
                    }
                }
            }
        }
    };
    private String mOrderNum;
    private String payAmount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN keeps the layout size fixed and pans the window so the focused remark field
        // stays visible when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_settlement);

        // Fills the @BindView fields. It must run after setContentView and before any bound view
        // is used below.
        ButterKnife.bind(SettlementActivity.this);
        mTopBar.setActivity(this);
        //注册Activity
        InitApplication.getInstance().addActivity(this);

        mTopBar.setTitle("确认订单");
        // The launcher must supply a "bundle" extra holding "list", "totalprice", "freight" and
        // "freightFull". The three prices go through Double.parseDouble, which throws if any of
        // them is missing or not numeric.
        products = (ArrayList<Product>) getIntent().getBundleExtra("bundle").getSerializable("list");
        totalPrice = Double.parseDouble(getIntent().getBundleExtra("bundle").getString("totalprice"));
        freight = Double.parseDouble(getIntent().getBundleExtra("bundle").getString("freight"));
        freightFull = Double.parseDouble(getIntent().getBundleExtra("bundle").getString("freightFull"));
        free = getIntent().getBundleExtra("bundle").getString("free");
        // The first total is taken from the "totalprice" extra as given, not summed from the
        // product counts. Message 100 recomputes it from products only after the first quantity
        // change. Example: totalprice "80", freight "10", freightFull "100", free "1" shows 90.0
        // and "10.0元".
        if (free != null && free.equals("0")) {
            tv_total_money_show.setText(totalPrice + "");
            tv_transport.setText("到付");
        } else {
            if (totalPrice >= freightFull) {
                tv_total_money_show.setText(totalPrice + "");
                tv_transport.setText("快递  免邮");
            } else {
                tv_total_money_show.setText((totalPrice + freight) + "");
                tv_transport.setText(freight + "元");
            }
        }

        setData();
    }

    /**
     * Attaches an adapter over products whose rows show the name, price, size and picture and
     * carry plus, minus and direct-entry controls. Each control writes the new count into products
     * before it posts message 100.
     */
    private void setData() {
        settlementAdapter = new CommonAdapter<Product>(this, products, R.layout.settlement_list_item) {
            @Override
            public void convert(final ViewHolder holder, Product product, final int position) {
                final ImageView iv_pos_image = (ImageView) holder.getView(R.id.iv_pos_image);
                TextView tv_pos_name = (TextView) holder.getView(R.id.tv_pos_name);
                TextView tv_pos_privce = (TextView) holder.getView(R.id.tv_pos_privce);
                TextView tv_pos_num = (TextView) holder.getView(R.id.tv_pos_num);
                FontTextView minus = (FontTextView) holder.getView(R.id.minus);
                FontTextView plus = (FontTextView) holder.getView(R.id.plus);
                final TextView number = (TextView) holder.getView(R.id.number);
                tv_pos_name.setText(product.getName());
                tv_pos_privce.setText(product.getPrice());
                tv_pos_num.setText(product.getMaterielSize());
                // A new BitmapUtils is created each time a row is bound. The callback sets the
                // loaded bitmap itself, and a failed load leaves the image view unchanged.
                BitmapUtils bitmapUtils = new BitmapUtils(SettlementActivity.this);
                bitmapUtils.display(iv_pos_image, product.getPicUrl(), new BitmapLoadCallBack<View>() {
                    @Override
                    public void onLoadCompleted(View view, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                        iv_pos_image.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(View view, String s, Drawable drawable) {
                    }
                });
                iv_pos_image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                number.setText(product.getCount() + "");
                plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current count is read back from the row's text rather than from
                        // products, so the text and the model must stay in step. A count of 10000
                        // is not raised further.
                        int num = Integer.parseInt(number.getText().toString().trim());
                        num++;
                        if (num <= 10000) {
                            number.setText("" + num);
                            products.get(position).setCount(num);
                            Message message = new Message();
                            message.arg1 = num;
                            message.what = 100;
                            mHandler.sendMessage(message);
                        }
                    }
                });
                minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The floor is 1, so minus never takes a row to 0: from 2 it goes to 1,
                        // and at 1 nothing changes.
                        int num = Integer.parseInt(number.getText().toString().trim());
                        num--;
                        if (num >= 1) {
                            products.get(position).setCount(num);
                            Message message = new Message();
                            message.arg1 = num;
                            message.what = 100;
                            mHandler.sendMessage(message);
                            number.setText("" + num);
                        }
                    }
                });

                number.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int index = position;
                        final EditDialog editDialog = new EditDialog(SettlementActivity.this);
                        editDialog.show();
                        editDialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
                            @Override
                            public void posClickListener(String content) {

                                // A value that parses as the integer 0 gets its own message. Any
                                // other integer is stored and shown as typed, and anything that is
                                // not an integer gets a generic prompt. This path applies no 10000
                                // cap, unlike the plus button.
                                if (FormatTools.isInteger(content) && Integer.parseInt(content) == 0) {
                                    AppToast.showShortText(SettlementActivity.this, "请输入大于0的整数！");
                                    return;
                                }
                                if (FormatTools.isInteger(content)) {
                                    products.get(index).setCount(Integer.valueOf(content));
                                    Message message = new Message();
                                    message.arg1 = Integer.valueOf(content);
                                    message.what = 100;
                                    mHandler.sendMessage(message);
                                    number.setText(content);
                                } else {
                                    AppToast.showShortText(SettlementActivity.this, "请输入整数！");
                                }
                            }

                            @Override
                            public void negClickListener(String content) {

                            }
                        });
                    }
                });
            }
        };
        lv_settlement.setAdapter(settlementAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // request(POS_CODE) fills the receiver fields and listPros asynchronously, and submission
        // is refused until that reply has arrived.
        if (isFirst) {
            request(POS_CODE);
            isFirst = false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any RESULT_OK reply is read as an address pick. It
        // must carry a "bundle" extra with an Address under "data".
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getBundleExtra("bundle");
            Address address = (Address) bundle.getSerializable("data");
            initView(address);
        }
    }

    /**
     * Fills the receiver name and phone from the address, and shows the full address only when the
     * city is non-empty. An empty or null city clears every receiver field, so checkSubmit refuses
     * the order until a complete address is picked.
     */
    private void initView(Address address) {
        tv_receiver_name_text.setText(address.getName());
        tv_receiver_phone.setText(address.getMobile());
        if (address.getCity() != null && !address.getCity().equals("")) {
            tv_address_show.setText("收货地址：");
            tv_receiver_name.setText("收货人：");
            tv_address.setText(address.getCity() + address.getAddress());
        } else {
            tv_address_show.setText("请填写收货地址");
            tv_receiver_name.setText("");
            tv_receiver_name_text.setText("");
            tv_receiver_phone.setText("");
            tv_address.setText("");
        }
    }

    /**
     * Background POST for the POS_CODE and SUBMIT_CODE requests. handleNetworkProcess keeps the
     * raw reply in result and returns "0" or "1" depending on whether a reply arrived.
     * handleResult then dispatches on mType to update the screen or route to payment.
     */
    public class NetContent extends NetAsyncTask {

        private Map<String, String> mParams;
        private int mType = 1;
        private String result;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);

            this.mParams = params;
            this.mType = type;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {

            // params[0] is the action path that request passes to execute. The reply is kept in
            // the result field because handleResult reads that field, not the return value.
            this.result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
                    params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }


        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected void handleResult() {
            // A null or empty reply is ignored without any message or retry.
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case POS_CODE:// 初始化页面
                        EnsureOrderDTO ensureOrderDTO = MyGson.fromJson(SettlementActivity.this, result, EnsureOrderDTO.class);
                        if (ensureOrderDTO != null) {
                            // A retCode of 0 means success. Any other value shows the server's
                            // message and leaves the receiver fields and listPros unchanged.
                            if (ensureOrderDTO.getRetCode() == 0) {
                                List<MerChantAddress> list_address = ensureOrderDTO.getMerchantAddress();
                                // listPros is stored even when no merchant address comes back, so
                                // the order can still be submitted once an address is picked.
                                listPros = (ArrayList<Product>) ensureOrderDTO.getProduct();
                                // Only the first merchant address is used. When it lacks a city,
                                // or when no address is returned, every receiver field is cleared,
                                // as in initView.
                                if (ensureOrderDTO.getMerchantAddress() != null && ensureOrderDTO.getMerchantAddress().size() > 0) {
                                    tv_receiver_name_text.setText(list_address.get(0).getName());
                                    tv_receiver_phone.setText(list_address.get(0).getMobile());
                                    if (list_address.get(0).getCity() != null && !list_address.get(0).getCity().equals("")) {
                                        tv_address_show.setText("收货地址：");
                                        tv_address.setText(list_address.get(0).getCity() + list_address.get(0).getAddress());
                                        tv_receiver_name.setText("收货人：");
                                    } else {
                                        tv_address_show.setText("请填写收货地址");
                                        tv_receiver_name.setText("");
                                        tv_receiver_name_text.setText("");
                                        tv_receiver_phone.setText("");
                                        tv_address.setText("");
                                        tv_receiver_name.setText("");
                                    }
                                } else {
                                    tv_address_show.setText("请填写收货地址");
                                    tv_receiver_name.setText("");
                                    tv_receiver_name_text.setText("");
                                    tv_receiver_phone.setText("");
                                    tv_address.setText("");
                                    tv_receiver_name.setText("");
                                }

                            } else {
                                AppToast.showLongText(SettlementActivity.this, ensureOrderDTO.getRetMessage());
                            }
                        }
                        break;
                    case SUBMIT_CODE:// 提交订单
                        EnsureOrderDTO submitDTO = MyGson.fromJson(SettlementActivity.this, result, EnsureOrderDTO.class);
                        if (submitDTO != null) {
                            if (submitDTO.getRetCode() == 0) {
                                // posType picks the next screen: 1 opens the in-app QR page with
                                // the returned codeUrl, 2 starts payment polling and hands codeUrl
                                // to whichever app handles a VIEW intent, and 5 opens the
                                // quick-payment page. Each one receives the total text as shown,
                                // including any freight.
                                if (posType == 1) {//微信
                                    Intent intent = new Intent(SettlementActivity.this, ScanPayActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("business_name", "微信收款");
                                    bundle.putInt("type", posType);
                                    bundle.putString("codeUrl", submitDTO.getCodeUrl());
                                    bundle.putString("mPayMoney", tv_total_money_show.getText().toString().trim());
                                    bundle.putString("orderNum", submitDTO.getOrderNum());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (posType == 2) {//支付宝
                                    mOrderNum = submitDTO.getOrderNum();
                                    // These are kept in fields because NetContent2 reads them when
                                    // it opens the success page after a paid reply.
                                    payAmount = tv_total_money_show.getText().toString().trim();
                                    // Polling starts only when there is a non-empty order number.
                                    // mStop, count and time are reset so that an earlier round
                                    // does not block this one.
                                    if (mOrderNum != null && !"".equals(mOrderNum)) {
                                        // Raising mPollRound makes any sleeping thread or
                                        // in-flight query from an earlier round drop itself,
                                        // because both compare their saved round with this field.
                                        mPollRound++;
                                        mStop = false;
                                        count = 0;
                                        time = 15000;
                                        toRequestIsSuccess();
                                    }
                                    // The external app is opened after polling has started, so
                                    // polling goes on while this activity is in the background.
                                    // The first query waits 15 seconds.
                                    Intent it = new Intent();
                                    it.setAction("android.intent.action.VIEW");
                                    Uri uri = Uri.parse(submitDTO.getCodeUrl());
                                    it.setData(uri);
                                    startActivity(it);

                                } else if (posType == 0) {
                                    AppToast.makeToast(mContext, "请选择支付方式 ");
                                } else if (posType == 5) {//银联
                                    Intent intent = new Intent(SettlementActivity.this, QuickPaymentActivity.class);
                                    intent.putExtra("money", tv_total_money_show.getText().toString().trim());
                                    intent.putExtra("orderNum", submitDTO.getOrderNum());
                                    startActivity(intent);
                                }
                                // The dialog closes only on a successful reply. On a non-zero
                                // retCode it stays open, so the user can retry or switch method.
                                if (bottomDialog.isShowing()) {
                                    bottomDialog.dismiss();
                                }
                            } else {
                                AppToast.showLongText(SettlementActivity.this, submitDTO.getRetMessage());
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Opens the address list with request code 1000. The picked Address comes back through
     * onActivityResult.
     */
    void setAddress() {
        startActivityForResult(new Intent(this, MyAddressActivity.class), 1000);
    }

    /**
     * Builds and shows a payment dialog anchored at the bottom of the screen, but only when
     * checkSubmit finds a complete receiver. Each row click goes through changeBg, and the next
     * button acts on whatever posType holds at that moment.
     */
    void payShow() {

        if (checkSubmit()) {
            bottomDialog = new Dialog(this, R.style.BottomDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_style, null);
            btn_next = view.findViewById(R.id.btn_next);
            rb_weixin = view.findViewById(R.id.rb_weixin);
            rl_weixin = view.findViewById(R.id.rl_weixin);
            rl_weixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeBg(view.getId());
                }
            });

            rl_zhifubao = view.findViewById(R.id.rl_zhifubao);
            rl_zhifubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeBg(view.getId());
                }
            });

            rl_yinlian = view.findViewById(R.id.rl_yinlian);
            rb_yinlian = view.findViewById(R.id.rb_yinlian);
            rl_yinlian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeBg(view.getId());
                }
            });

            rl_linedown = view.findViewById(R.id.rl_linedown);
            rb_linedown = view.findViewById(R.id.rb_linedown);
            rl_linedown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeBg(view.getId());
                }
            });
            // rb_zhifubao is looked up after the listeners are set but before show(). That is
            // enough, because changeBg runs only on a click.
            rb_zhifubao = view.findViewById(R.id.rb_zhifubao);
            tv_delete = view.findViewById(R.id.tv_delete);
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomDialog.dismiss();
                }
            });

            btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // posType 3 does not reach the server here. The offline-transfer page receives
                    // the receiver data, products and freight, and posType is then reset to 1.
                    // Every other type submits the order.
                    if (posType == 3) {//线下转账
                        Intent intent = new Intent(SettlementActivity.this, LineDownActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("business_name", "线下转账");
                        receiverAddress = tv_address.getText().toString().trim();
                        receiverName = tv_receiver_name_text.getText().toString().trim();
                        receiverPhone = tv_receiver_phone.getText().toString().trim();
                        receiverMoney = tv_total_money_show.getText().toString().trim();
                        message = feedbackEdit.getText().toString().trim();
                        // productid is the first cart row's id, so at least one product must be in
                        // the list.
                        productId = products.get(0).getId();
                        bundle.putString("receiverAddress", receiverAddress);
                        bundle.putString("receiverName", receiverName);
                        bundle.putString("receiverPhone", receiverPhone);
                        bundle.putString("receiverMoney", receiverMoney);
                        bundle.putString("payment", receiverMoney);
                        bundle.putString("posType", "0");
                        bundle.putString("free",free);
                        bundle.putSerializable("products", products);
                        bundle.putString("message", message);
                        bundle.putString("productid", productId);
                        // Freight follows the same rule as the displayed total: with free "0", or
                        // with goods at or above freightFull, it is "0"; otherwise it is a value
                        // such as "10.0".
                        if (free != null && free.equals("0")) {
                            bundle.putString("freight", "0");
                        }else {
                            if (totalPrice >= freightFull) {
                                bundle.putString("freight", "0");
                            } else {
                                bundle.putString("freight", freight + "");
                            }
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                        bottomDialog.dismiss();
                        posType = 1;
                    } else {
                        request(SUBMIT_CODE);
                    }
                }
            });

            bottomDialog.setContentView(view);
            // The view was inflated with a null parent, so it has layout params only after
            // setContentView. Its width is then stretched to the full screen width.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = getResources().getDisplayMetrics().widthPixels;
            view.setLayoutParams(params);
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            bottomDialog.show();

        }
    }

    /**
     * Returns false and shows a prompt when the receiver name, phone or address text is blank
     * after trimming. These texts are the ones filled by NetContent or initView, or cleared by
     * them.
     */
    private boolean checkSubmit() {
        String tv_receiver_name_text = this.tv_receiver_name_text.getText().toString().trim();
        String tv_receiver_phone_string = tv_receiver_phone.getText().toString().trim();
        String tv_address_string = tv_address.getText().toString().trim();

        if ("".equals(tv_receiver_name_text) || "".equals(tv_receiver_phone_string) || "".equals(tv_address_string)) {
            AppToast.showLongText(SettlementActivity.this, "请完善收货地址！");
            return false;
        }
        return true;
    }

    /**
     * Builds the POST parameters for the given code, always as JSON under the single key
     * "requestData", and starts a NetContent with the matching action path.
     */
    private void request(int code) {
        String url = "";
        Map<String, String> params = new HashMap<String, String>();
        if (POS_CODE == code) {

            Map<String, String> params1 = new HashMap<>();
            // The agent number is read under the key "agent_name" for both the load and the
            // submission.
            params1.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            params.put("requestData", MyGson.toJson(params1));
            url = "partnerOrderMainAction/machineApplication.action";

        } else if (SUBMIT_CODE == code) {

            if (listPros == null || listPros.isEmpty()) {
                AppToast.showLongText(SettlementActivity.this, "订单信息加载失败，请稍后重试！");
                return;
            }
            // The order id comes from the first server product, not from the cart rows. The ids of
            // the individual rows go into the materiel list below.
            Product product = listPros.get(0);
            SettleRequestDTO settleRequestDTO = new SettleRequestDTO();
            settleRequestDTO.setId(product.getId());
            settleRequestDTO.setAgentNo(BuildConfig.getSharedPreferences("agent_name"));
            settleRequestDTO.setTgName(tv_receiver_name_text.getText().toString().trim());
            settleRequestDTO.setTgMobile(tv_receiver_phone.getText().toString().trim());
            settleRequestDTO.setTgAddress(tv_address.getText().toString().trim());
            // When freight was charged, the displayed total already includes it, so factAmount
            // subtracts it back out. Example: freightFull 100, freight 10, goods 95 shown as
            // 105.0. Since 95 < 100, factAmount is 95.0. The comparison uses totalPrice, as the
            // freight field below does.
            double chujiatprice = Double.parseDouble(tv_total_money_show.getText().toString().trim());
            if (free != null && free.equals("0")) {
                settleRequestDTO.setFactAmount(chujiatprice + "");
            } else {
                if (totalPrice >= freightFull) {
                    settleRequestDTO.setFactAmount(chujiatprice + "");
                } else {
                    settleRequestDTO.setFactAmount((chujiatprice - freight) + "");
                }
            }
            // The same posType value fills both the posType and the type field of the request.
            settleRequestDTO.setPosType(posType + "");
            settleRequestDTO.setDeliveryMethod("0");
            settleRequestDTO.setType(posType + "");
            settleRequestDTO.setCommodityType("2");
            settleRequestDTO.setBuyPosType("0");
            if (free != null && free.equals("0")) {
                settleRequestDTO.setFreight("0");
            } else {
                if (totalPrice >= freightFull) {
                    settleRequestDTO.setFreight("0");
                } else {
                    settleRequestDTO.setFreight(freight + "");
                }
            }

            settleRequestDTO.setPaymentMobile(BuildConfig.getSharedPreferences("login_agentnum"));
            // The remark is sent untrimmed and only when it is non-empty, so a remark of only
            // spaces is still sent.
            message = feedbackEdit.getText().toString();
            if (!"".equals(message)) {
                settleRequestDTO.setMessage(message);
            }
            ArrayList<MaterialDTO> materielList = new ArrayList<>();       //商品列表
            int totalNum = 0;
            // Rows with a count of 0 are left out. Each amount is count × price, e.g. 3 × 199 = 597
            // or 2 × 19.5 = 39.0, and totalNum sums the counts of the rows that are sent.
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getCount() > 0) {
                    totalNum += products.get(i).getCount();
                    MaterialDTO materialDTO = new MaterialDTO();
                    materialDTO.setId(products.get(i).getId());
                    materialDTO.setAmount(new BigDecimal(products.get(i).getPrice()).multiply(BigDecimal.valueOf(products.get(i).getCount())) + "");
                    materialDTO.setSingleNum(products.get(i).getCount() + "");
                    materialDTO.setSize(products.get(i).getMaterielSize());
                    materielList.add(materialDTO);
                }
            }
            settleRequestDTO.setNum(totalNum + "");
            settleRequestDTO.setMateriel(materielList);
            params.put("requestData", MyGson.toJson(settleRequestDTO));
            url = "partnerOrderMainAction/submitOrder.action";
        }
        new NetContent(mHandler, code, params).execute(new String[]{url});
    }

    /**
     * Current payment choice. It starts at 1, changeBg sets it to 1, 2, 3 or 5, and the offline
     * path resets it to 1. Its value is sent as the order's posType and type.
     */
    private int posType = 1;


    /**
     * Maps a tapped row id to posType and shows the select icon on that row's radio and the
     * unselect icon on the other three. An id that matches no row changes nothing.
     */
    private void changeBg(int id) {
        switch (id) {
            case R.id.rl_weixin:
                posType = 1;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_linedown.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                break;
            case R.id.rl_zhifubao:
                posType = 2;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_linedown.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                break;
            case R.id.rl_linedown:
                posType = 3;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_linedown.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                break;
            case R.id.rl_yinlian:
                posType = 5;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_linedown.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_select);
                break;
        }
    }

    /**
     * Request types passed to NetContent and dispatched in its handleResult. The payment query
     * uses type 3 through NetContent2.
     */
    public static final int POS_CODE = 1;
    public static final int SUBMIT_CODE = 2;
    /**
     * Delay in milliseconds before the next poll. It starts at 15000 and drops to 5000 from the
     * second poll on.
     */
    private int time = 15000;
    /**
     * Number of polls scheduled in the current round.
     */
    private int count = 0;
    /**
     * Set when a query reports payment, so that no further poll is scheduled.
     */
    private Boolean mStop = false;
    /**
     * Round number raised by each posType 2 submission. Sleeping threads and query tasks save it
     * and drop themselves once it has moved on.
     */
    private int mPollRound = 0;

    /**
     * Polls the payment query after the posType 2 page is opened. The first wait is 15000 ms and
     * later waits are 5000 ms. count runs from 0 to 15 before the guard stops it, so there are at
     * most 16 queries over about 15 + 15 × 5 = 90 seconds. Each posType 2 submission resets
     * count and time, so it gets its own 16 queries.
     */
    private void toRequestIsSuccess() {
        // The guard is checked before count is raised, so the call that finds count at 15 still
        // schedules one last poll.
        if (count > 15 || mStop) {
            return;
        }
        // The change happens on the second call, before that call's sleep, so only the first wait
        // is 15 seconds.
        if (count == 1) {//之后的查询间隔改为5秒
            time = 5000;
        }
        count = count + 1;
        // Captured now so that a wake-up arriving after a newer submission is dropped instead of
        // sending a query.
        final int round = mPollRound;
        // The wait runs on a plain thread, and the query is posted back to mHandler so that the
        // network task starts on the main thread. The thread reads time when it starts sleeping.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(time);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (round == mPollRound) {
                                request();
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    // An interrupted sleep ends this chain, because no query is posted and nothing
                    // reschedules.
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Sends one payment query for mOrderNum with the agent number. When the activity is finishing
     * it returns early, which ends polling because nothing reschedules.
     */
    private void request() {
        if (mContext == null) {
            return;
        }
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        PmsNoCardTransInfoDTO mPmsNoCardTransInfoDTO = new PmsNoCardTransInfoDTO();
        mPmsNoCardTransInfoDTO.setOrderNum(mOrderNum);
        mPmsNoCardTransInfoDTO.setAgentNo(BuildConfig.getSharedPreferences("agent_name"));
        String requestData = MyGson.toJson(mPmsNoCardTransInfoDTO);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", requestData);
        // Type 3 makes NetContent2 skip the base pre-execute step. The reply is handled in
        // NetContent2.handleResult.
        new NetContent2(3, params).execute(new String[]{"pmsOrderMainAction/paymentInquiry.action"});
    }


    /**
     * Background payment query for the polling loop. It records the round when it is built, and
     * its handleResult either ends polling on a paid reply or schedules the next poll through
     * toRequestIsSuccess.
     */
    public class NetContent2 extends NetAsyncTask {

        private Map<String, String> mParams;
        private int mType = 1;
        private String result;
        /**
         * Field initializers run before the constructor body, so this holds the round that was
         * current when request() built the task.
         */
        private final int mRound = mPollRound;

        /**
         * No handler is passed here, unlike NetContent, so the base class's no-argument
         * constructor is used.
         */
        public NetContent2(int type, Map<String, String> params) {
            this.mParams = params;
            this.mType = type;
            setDialogId(1);
        }

        @Override
        protected void onPreExecute() {
            // For type 3 the base onPreExecute is skipped, so background polls do not run the base
            // class's pre-execute work, while other types keep it.
            if (mType != 3) {
                super.onPreExecute();
            }
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {

            this.result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
                    params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                if (mContext == null) {
                    return;
                }
                if (((Activity) mContext).isFinishing()) {
                    return;
                }
                // A reply from an earlier round is dropped, so a late answer for an old order can
                // neither open the success page nor extend the new round's polling.
                if (mRound != mPollRound) {
                    return;
                }
                PmsNoCardResultDTO pmsResult = MyGson.fromJson(mContext, result, PmsNoCardResultDTO.class);
                // Only a retCode equal to the string "0" counts as paid. Any other reply, also a
                // null or empty one, schedules another poll.
                if (pmsResult != null && pmsResult.getRetCode() != null && "0".equals(pmsResult.getRetCode())) {
                    //结束查询
                    mStop = true;
                    //跳到支付成功界面
                    Intent intent = new Intent(mContext, PaySuccessActivity.class);
                    intent.putExtra("payAmount", payAmount);
                    intent.putExtra("orderNumber", mOrderNum);
                    startActivity(intent);
                } else {
                    //进行新的请求，查询网络完成情况
                    toRequestIsSuccess();
                }
            } else if (mRound == mPollRound) {
                // A null or empty reply counts as not paid and retries, but only for the current
                // round. The count limit in toRequestIsSuccess bounds these retries.
                toRequestIsSuccess();
            }
        }
    }

}
