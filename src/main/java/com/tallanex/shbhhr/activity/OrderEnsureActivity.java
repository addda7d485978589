/*
 * Runs an order-confirmation screen for a product passed in the launching intent. It works out the
 * order total from quantity, unit price, the numString multiplier, an optional promise amount, an
 * optional ticket deduction and freight, then collects a delivery address and submits the order.
 * On first resume it fetches ticket and address data (POS_CODE). payShow checks the address and
 * sends a pre-check (type 4); on success this either submits at once when the total is zero or
 * opens a payment sheet, which submits (SUBMIT_CODE) or hands off to LineDownActivity. The submit
 * reply picks a follow-up by posType, including a status update (type 3) or a timed payment poll
 * through NetContent2, and because the total lives only as text in tv_total_money_show, later
 * requests parse it back from there.
 */
package com.tallanex.shbhhr.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.Address;
import com.tallanex.shbhhr.jsondto.BaseDTO;
import com.tallanex.shbhhr.jsondto.EnsureOrderDTO;
import com.tallanex.shbhhr.jsondto.MerChantAddress;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.PmsNoCardResultDTO;
import com.tallanex.shbhhr.jsondto.PmsNoCardTransInfoDTO;
import com.tallanex.shbhhr.jsondto.Product;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.FormatTools;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.FontTextView;
import com.tallanex.shbhhr.widget.MaxLengthEditText;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderEnsureActivity extends BaseActivity implements View.OnClickListener {
    ImageView iv_pos_image;
    TextView tv_pos_name, tv_pos_price, tv_pos_num, tv_buy_num, tv_total_money_show, dialog_money;
    EditText number;
    FontTextView plus, minus;
    RelativeLayout num_layout;
    private Button btn_next;
    /**
     * Refers to this activity itself, so the null checks in the handler and in request() only
     * guard the field, not a detached context.
     */
    private Context mContext = this;
    private Dialog bottomDialog;

    RelativeLayout rl_address_info;
    TextView tv_address_show, tv_receiver_name, tv_receiver_name_text, tv_address, tv_receiver_phone;
    private TextView tv_transport;
    TextView development_money, discount_money;
    RelativeLayout development_money_layout, discount_layout;
    private RelativeLayout close_discount;
    ImageView development_money_view, discount_view;
    MaxLengthEditText feedbackEdit;
    CheckBox checkBox1, checkBox2;
    private boolean isCheck1;//是否使用购机券
    /**
     * State of the second checkbox in the discount dialog; onClick keeps it mutually exclusive
     * with isCheck1, and unlike isCheck1 it never turns isDiscount on.
     */
    private boolean isCheck2;
    private Dialog discountDialog;
    FontTextView rb_weixin, rb_zhifubao, rb_linedown, rb_yinlian;
    FontTextView tv_delete;
    RelativeLayout rl_weixin, rl_zhifubao, rl_linedown, rl_yinlian;
    /**
     * Passed as the task type to NetContent; type 3 (status update) and type 4 (pre-check) are
     * used as bare literals elsewhere in this class.
     */
    public static final int SUBMIT_CODE = 0x0002;

    private String message;
    private String productId;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;
    private String receiverMoney;
    /**
     * Also the default mType of both task classes before their constructors overwrite it.
     */
    public static final int POS_CODE = 0x0001;
    TopBarView mTopBar;
    /**
     * Quantity bounds and unit price, parsed from the product in onCreate, with 200, 10 and 100
     * used when the product leaves them empty.
     */
    private int max;
    private int min;
    private int price;
    private boolean isChange;
    /**
     * Only set true by ticking checkBox1; getRealMoney subtracts the ticket amount only while it
     * is true, and submit requests send it as ticket "1" or "0".
     */
    private boolean isDiscount;
    private String newType;
    /**
     * Forced to "0" in onCreate when the extra is missing, so every later Double.parseDouble of it
     * has a number to read.
     */
    private String promiseMoney;
    private String requestType;
    private String searchType;
    /**
     * Multiplier read from the "num" extra and defaulted to "1"; every total multiplies quantity
     * by price and by this value.
     */
    private String numString;
    /**
     * Filled from the POS_CODE reply; ticketPrice is defaulted to "0" there so that getRealMoney's
     * first check passes once data has arrived.
     */
    private String ticketPrice;
    private String ticketEnable;
    private String ticketBalance;
    private String ticketAmount;
    private Product product;
    private ArrayList<Product> products = new ArrayList<>();
    private boolean isFirst = true;
    /**
     * Payment choice set by changeBg (1, 2, 4 or 5); onResume resets it to 2, and it decides what
     * the submit reply leads to.
     */
    private int posType = 2;


    /**
     * Runs on the main thread; NetContent is handed this handler, and the plus and minus buttons
     * post message 100 to it to redraw the total.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text://显示土司
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog://显示加载对话框
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog://取消对话框
                    HProgress.dismiss();
                    break;
                // Posted by the plus and minus buttons with the new quantity in arg1. Example:
                // arg1 12, price 100, numString "2", promiseMoney "50" gives 2450 before ticket and
                // freight.
                case 100:
                    int msgNum = msg.arg1;
                    tv_total_money_show.setText(getRealMoney(msgNum * price * Integer.parseInt(numString) + Double.parseDouble(promiseMoney) + "", ticketPrice, ticketAmount));
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the layout from being resized when the keyboard opens over the quantity
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_order_ensure);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        tv_transport = findViewById(R.id.tv_transport);
        mTopBar.setTitle("确认订单");
        // The launching intent must carry a "bundle" extra holding a Serializable Product under
        // "pos"; the rest of the class dereferences product without further checks.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        product = (Product) bundle.getSerializable("pos");
        requestType = getIntent().getStringExtra("type");
        newType = getIntent().getStringExtra("requestType");
        searchType = getIntent().getStringExtra("posType");
        numString = getIntent().getStringExtra("num");
        ticketEnable = getIntent().getStringExtra("state");
        promiseMoney = getIntent().getStringExtra("promiseMoney");
        // When present, the promise amount is shown and added to every total; otherwise its rows
        // are hidden.
        if (promiseMoney != null && !"".equals(promiseMoney)) {//有开发方承诺金
            development_money.setText(promiseMoney + "元");
            development_money_layout.setVisibility(View.VISIBLE);
            development_money_view.setVisibility(View.VISIBLE);
        } else {
            promiseMoney = "0";
            development_money_layout.setVisibility(View.GONE);
            development_money_view.setVisibility(View.GONE);
        }

        // A ticket state of "0" hides the discount row, so showDiscount is not reachable from that
        // row; any other value, including null, shows it.
        if ("0".equals(ticketEnable)) {//不能使用购机券
            discount_layout.setVisibility(View.GONE);
            discount_view.setVisibility(View.GONE);
        } else {
            discount_layout.setVisibility(View.VISIBLE);
            discount_view.setVisibility(View.VISIBLE);
        }
        // An empty multiplier becomes "1", and the shown count reads x1.
        if (numString == null || "".equals(numString)) {
            numString = "1";
            tv_buy_num.setText("x1");
        } else {
            tv_buy_num.setText("x" + numString);
        }
        if (product.getProductMax() != null && !"".equals(product.getProductMax())) {
            max = Integer.parseInt(product.getProductMax());
        } else {
            max = 200;
        }
        if (product.getProductMin() != null && !"".equals(product.getProductMin())) {
            min = Integer.parseInt(product.getProductMin());
        } else {
            min = 10;
        }
        if (product.getPrice() != null && !"".equals(product.getPrice())) {
            price = Integer.parseInt(product.getPrice());
        } else {
            price = 100;
        }

        // Freight is added to the first total here without any ticket deduction. Example: price
        // 100, min 10, numString "2", promiseMoney "50", freight "12" gives 2000 + 50 + 12 =
        // 2062.0 before formatting.
        if (product.getFreight() != null && !"".equals(product.getFreight())) {
            if (!"0".equals(product.getFreight())) {
                tv_total_money_show.setText(FormatTools.formatDecimal((price * min * Integer.parseInt(numString) + Double.parseDouble(promiseMoney)) + Double.parseDouble(product.getFreight()) + ""));
                tv_transport.setText(Double.parseDouble(product.getFreight()) + "元");
            } else {
                tv_total_money_show.setText(FormatTools.formatDecimal((price * min * Integer.parseInt(numString) + Double.parseDouble(promiseMoney)) + ""));
                tv_transport.setText("快递  包邮");
            }
        } else {
            tv_total_money_show.setText(FormatTools.formatDecimal((price * min * Integer.parseInt(numString) + Double.parseDouble(promiseMoney)) + ""));
            tv_transport.setText("快递  包邮");
        }
        // With equal bounds the quantity cannot be changed: the stepper is hidden and the field is
        // set to "1", while the label shows min times the multiplier as a fixed pack.
        if (max == min) {
            initData(product);
            tv_pos_num.setText(min * Integer.parseInt(numString) + "台包");
            isChange = false;
            // initData has already attached the TextWatcher, so this setText fires it; with 1 at
            // or below min, the watcher rewrites the total from min through getRealMoney.
            number.setText("1");
            num_layout.setVisibility(View.GONE);
        } else {
            initData(product);
            isChange = true;
            num_layout.setVisibility(View.VISIBLE);
            // Seeding the field with min also fires the watcher, which recomputes the total from
            // min; tickets are not loaded yet at this point, so only freight is added.
            number.setText("" + min);
            tv_pos_num.setText(min * Integer.parseInt(numString) + "台起订");
            number.setFocusableInTouchMode(true);
            number.setFocusable(true);
            minus.setClickable(true);
            plus.setClickable(true);
            number.requestFocus();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any payment row picked before the activity was paused is forgotten, and the next submit
        // uses 2 unless changeBg runs again.
        posType = 2;
        // Ticket and address data are fetched only on the first resume; coming back from the
        // address screen does not refetch them.
        if (isFirst) {
            request(POS_CODE);
            isFirst = false;
        }

    }

    /**
     * Opens the bottom ticket dialog only after the POS_CODE reply has filled both ticket fields
     * and the usable amount is not negative; otherwise it silently does nothing.
     */
    public void showDiscount() {
        if (ticketBalance == null || "".equals(ticketBalance)) {
            return;
        }
        if (ticketAmount == null || "".equals(ticketAmount)) {
            return;
        }
        if (Double.parseDouble(ticketAmount) < 0) {
            return;
        }
        discountDialog = new Dialog(this, R.style.BottomDialog);
        View dialog = LayoutInflater.from(this).inflate(R.layout.layout_discount, null);
        dialog_money = dialog.findViewById(R.id.dialog_money);
        dialog_money.setText("购机可用余额" + ticketAmount + "元" + "(总余额" + ticketBalance + "元)");
        checkBox1 = dialog.findViewById(R.id.checkBox1);
        checkBox1.setOnClickListener(this);
        checkBox2 = dialog.findViewById(R.id.checkBox2);
        checkBox2.setOnClickListener(this);
        // The checkboxes are rebuilt on each call, so their state is restored from the isCheck
        // fields rather than kept in the views.
        checkBox1.setChecked(isCheck1);
        checkBox2.setChecked(isCheck2);
        discountDialog.setContentView(dialog);
        close_discount = dialog.findViewById(R.id.close_discount);
        close_discount.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = dialog.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        dialog.setLayoutParams(layoutParams);
        discountDialog.getWindow().setGravity(Gravity.BOTTOM);
        discountDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // Closing the dialog, by any route, is the point where a changed discount choice reaches
        // the shown total.
        discountDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                String numText = number.getText().toString().trim();
                // An empty quantity field is priced as min, matching what payShow would write into
                // it before submitting.
                int numPut = "".equals(numText) ? min : Integer.parseInt(numText);
                if (isDiscount) {
                    discount_money.setText("购机可用余额" + ticketAmount + "元");
                } else {
                    discount_money.setText("不使用购机券");
                }
                // Example: quantity 10, price 100, numString "1", promiseMoney "50" gives 1050.0,
                // which getRealMoney then reduces by the usable ticket amount (only while
                // isDiscount) before adding freight.
                double pre = numPut * price * Integer.parseInt(numString) + Double.parseDouble(promiseMoney);
                tv_total_money_show.setText(getRealMoney(pre + "", ticketPrice, ticketAmount));

            }
        });
        discountDialog.show();
    }

    /**
     * Subtracts the usable ticket amount only when both ticket fields are set and isDiscount is
     * true, floors the result at zero, then lets newMoney add freight. Example: money "1050.0",
     * ticketAmount "300", freight "12" gives 750.0, then 762.0; with ticketAmount "2000" it gives
     * 0, then 12.
     */
    public String getRealMoney(String money, String ticketPrice, String ticketAmount) {
        if (ticketPrice != null && !ticketPrice.equals("")) {
            if (ticketAmount != null && !ticketAmount.equals("")) {
                if (isDiscount) {
                    double a = Double.parseDouble(money);
                    double b = Double.parseDouble(ticketAmount);
                    if (a < b) {
                        return newMoney("0");
                    } else {
                        return newMoney((a - b) + "");
                    }
                } else {
                    return newMoney(money);
                }
            } else {
                return newMoney(money);
            }
        } else {
            return newMoney(money);
        }
    }

    /**
     * Freight is added whenever the product has a non-empty freight value, so a fully discounted
     * order still totals the freight amount.
     */
    private String newMoney(String money) {
        if (product.getFreight() != null && !"".equals(product.getFreight())) {
            return FormatTools.formatDecimal(Double.parseDouble(money) + Double.parseDouble(product.getFreight()) + "");
        } else {
            return FormatTools.formatDecimal(money);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is taken as an address pick, whatever the request code; the data must hold
        // a "bundle" with an Address under "data".
        if (resultCode == RESULT_OK) {
            Bundle b = data.getBundleExtra("bundle");
            Address address = (Address) b.getSerializable("data");
            initView(address);

        }
    }


    /**
     * When the picked address has no city, all receiver fields are cleared, so checkSubmit rejects
     * the order until a full address is chosen.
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
     * 网络请求动作 获取收货地址及购机券信息 提交订单
     *
     * @param type 请求动作类型
     */
    private void request(int type) {
        Map<String, String> params = new HashMap<String, String>();
        String action = "";
        // POS_CODE fetch: the reply is handled in NetContent.handleResult, which fills the ticket
        // fields and the receiver fields.
        if (POS_CODE == type) {//获取购机信息
            Map<String, Object> paramsArray = new HashMap<String, Object>();
            paramsArray.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            paramsArray.put("productType", searchType);
            // The key productType gets searchType and the key posType gets requestType; the server
            // keys and the intent extras are paired this way.
            paramsArray.put("posType", requestType);
            params.put("requestData", MyGson.toJson(paramsArray));//将参数序列化 键值对最终放到params中
            action = "partnerOrderMainAction/machineApplication.action";  //配置网络请求中需要用的的动作
        } else if (SUBMIT_CODE == type) {//提交订单
            Map<String, Object> paramsArray = new HashMap<String, Object>();
            paramsArray.put("id", product.getId());
            paramsArray.put("buyPosType", searchType);
            paramsArray.put("agentNo", BuildConfig.getSharedPreferences("agent_name"));
            paramsArray.put("tgName", tv_receiver_name_text.getText().toString().trim());
            paramsArray.put("tgMobile", tv_receiver_phone.getText().toString().trim());
            paramsArray.put("tgAddress", tv_address.getText().toString().trim());
            // factAmount is the shown total with freight taken back out, so it already includes
            // any ticket deduction. Example: shown 762.00 with freight "12" gives 750.0.
            if (product.getFreight() != null && !"".equals(product.getFreight())) {
                String toTalMOney = tv_total_money_show.getText().toString().trim();
                paramsArray.put("factAmount", Double.parseDouble(toTalMOney) - (Double.parseDouble(product.getFreight())) + "");
            } else {
                paramsArray.put("factAmount", tv_total_money_show.getText().toString().trim());
            }
            // The quantity field must hold digits here; payShow, which starts every submit path,
            // fills it with min when it is empty or below min.
            int a1 = Integer.parseInt(number.getText().toString());
            int a2 = Integer.parseInt(numString);//几台包
            paramsArray.put("num", a1 * a2 + "");
            paramsArray.put("newType", requestType);
            paramsArray.put("deliveryMethod", "0");
            paramsArray.put("type", posType + "");
            paramsArray.put("paymentMobile", BuildConfig.getSharedPreferences("login_agentnum"));
            // payment is the gross amount before ticket and freight, unlike factAmount. Example:
            // quantity 10, price 100, numString "1", promiseMoney "50" gives 1050.0.
            paramsArray.put("payment", ((a1 * price * Integer.parseInt(numString)) + Double.parseDouble(promiseMoney)) + "");//支付的钱
            paramsArray.put("freight", product.getFreight());//快递
            if (isDiscount) {
                paramsArray.put("ticket", "1");
            } else
                paramsArray.put("ticket", "0");
            message = feedbackEdit.getText().toString();
            if (!"".equals(message)) {
                paramsArray.put("message", message);
            }
            params.put("requestData", MyGson.toJson(paramsArray));//将参数序列化 键值对最终放到params中
            action = "partnerOrderMainAction/submitOrder.action";
        }
        // The type passed here selects the branch in NetContent.handleResult that reads the reply.
        new NetContent(mHandler, type, params).execute(action);
    }

    /**
     * Builds the same fields as the SUBMIT_CODE request but sends them to a separate adjust action
     * as type 4; only a success there leads on to the payment sheet or to the real submit.
     */
    private void requestJudge() {
        Map<String, String> params = new HashMap<String, String>();
        String action = null;
        Map<String, Object> paramsArray = new HashMap<String, Object>();
        paramsArray.put("id", product.getId());
        paramsArray.put("buyPosType", searchType);
        paramsArray.put("agentNo", BuildConfig.getSharedPreferences("agent_name"));
        paramsArray.put("tgName", tv_receiver_name_text.getText().toString().trim());
        paramsArray.put("tgMobile", tv_receiver_phone.getText().toString().trim());
        paramsArray.put("tgAddress", tv_address.getText().toString().trim());
        if (product.getFreight() != null && !"".equals(product.getFreight())) {
            String toTalMOney = tv_total_money_show.getText().toString().trim();
            paramsArray.put("factAmount", Double.parseDouble(toTalMOney) - (Double.parseDouble(product.getFreight())) + "");
        } else {
            paramsArray.put("factAmount", tv_total_money_show.getText().toString().trim());
        }
        int a1 = Integer.parseInt(number.getText().toString());
        int a2 = Integer.parseInt(numString);//几台包
        paramsArray.put("num", a1 * a2 + "");
        paramsArray.put("newType", requestType);
        paramsArray.put("deliveryMethod", "0");
        paramsArray.put("type", posType + "");
        paramsArray.put("paymentMobile", BuildConfig.getSharedPreferences("login_agentnum"));
        paramsArray.put("payment", ((a1 * price * Integer.parseInt(numString)) + Double.parseDouble(promiseMoney)) + "");//支付的钱
        paramsArray.put("freight", product.getFreight());//快递
        if (isDiscount) {
            paramsArray.put("ticket", "1");
        } else
            paramsArray.put("ticket", "0");
        message = feedbackEdit.getText().toString();
        if (!"".equals(message)) {
            paramsArray.put("message", message);
        }
        params.put("requestData", MyGson.toJson(paramsArray));//将参数序列化 键值对最终放到params中
        action = "partnerOrderMainAction/submitOrderAdjust.action";
        // Type 4 is handled in NetContent.handleResult: a zero total submits at once, and any
        // other total opens showDialog.
        new NetContent(mHandler, 4, params).execute(action);
    }

    /**
     * 初始化界面
     *
     * @param product 商品
     */
    private void initData(final Product product) {

        //初始化图片
        Glide.with(this).load(product.getProduct_img()).into(iv_pos_image);

        // Step up from the current quantity, or from min when the field is empty; nothing happens
        // once the next value would pass max.
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numText = number.getText().toString().trim();
                int i = ("".equals(numText) ? min : Integer.parseInt(numText)) + 1;
                if (i <= max) {
                    number.setText(i + "");
                    Message message = new Message();
                    message.arg1 = i;
                    message.what = 100;
                    // setText above has already fired the watcher; this message recomputes the
                    // same total again through the handler.
                    mHandler.sendMessage(message);
                }
            }
        });
        // Step down, refused once the result would fall below min; here the message is queued
        // before setText, but the handler runs only after this click returns.
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numText = number.getText().toString().trim();
                int i = ("".equals(numText) ? min : Integer.parseInt(numText)) - 1;
                if (i >= min) {
                    Message message = new Message();
                    message.arg1 = i;
                    message.what = 100;
                    mHandler.sendMessage(message);
                    number.setText(i + "");

                }
            }
        });
        number.clearFocus();
        // Reprices on typed or set quantities; the watcher compares the text before and after, so
        // an edit that leaves the text unchanged is not repriced.
        number.addTextChangedListener(new TextWatcher() {
            boolean isChanged = false;
            String beforeText = "";
            String onText = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onText = s.toString();
                // isChanged carries the result of this comparison into afterTextChanged.
                if (onText.equals(beforeText)) {
                    isChanged = false;
                    return;
                } else {

                    isChanged = true;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is read as 0 and priced as min, so a cleared field shows the
                // minimum-order total.
                if (isChanged) {
                    int b = 0;
                    if (!"".equals(number.getText().toString().trim())) {
                        b = Integer.parseInt(number.getText().toString().trim());
                    }
                    // Values at or below min are priced as min but left in the field as typed;
                    // payShow corrects the field itself.
                    if (b <= min) {
                        tv_total_money_show.setText(getRealMoney((min * price * Integer.parseInt(numString) + Double.parseDouble(promiseMoney)) + "", ticketPrice, ticketAmount));
                    } else if (b > max) {
                        // Writing max back re-enters this watcher, which then prices max through
                        // the last branch; the outer call prices max as well.
                        number.setText(max + "");
                        tv_total_money_show.setText(getRealMoney((max * price * Integer.parseInt(numString) + Double.parseDouble(promiseMoney)) + "", ticketPrice, ticketAmount));
                    } else {
                        tv_total_money_show.setText(getRealMoney((b * price * Integer.parseInt(numString) + Double.parseDouble(promiseMoney)) + "", ticketPrice, ticketAmount));
                    }
                }
            }
        });

        tv_pos_name.setText(product.getName());
        // The price label shows the product's raw price string, not the parsed int used in the
        // totals.
        tv_pos_price.setText(product.getPrice());

    }

    /**
     * The picked address comes back through onActivityResult as an Address in the result bundle.
     */
    void setAddress() {
        Intent intent = new Intent(this, MyAddressActivity.class);
        startActivityForResult(intent, 1000);
    }

    /**
     * Raising the quantity to min before validating makes the field parseable for the pre-check
     * and matches the total the watcher showed for small or empty input.
     */
    void payShow() {
        String numText = this.number.getText().toString().trim();
        if ("".equals(numText) || Integer.parseInt(numText) < min) {
            this.number.setText(min + "");
        }
        if (checkSubmit()) {
            requestJudge();
        }
    }

    /**
     * Requires all three receiver fields, which initView and the POS_CODE reply clear together
     * when the address has no city.
     */
    private boolean checkSubmit() {
        String name = tv_receiver_name_text.getText().toString().trim();
        String phone = tv_receiver_phone.getText().toString().trim();
        String address = tv_address.getText().toString().trim();
        if ("".equals(name) || "".equals(phone) || "".equals(address)) {
            AppToast.showLongText(this, "请完善收货地址！");
            return false;
        }
        return true;
    }


    /**
     * Maps the tapped row to a posType value and marks only that row's radio icon as selected.
     */
    private void changeBg(int id) {

        switch (id) {
            case R.id.rl_weixin:
                posType = 1;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_linedown.setBackgroundResource(R.mipmap.icon_radio_unselect);
                break;
            case R.id.rl_zhifubao:
                posType = 2;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_linedown.setBackgroundResource(R.mipmap.icon_radio_unselect);
                break;
            case R.id.rl_yinlian:
                posType = 5;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_linedown.setBackgroundResource(R.mipmap.icon_radio_unselect);
                break;
            case R.id.rl_linedown:
                posType = 4;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_linedown.setBackgroundResource(R.mipmap.icon_radio_select);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles both dialog checkboxes and the close button; ticking one clears the other, so at
        // most one is on.
        switch (v.getId()) {
            case R.id.checkBox1:
                if (isCheck1) {
                    isDiscount = false;
                    isCheck1 = false;
                    checkBox1.setChecked(false);
                } else {
                    isCheck1 = true;
                    isDiscount = true;
                    checkBox1.setChecked(true);
                }
                // Unticking checkBox1 also turns the discount off; the new total is shown only
                // when the dialog is dismissed.
                isCheck2 = false;
                checkBox2.setChecked(false);
                break;
            case R.id.checkBox2:
                if (isCheck2) {
                    isCheck2 = false;
                    checkBox2.setChecked(false);
                } else {
                    isCheck2 = true;
                    checkBox2.setChecked(true);
                }
                // Picking the second box always removes the discount, whatever its own new state.
                isCheck1 = false;
                isDiscount = false;
                checkBox1.setChecked(false);
                break;
            case R.id.close_discount:
                discountDialog.dismiss();
                break;

        }
    }

    /**
     * Bottom payment sheet opened after a successful pre-check; a new Dialog is built on each call
     * and stored in bottomDialog so that later replies can dismiss it.
     */
    public void showDialog() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_pay_style, null);
        btn_next = dialog.findViewById(R.id.btn_next);
        rb_weixin = dialog.findViewById(R.id.rb_weixin);
        rl_weixin = dialog.findViewById(R.id.rl_weixin);
        rl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBg(v.getId());
            }
        });
        rl_zhifubao = dialog.findViewById(R.id.rl_zhifubao);
        rl_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBg(v.getId());
            }
        });
        rl_yinlian = dialog.findViewById(R.id.rl_yinlian);
        rb_yinlian = dialog.findViewById(R.id.rb_yinlian);
        rl_yinlian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBg(v.getId());
            }
        });
        rl_linedown = dialog.findViewById(R.id.rl_linedown);
        rb_linedown = dialog.findViewById(R.id.rb_linedown);
        rl_linedown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBg(v.getId());
            }
        });
        rb_zhifubao = dialog.findViewById(R.id.rb_zhifubao);
        tv_delete = dialog.findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // posType 4 skips the submit request and passes the order details to
                // LineDownActivity; every other value submits and leaves the follow-up to the
                // reply handler.
                if (posType == 4) {//线下转账
                    lineDownPay();
                } else if (posType == 1) {
                    request(SUBMIT_CODE);
                } else {
                    request(SUBMIT_CODE);
                }
            }
        });
        bottomDialog.setContentView(dialog);
        // The content view is stretched to the full screen width and the window is anchored to the
        // bottom.
        ViewGroup.LayoutParams layoutParams = dialog.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        dialog.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Payment poll state: order number and amount for the success screen, a stop flag, an attempt
     * counter, the delay in ms, and a round number that invalidates older polls.
     */
    private String mOrderNum;
    private String payAmount;
    private boolean mStop = false;
    private int count = 0;
    private int time = 1000;
    private int mPollRound = 0;

    /**
     * Schedules one payment inquiry after a delay on a background thread. Calls with count 0
     * through 15 go ahead, so a round makes at most 16 inquiries; the first waits 1000 ms and
     * later ones 5000 ms.
     */
    private void toRequestIsSuccess() {
        if (count > 15 || mStop) {
            return;
        } else {
            // Only the second call changes the delay; the SUBMIT_CODE reply resets time to 1000
            // when it starts a new round.
            if (count == 1) {
                time = 5000;
            }
            count++;
            // Captures the round so that a sleeper from an earlier order does not fire an inquiry
            // after a new order has started polling.
            final int round = mPollRound;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(time);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Posting back to the handler runs request() and the next task on
                                // the main thread.
                                if (round == mPollRound) {
                                    request();
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Hands the order to LineDownActivity instead of submitting it here; receiverMoney is the
     * shown total, including ticket deduction and freight.
     */
    private void lineDownPay() {
        Intent intent = new Intent(mContext, LineDownActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("business_name", "线下转账");
        receiverAddress = tv_address.getText().toString().trim();
        receiverName = tv_receiver_name_text.getText().toString().trim();
        receiverPhone = tv_receiver_phone.getText().toString().trim();
        receiverMoney = tv_total_money_show.getText().toString().trim();
        message = feedbackEdit.getText().toString().trim();
        productId = product.getId();
        bundle.putString("receiverAddress", receiverAddress);
        bundle.putString("receiverName", receiverName);
        bundle.putString("receiverPhone", receiverPhone);
        bundle.putString("receiverMoney", receiverMoney);
        if (isDiscount) {
            bundle.putString("ticket", "1");
        } else
            bundle.putString("ticket", "0");
        int a1 = Integer.parseInt(number.getText().toString());
        int a2 = Integer.parseInt(numString);//几台包
        // payment is the gross amount before ticket and freight, as in the submit request.
        // Example: quantity 10, price 100, numString "1", promiseMoney "0" gives 1000.0.
        bundle.putString("payment", ((a1 * price * Integer.parseInt(numString)) + Double.parseDouble(promiseMoney)) + "");
        bundle.putString("receiverNum", (a1 * a2) + "");
        bundle.putString("message", message);
        bundle.putString("productid", productId);
        bundle.putString("posType", searchType);
        bundle.putString("freight", product.getFreight());
        // Here newType carries the "requestType" extra, while the submit requests send requestType
        // (from the "type" extra) under that key.
        bundle.putString("newType", newType);

        intent.putExtras(bundle);
        startActivity(intent);
        if (bottomDialog != null) {
            if (bottomDialog.isShowing()) {
                bottomDialog.dismiss();
            }
        }
    }

    /**
     * One payment inquiry for mOrderNum, skipped once the activity is finishing so that no further
     * task starts.
     */
    private void request() {
        if (mContext == null) {
            return;
        }
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        PmsNoCardTransInfoDTO pmsNoCardTransInfoDTO = new PmsNoCardTransInfoDTO();
        pmsNoCardTransInfoDTO.setOrderNum(mOrderNum);
        pmsNoCardTransInfoDTO.setAgentNo(BuildConfig.getSharedPreferences("agent_name"));
        String PmsOrderNumString = MyGson.toJson(pmsNoCardTransInfoDTO);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", PmsOrderNumString);
        // NetContent2 is built without the handler and, for type 3, skips the superclass
        // pre-execute step.
        new NetContent2(3, params).execute("pmsOrderMainAction/paymentInquiry.action");
    }

    /**
     * Used when the submit reply's ticket field is "0"; the reply is handled as case 3 in
     * NetContent, which finishes the screen on success.
     */
    private void requestToUpdate() {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> paramsArray = new HashMap<String, String>();
        paramsArray.put("orderNum", mOrderNum);
        String paramsString = MyGson.toJson(paramsArray);
        params.put("requestData", paramsString);
        new NetContent(mHandler, 3, params).execute("pmsOrderMainAction/updateOrderStatus.action");
    }

    /**
     * Runs one POST with the given params and action through the handler-aware base task, then
     * routes the reply by mType to the matching branch in handleResult.
     */
    public class NetContent extends NetAsyncTask {

        private String result;
        private Map<String, String> mParams;
        private int mType = POS_CODE;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.mType = type;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... action) throws Exception {

            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, action[0], mParams);
            // Returns "1" when no reply came back and "0" otherwise; handleResult reads the raw
            // reply from result.
            return result == null ? "1" : "0";
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            // An empty reply is ignored for every type.
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case POS_CODE:
                        EnsureOrderDTO orderDTO = MyGson.fromJson(OrderEnsureActivity.this, result,
                                EnsureOrderDTO.class);
                        if (orderDTO != null) {
                            if (orderDTO.getRetCode() == 0) {
                                ticketBalance = orderDTO.getTicketBalance();
                                ticketPrice = orderDTO.getTicket();
                                // Defaulting to "0" makes getRealMoney treat tickets as
                                // configured, so the deduction applies as soon as isDiscount is
                                // set.
                                if (ticketPrice == null || "".equals(ticketPrice)) {
                                    ticketPrice = "0";
                                }
                                // The label reflects the total balance here, while the dialog's
                                // dismiss listener later shows the usable amount.
                                if (ticketBalance != null && !"".equals(ticketBalance)) {
                                    if (Double.parseDouble(ticketBalance) > 0) {
                                        if (isDiscount) {
                                            discount_money.setText("购机券余额" + ticketBalance + "元");
                                        } else {
                                            discount_money.setText("不使用购机券");
                                        }
                                    } else {
                                        discount_money.setText("暂无购机券可用");
                                    }
                                } else {
                                    discount_money.setText("暂无购机券可用");
                                }
                                ticketAmount = orderDTO.getTicketAmount();
                                List<MerChantAddress> merchantAddressList = orderDTO.getMerchantAddress();
                                products = (ArrayList<Product>) orderDTO.getProduct();
                                // Keeps only products whose name is contained in the current
                                // product's name; the i-- compensates for the shift after remove
                                // so that no element is skipped.
                                for (int i = 0; i < products.size(); i++) {
                                    if (!product.getName().contains(products.get(i).getName())) {
                                        products.remove(i);
                                        i--;
                                    }
                                }

                                // Only the first returned address is used, and an address without
                                // a city clears every receiver field.
                                if (orderDTO.getMerchantAddress() != null && orderDTO.getMerchantAddress().size() > 0) {
                                    tv_receiver_name_text.setText(merchantAddressList.get(0).getName());
                                    tv_receiver_phone.setText(merchantAddressList.get(0).getMobile());
                                    if (merchantAddressList.get(0).getCity() != null && !merchantAddressList.get(0).getCity().equals("")) {
                                        tv_address_show.setText("收货地址：");
                                        tv_address.setText(merchantAddressList.get(0).getCity() + merchantAddressList.get(0).getAddress());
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
                                AppToast.showLongText(OrderEnsureActivity.this, orderDTO.getRetMessage());
                            }
                        }

                        break;
                    case SUBMIT_CODE:
                        EnsureOrderDTO ensureOrderDTO = MyGson.fromJson(OrderEnsureActivity.this, result,
                                EnsureOrderDTO.class);
                        if (ensureOrderDTO != null) {
                            if (ensureOrderDTO.getRetCode() == 0) {
                                // A zero total needs no payment, so the order counts as placed and
                                // the screen closes.
                                if (Double.parseDouble(tv_total_money_show.getText().toString()) == 0) {
                                    AppToast.showShortText(mContext, "下单成功");
                                    finish();
                                } else {
                                    // A ticket value of "0" routes to the status update; any other
                                    // non-null value and a null value both dispatch on posType in
                                    // the same way.
                                    if (ensureOrderDTO.getTicket() != null) {
                                        if (ensureOrderDTO.getTicket().equals("0")) {
                                            mOrderNum = ensureOrderDTO.getOrderNum();
                                            requestToUpdate();
                                        } else {
                                            if (posType == 1) {
                                                Intent intent = new Intent(OrderEnsureActivity.this, ScanPayActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("business_name", "微信收款");
                                                bundle.putInt("type", posType);
                                                bundle.putString("codeUrl", ensureOrderDTO.getCodeUrl());
                                                bundle.putString("mPayMoney", tv_total_money_show.getText().toString().trim());
                                                bundle.putString("orderNum", ensureOrderDTO.getOrderNum());
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            } else if (posType == 2) {
                                                mOrderNum = ensureOrderDTO.getOrderNum();
                                                payAmount = tv_total_money_show.getText().toString().trim();
                                                if (mOrderNum != null && !"".equals(mOrderNum)) {
                                                    // Bumping the round, clearing the stop flag and
                                                    // resetting count and delay starts a fresh 16-try
                                                    // poll and voids any poll still sleeping for an
                                                    // earlier order.
                                                    mPollRound++;
                                                    mStop = false;
                                                    count = 0;
                                                    time = 1000;
                                                    toRequestIsSuccess();

                                                }
                                                // The returned code URL is opened with the generic
                                                // VIEW action after polling has been scheduled, so
                                                // the inquiries keep running while the other app is
                                                // in front.
                                                Intent intent = new Intent();
                                                intent.setAction("android.intent.action.VIEW");
                                                intent.setData(Uri.parse(ensureOrderDTO.getCodeUrl()));
                                                startActivity(intent);
                                            } else if (posType == 0) {
                                                AppToast.makeToast(mContext, "请选择支付方式 ");
                                            } else if (posType == 5) {//银联
                                                Intent intent = new Intent(OrderEnsureActivity.this, QuickPaymentActivity.class);
                                                intent.putExtra("money", tv_total_money_show.getText().toString().trim());
                                                intent.putExtra("orderNum", ensureOrderDTO.getOrderNum());
                                                startActivity(intent);
                                            }
                                        }
                                    } else {
                                        if (posType == 1) {
                                            Intent intent = new Intent(OrderEnsureActivity.this, ScanPayActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("business_name", "微信收款");
                                            bundle.putInt("type", posType);
                                            bundle.putString("codeUrl", ensureOrderDTO.getCodeUrl());
                                            bundle.putString("mPayMoney", tv_total_money_show.getText().toString().trim());
                                            bundle.putString("orderNum", ensureOrderDTO.getOrderNum());
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        } else if (posType == 2) {
                                            mOrderNum = ensureOrderDTO.getOrderNum();
                                            payAmount = tv_total_money_show.getText().toString().trim();
                                            if (mOrderNum != null && !"".equals(mOrderNum)) {
                                                mPollRound++;
                                                mStop = false;
                                                count = 0;
                                                time = 1000;
                                                toRequestIsSuccess();

                                            }
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            intent.setData(Uri.parse(ensureOrderDTO.getCodeUrl()));
                                            startActivity(intent);
                                        } else if (posType == 0) {
                                            AppToast.makeToast(mContext, "请选择支付方式 ");
                                        } else if (posType == 5) {//银联
                                            Intent intent = new Intent(OrderEnsureActivity.this, QuickPaymentActivity.class);
                                            intent.putExtra("money", tv_total_money_show.getText().toString().trim());
                                            intent.putExtra("orderNum", ensureOrderDTO.getOrderNum());
                                            startActivity(intent);
                                        }
                                    }
                                }
                                // The payment sheet is closed after any successful submit,
                                // including those that open another activity.
                                if (bottomDialog != null) {
                                    if (bottomDialog.isShowing()) {
                                        bottomDialog.dismiss();
                                    }
                                }
                            } else {
                                AppToast.showLongText(OrderEnsureActivity.this, ensureOrderDTO.getRetMessage());
                            }
                        }
                        break;
                    case 3:
                        BaseDTO baseDTO = MyGson.fromJson(OrderEnsureActivity.this, result,
                                BaseDTO.class);
                        if (baseDTO != null) {
                            // A successful status update ends the order flow here.
                            if (baseDTO.getRetCode() == 0) {
                                AppToast.showShortText(mContext, "下单成功");
                                finish();
                            } else {
                                AppToast.showShortText(mContext, baseDTO.getRetMessage());
                            }
                        }
                        break;
                    case 4:
                        BaseDTO BaseDTO = MyGson.fromJson(OrderEnsureActivity.this, result,
                                com.tallanex.shbhhr.jsondto.BaseDTO.class);
                        if (BaseDTO != null) {
                            if (BaseDTO.getRetCode() == 0) {
                                // The pre-check reply decides between a direct submit for a zero
                                // total and the payment sheet.
                                if (Double.parseDouble(tv_total_money_show.getText().toString()) == 0) {
                                    request(SUBMIT_CODE);
                                } else {
                                    showDialog();
                                }
                            } else {
                                AppToast.showShortText(mContext, BaseDTO.getRetMessage());
                            }
                        }
                        break;
                }

            }
        }
    }

    /**
     * Payment-status poll task; each reply either ends polling with the success screen or
     * schedules the next try through toRequestIsSuccess.
     */
    public class NetContent2 extends NetAsyncTask {

        private String result;
        private Map<String, String> mParams;
        private int mType = POS_CODE;
        /**
         * Field initializers run at construction, so this records the round current when request()
         * created the task.
         */
        private final int mRound = mPollRound;

        public NetContent2(int type, Map<String, String> params) {
            this.mParams = params;
            this.mType = type;
            setDialogId(1);
        }

        @Override
        protected void onPreExecute() {
            // 轮询支付结果时不显示加载框
            if (mType != 3) {
                super.onPreExecute();
            }
        }

        @Override
        protected String handleNetworkProcess(String... action) throws Exception {

            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, action[0], mParams);
            return result == null ? "1" : "0";
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            // An empty or missing reply schedules another poll, as an unpaid one does.
            if (result != null && !"".equals(result)) {

                if (mContext == null) {
                    return;
                }
                if (((Activity) mContext).isFinishing()) {
                    return;
                }
                // A reply from an earlier round is dropped without scheduling, which ends that
                // round's chain.
                if (mRound != mPollRound) {
                    return;
                }
                PmsNoCardResultDTO dto = MyGson.fromJson(mContext, result,
                        PmsNoCardResultDTO.class);
                // Success is the string retCode "0"; any other reply, including one that fails to
                // parse, schedules the next try until the count limit.
                if (dto != null
                        && dto.getRetCode() != null
                        && "0".equals(dto.getRetCode())) {
                    // Setting mStop makes any toRequestIsSuccess call still pending for this round
                    // return without polling.
                    mStop = true;
                    Intent intent = new Intent(mContext, PaySuccessActivity.class);
                    intent.putExtra("payAmount", payAmount);
                    intent.putExtra("orderNumber", mOrderNum);
                    startActivity(intent);
                } else {
                    toRequestIsSuccess();
                }
            } else if (mRound == mPollRound) {
                toRequestIsSuccess();
            }
        }


    }
}
