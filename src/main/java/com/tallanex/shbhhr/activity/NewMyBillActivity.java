/*
 * Shows the order list for the agent number stored under agent_name, in a pull-to-refresh list
 * with four tabs, and lets the user act on each order according to its status: pay, cancel,
 * delete, confirm receipt or re-upload transfer details. Every main server call goes through
 * NetContent, which POSTs a JSON requestData string and then routes the response by an integer
 * code. The tab codes 1, 11, 111 and 1111 reload the list, SUBMIT_CODE starts a payment, and 3, 4
 * and 5 apply a delete, confirm or cancel to the order kept in doOrder. The field type remembers
 * the open tab, so onResume and a header pull reload that tab. For Alipay, toRequestIsSuccess and
 * NetContent2 poll a payment inquiry on a timer, sharing count, time and mStop, until the payment
 * succeeds or the poll limit is reached.
 */
package com.tallanex.shbhhr.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.CommonAdapter;
import com.tallanex.shbhhr.adapter.ViewHolder;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.EnsureOrderDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.Order;
import com.tallanex.shbhhr.jsondto.OrderDTO;
import com.tallanex.shbhhr.jsondto.OrderDetailDTO;
import com.tallanex.shbhhr.jsondto.PmsNoCardResultDTO;
import com.tallanex.shbhhr.jsondto.PmsNoCardTransInfoDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.CustomDialog;
import com.tallanex.shbhhr.widget.FontTextView;
import com.tallanex.shbhhr.widget.TopBarView;
import com.tallanex.shbhhr.widget.WrapContentListView;
import com.tallanex.shbhhr.widget.pulltorefreshview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements both pull-to-refresh listeners, but only the header pull reloads data: initData turns
 * the footer off, and onFooterRefresh just ends the footer state.
 */
public class NewMyBillActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    LinearLayout id_active_merchant_ll;
    LinearLayout id_os_notice_ll;
    LinearLayout id_order_message_ll;
    LinearLayout id_super_notice_ll;

    /**
     * Underlines for the four tabs; each ranking_ method shows exactly one of them and hides the
     * other three.
     */
    ImageView id_tab_line_1;
    ImageView id_tab_line_2;
    ImageView id_tab_line_3;
    ImageView id_tab_line_4;
    /**
     * Tab labels, whose texts are set in code by initView rather than taken from the layout.
     */
    TextView mTabActiveTv;
    TextView mTabOSTv;
    TextView mTabOrderTv;
    TextView mTabSuperTv;
    private Context mContext = NewMyBillActivity.this;
    /**
     * Orders of the open tab. The list branch of handleResult replaces this reference with the
     * server's list, and a successful delete or confirm removes doOrder from it.
     */
    private ArrayList<Order> mDates = new ArrayList<>();
    /**
     * Order of the last delete, confirm or cancel request, kept so handleResult can find it when
     * the response arrives; a second action sent before the first returns overwrites it.
     */
    private Order doOrder;
    TopBarView mTopBar;
    /**
     * Set by changeBg when a dialog row is tapped and reset to 2 in onResume; request sends it as
     * the payment type, and the SUBMIT_CODE branch of handleResult reads it again to pick the
     * payment flow.
     */
    private int pay_style = 1;// 微信：1支付宝：2银联：5
    private Button btn_next;
    /**
     * The payment-method sheet; a new one is built on every pay tap, and the Alipay branch of
     * handleResult dismisses it if it is still showing.
     */
    private Dialog bottomDialog;

    /**支付方式为二维码时使用*/
    private int time = 1000;
    /**
     * Number of polls started for the current payment; toRequestIsSuccess stops scheduling once it
     * passes 15.
     */
    private int count = 0;
    /**
     * Order number and amount of the pending Alipay payment, used by request() for the inquiry and
     * passed on to PaySuccessActivity once a poll reports success.
     */
    private String mOrderNum;
    private String payAmount;
    /**标记是否停止二维码查询订单*/
    private Boolean mStop = false;
    /**
     * Adapter for the order list, created in initData; the result branches of NetContent hand it
     * new data.
     */
    private CommonAdapter<Order> adapter;
    PullToRefreshView commonPullRefreshViewShow;
    ListView commonListViewShow;
    //微信
    FontTextView rb_weixin;
    // 支付宝
    FontTextView rb_zhifubao;
    // 银联
    FontTextView rb_yinlian;

    // 微信
    RelativeLayout rl_weixin;
    // 支付宝
    RelativeLayout rl_zhifubao;
    // 银联
    RelativeLayout rl_yinlian;
    RelativeLayout rl_linedown;
    FontTextView tv_delete;
    /**
     * Shared holder reference for the nested detail rows; getView reassigns it from the row's tag
     * before each use, so during binding it always points at the row being filled.
     */
    ViewHolder1 holder1;
    /**
     * Shown in place of the list when the open tab returns no orders.
     */
    RelativeLayout rl_empty;

    /**
     * Code of the open tab, one of the four list constants below; onResume and onHeaderRefresh
     * reload whatever tab it holds.
     */
    private int type = 1;
    /**
     * List codes and action codes share the switch in NetContent.handleResult, so every value here
     * is distinct: 1, 11, 111 and 1111 select a tab, 2 submits a payment, and 3, 4 and 5 are both
     * the action type sent by doOrder and the branch that handles its response.
     */
    public final int ALL_ORDER = 1;
    public final int WAIT_PAY = 11;
    public final int WAIT_DELI = 111;
    public final int WAIT_RECE = 1111;
    public final int DELETE_ORDER = 3;
    public final int CONFIRM_ORDER = 4;
    public final int CANCEL_ORDER = 5;
    public final int SUBMIT_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_bill);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("我的订单");
        initView();
        // Starts on the all-orders tab; initData, called next, builds the adapter that the list
        // branch of handleResult fills.
        requestInfo(ALL_ORDER);
        initData();
    }

    private void initView() {
        mTabActiveTv.setText("全部");
        mTabOrderTv.setText("待付款");
        mTabSuperTv.setText("待发货");
        mTabOSTv.setText("待收货");
    }

    /**
     * Sends one order action to confirmReceipt.action. The action code travels both as the type
     * parameter and as the NetContent code, so handleResult applies the matching list change; for
     * example CANCEL_ORDER sends type "5" with the order's id and is handled by case 5.
     */
    private void doOrder(int type, Order order) {
        // Stored before the request goes out, because handleResult runs only after the response
        // arrives and needs the same Order instance.
        doOrder = order;
        Map<String, String> requestParam = new HashMap<String, String>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", order.getId());
        params.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
        params.put("type", type + "");
        // Every request in this class wraps its parameters as one JSON string under the single key
        // requestData.
        requestParam.put("requestData", MyGson.toJson(params));
        new NetContent(mHandler, type, requestParam).execute("partnerOrderMainAction/confirmReceipt.action");
    }

    /**
     * Maps a tapped dialog row id to pay_style (1, 2 or 5) and shows the selected radio image on
     * that row and the unselected image on the other two; any other id changes nothing.
     */
    private void changeBg(int id) {
        switch (id) {
            case R.id.rl_weixin:
                pay_style = 1;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                break;
            case R.id.rl_zhifubao:
                pay_style = 2;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                break;
            case R.id.rl_yinlian:
                pay_style = 5;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_select);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen resets the method to 2 and reloads the current tab, so an
        // order whose status changed in another screen is shown with its new status.
        pay_style = 2;
        requestInfo(type);
    }

    /**
     * Builds the adapter that renders one order per row, with a nested list of its items and two
     * buttons whose text, colour and action depend on the order status, then wires the
     * pull-to-refresh view.
     */
    private void initData() {
        mDates = new ArrayList<>();
        adapter = new CommonAdapter<Order>(NewMyBillActivity.this, mDates, R.layout.adapter_all_order) {
            @Override
            public void convert(ViewHolder helper, final Order item, final int position) {
                helper.setText(R.id.tv_order_num, item.getOrderId());
                helper.setText(R.id.tv_order_type, getStatus(Integer.parseInt(item.getStatus())));
                // setVivisble is applied to the left button before the status branches, which may
                // then hide it again or relabel it.
                helper.setVivisble(R.id.tv_delete_order);
                // The cast requires getDetail to return an ArrayList; any other List type throws
                // ClassCastException here.
                final ArrayList<OrderDetailDTO> orderDetailDTOS = (ArrayList<OrderDetailDTO>) item.getDetail();
                ((WrapContentListView) helper.getView(R.id.lv_detail)).setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return orderDetailDTOS.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return orderDetailDTOS.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return 0;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {

                        // Child views are inflated and looked up only for a new row; a recycled
                        // row reuses the holder stored in its tag.
                        if (convertView == null) {
                            holder1 = new ViewHolder1();
                            convertView = View.inflate(mContext, R.layout.adapter_all_detail, null);
                            holder1.iv_pos_image = convertView.findViewById(R.id.iv_pos_image);
                            holder1.tv_pos_name = convertView.findViewById(R.id.tv_pos_name);
                            holder1.tv_pos_num = convertView.findViewById(R.id.tv_pos_num);
                            holder1.tv_trans_num = convertView.findViewById(R.id.tv_trans_num);
                            holder1.tv_pos_sender = convertView.findViewById(R.id.tv_pos_sender);
                            holder1.type = convertView.findViewById(R.id.type);
                            convertView.setTag(holder1);
                        }
                        OrderDetailDTO orderDetail = orderDetailDTOS.get(position);
                        holder1 = (ViewHolder1) convertView.getTag();
                        // Glide loads the product picture into the image view; the remaining
                        // fields are plain text.
                        Glide.with(mContext).load(orderDetail.getProductPic()).into(holder1.iv_pos_image);
                        holder1.tv_pos_name.setText(orderDetail.getProductName());
                        holder1.tv_pos_num.setText(orderDetail.getUnit() + "");
                        // A missing tracking number leaves the line empty instead of showing the
                        // label alone; the courier line below follows the same rule.
                        holder1.tv_trans_num.setText(orderDetail.getExtends1() == null ? "" : "物流单号：" + orderDetail.getExtends1());
                        holder1.tv_pos_sender.setText(orderDetail.getExtends2() == null ? "" : "物流公司：" + orderDetail.getExtends2());
                        // The label shows agentNo when it has text. Otherwise the label is cleared
                        // so a recycled view does not keep an earlier value.
                        if (orderDetail.getAgentNo() != null && !"".equals(orderDetail.getAgentNo())) {
                            holder1.type.setText(orderDetail.getAgentNo());
                        } else {
                            holder1.type.setText("");
                        }
                        return convertView;
                    }

                    @Override
                    public boolean isEnabled(int position) {
                        // Returning false for every position keeps the nested item rows from
                        // taking clicks or selection.
                        return false;
                    }
                });
                // 是否有运费字段
                String freight = item.getFreight() == null ? "0" : item.getFreight();
                // For factAmount "99.00" and no freight value, the total reads 合计：¥99.00(含运费¥0).
                helper.setText(R.id.tv_buy_num, "合计：¥" + item.getFactAmount() + "(含运费¥" + freight + ")");
                // 待付款状态
                if (Integer.parseInt(item.getStatus()) == 1) {
                    // Pending payment (status 1): the left button cancels the order after
                    // confirmation, and the right button opens the payment-method sheet.
                    helper.setText(R.id.tv_delete_order, "取消订单");
                    helper.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A yes/no dialog guards the cancel; only the ok button sends
                            // CANCEL_ORDER, and either button closes the dialog.
                            final CustomDialog dialog = new CustomDialog(mContext, R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView cancel = dialog.findViewById(R.id.cancel);
                            TextView ok = dialog.findViewById(R.id.ok);
                            TextView tv_message = dialog.findViewById(R.id.tv_message);
                            tv_message.setText("确认取消订单吗？");

                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The order is read from mDatas at the position captured when
                                    // this row was bound, at the moment ok is tapped.
                                    doOrder(CANCEL_ORDER, mDatas.get(position));
                                    dialog.dismiss();

                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    helper.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
                    Button btnTransport = helper.getView(R.id.tv_see_transport);
                    btnTransport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    helper.setText(R.id.tv_see_transport, "付款");
                    btnTransport.setTextColor(getResources().getColor(R.color.white));
                    btnTransport.setVisibility(View.VISIBLE);
                    btnTransport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A fresh sheet and fresh row views are built on each tap, so the row
                            // fields of the activity always point at the latest sheet.
                            bottomDialog = new Dialog(mContext, R.style.BottomDialog);
                            View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_style, null);
                            btn_next = contentView.findViewById(R.id.btn_next);
                            rb_weixin = contentView.findViewById(R.id.rb_weixin);
                            rb_zhifubao = contentView.findViewById(R.id.rb_zhifubao);
                            rb_yinlian = contentView.findViewById(R.id.rb_yinlian);
                            rl_weixin = contentView.findViewById(R.id.rl_weixin);
                            rl_weixin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }

                            });
                            rl_weixin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }

                            });
                            rl_zhifubao = contentView.findViewById(R.id.rl_zhifubao);
                            rl_zhifubao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }

                            });
                            rl_yinlian = contentView.findViewById(R.id.rl_yinlian);
                            rl_linedown = contentView.findViewById(R.id.rl_linedown);
                            // rl_linedown is hidden, so only the three rows wired here can be
                            // chosen.
                            rl_linedown.setVisibility(View.GONE);
                            rl_yinlian.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }

                            });

                            tv_delete = contentView.findViewById(R.id.tv_delete);
                            tv_delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialog.dismiss();
                                }
                            });
                            // UnionPay (5) goes straight to QuickPaymentActivity with the order's
                            // amount and number. Any other pay_style submits the order through
                            // request, and the SUBMIT_CODE branch of handleResult opens the
                            // matching payment flow when the response arrives.
                            btn_next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (pay_style == 5) {
                                        Intent intent = new Intent(NewMyBillActivity.this, QuickPaymentActivity.class);
                                        intent.putExtra("money", item.getFactAmount());
                                        intent.putExtra("orderNum", item.getOrderId());
                                        startActivity(intent);
                                        bottomDialog.dismiss();
                                    } else {
                                        NewMyBillActivity.this.request(SUBMIT_CODE, item);
                                        bottomDialog.dismiss();

                                    }
                                }
                            });
                            rl_weixin = contentView.findViewById(R.id.rl_weixin);
                            rl_weixin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }

                            });
                            rl_zhifubao = contentView.findViewById(R.id.rl_zhifubao);
                            rl_zhifubao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }

                            });
                            rl_yinlian = contentView.findViewById(R.id.rl_yinlian);
                            rl_yinlian.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }

                            });
                            bottomDialog.setContentView(contentView);

                            // The width is set to the screen's pixel width so the sheet spans the
                            // screen; the params are read after setContentView has placed the view
                            // in the dialog.
                            ViewGroup.LayoutParams params = contentView.getLayoutParams();
                            params.width = getResources().getDisplayMetrics().widthPixels;
                            contentView.setLayoutParams(params);
                            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                            bottomDialog.show();
                        }
                    });
                } else if (Integer.parseInt(item.getStatus()) == 5) { // 已关闭状态
                    // Closed (status 5): only the right button stays, as a delete guarded by a
                    // confirmation dialog; the left button is hidden.
                    helper.setText(R.id.tv_see_transport, "删除订单");
                    helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    ((Button) helper.getView(R.id.tv_see_transport)).setTextColor(getResources().getColor(R.color.white));
                    helper.getView(R.id.tv_see_transport).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    helper.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomDialog dialog = new CustomDialog(mContext, R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView cancel = dialog.findViewById(R.id.cancel);
                            TextView ok = dialog.findViewById(R.id.ok);
                            TextView tv_message = dialog.findViewById(R.id.tv_message);
                            tv_message.setText("确认删除订单吗？");

                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    doOrder(DELETE_ORDER, mDatas.get(position));
                                    dialog.dismiss();
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    helper.getView(R.id.tv_delete_order).setVisibility(View.GONE);
                } else if (Integer.parseInt(item.getStatus()) == 4) { // 已完成状态
                    // Completed (status 4): the left button deletes after confirmation, and the
                    // right button is hidden with an empty click listener.
                    helper.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_delete_order).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    helper.setText(R.id.tv_delete_order, "删除订单");
                    ((Button) helper.getView(R.id.tv_delete_order)).setTextColor(getResources().getColor(R.color.white));
                    helper.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomDialog dialog = new CustomDialog(mContext, R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView cancel = dialog.findViewById(R.id.cancel);
                            TextView ok = dialog.findViewById(R.id.ok);
                            TextView tv_message = dialog.findViewById(R.id.tv_message);
                            tv_message.setText("确认删除订单吗？");

                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    doOrder(DELETE_ORDER, mDatas.get(position));
                                    dialog.dismiss();
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    helper.getView(R.id.tv_see_transport).setVisibility(View.GONE);
                    helper.setText(R.id.tv_see_transport, "查看物流");
                    helper.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else if (Integer.parseInt(item.getStatus()) == 2) { // 待发货状态
                    // Awaiting shipment (status 2): the right button only shows a local toast; no
                    // request is sent.
                    Button btnTransport = helper.getView(R.id.tv_see_transport);
                    helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_see_transport, "提醒发货");
                    btnTransport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    btnTransport.setTextColor(getResources().getColor(R.color.white));
                    btnTransport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppToast.showShortText(NewMyBillActivity.this, "提醒成功");

                        }
                    });
                    helper.getView(R.id.tv_delete_order).setVisibility(View.GONE);
                } else if (Integer.parseInt(item.getStatus()) == 3) { // 待收货状态
                    // Awaiting receipt (status 3): the right button sends CONFIRM_ORDER at once,
                    // with no confirmation dialog, and on success handleResult removes the order
                    // from the list.
                    Button btnTransport = helper.getView(R.id.tv_see_transport);
                    helper.setText(R.id.tv_see_transport, "确认收货");
                    btnTransport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    btnTransport.setTextColor(getResources().getColor(R.color.white));
                    btnTransport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doOrder(CONFIRM_ORDER, mDatas.get(position));

                        }
                    });
                    helper.setText(R.id.tv_delete_order, "查看物流");
                    // INVISIBLE keeps the left button's space in the row while it is not shown,
                    // unlike GONE in the other branches.
                    helper.getView(R.id.tv_delete_order).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppToast.showShortText(mContext, "查看物流");
                        }
                    });
                } else if (Integer.parseInt(item.getStatus()) == 6) {
                    // 待审核
                    helper.setText(R.id.tv_see_transport, "取消订单");
                    // Under review (status 6): the right button cancels after confirmation through
                    // the same CANCEL_ORDER path as status 1, and the left button is removed.
                    helper.getView(R.id.tv_see_transport).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    ((Button) helper.getView(R.id.tv_see_transport)).setTextColor(getResources().getColor(R.color.white));
                    helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomDialog dialog = new CustomDialog(mContext, R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView cancel = dialog.findViewById(R.id.cancel);
                            TextView ok = dialog.findViewById(R.id.ok);
                            TextView tv_message = dialog.findViewById(R.id.tv_message);
                            tv_message.setText("确认取消订单吗？");

                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    doOrder(CANCEL_ORDER, mDatas.get(position));
                                    dialog.dismiss();
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    helper.setGone(R.id.tv_delete_order);
                }
                // 凭证已驳回，重新上传线下转账信息
                else if (Integer.parseInt(item.getStatus()) == 7) {
                    // Rejected voucher (status 7): the right button opens LineDownActivity with
                    // the order's number, url and amounts so the transfer details can be sent
                    // again, and this screen then finishes.
                    Button btnTransport = helper.getView(R.id.tv_see_transport);
                    helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_see_transport, "重新上传");
                    btnTransport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    btnTransport.setTextColor(getResources().getColor(R.color.white));
                    btnTransport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LineDownActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("business_name", "线下转账");
                            bundle.putString("orderNum", item.getOrderId());
                            bundle.putString("url", item.getUrl());
                            bundle.putString("receiverMoney", item.getFactAmount());
                            bundle.putString("posType", "");
                            bundle.putString("freight", "0.00");
                            bundle.putString("payment", item.getRealAmount());
                            bundle.putInt("from", 1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    });
                    helper.getView(R.id.tv_delete_order).setVisibility(View.GONE);
                }
            }
        };
        commonListViewShow.setAdapter(adapter);
        commonPullRefreshViewShow.setOnHeaderRefreshListener(this);
        // Only the header pull is used: the footer is turned off and hidden, and both refresh
        // states are then ended.
        commonPullRefreshViewShow.headerRefreshing();
        // 上拉加载不可用
        commonPullRefreshViewShow.setFooterRefresh(false);
        commonPullRefreshViewShow.setFooterInvisible();
        commonPullRefreshViewShow.onHeaderRefreshComplete();
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Ends the footer state at once; this screen loads no further pages.
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Reloads whichever tab the field type holds.
        requestInfo(type);
    }

    /**
     * All-orders tab: stores the tab code in type so later reloads keep it, requests that tab and
     * shows only the first underline.
     */
    public void ranking_1() {
        type = 1;
        requestInfo(ALL_ORDER);
        id_tab_line_1.setVisibility(View.VISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);
    }

    /**
     * Pending-payment tab (code 11), handled like ranking_1.
     */
    public void ranking_2() {
        requestInfo(WAIT_PAY);
        type = 11;
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.VISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);
    }

    /**
     * Awaiting-shipment tab (code 111), handled like ranking_1.
     */
    public void ranking_3() {
        requestInfo(WAIT_DELI);
        type = 111;
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.VISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);
    }

    /**
     * Awaiting-receipt tab (code 1111), handled like ranking_1.
     */
    public void ranking_4() {
        requestInfo(WAIT_RECE);
        type = 1111;
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.VISIBLE);
    }

    /**
     * Child views of one nested detail row, stored in the row's tag.
     */
    class ViewHolder1 {
        ImageView iv_pos_image;
        TextView tv_pos_name;
        TextView tv_pos_num;
        TextView tv_trans_num;
        TextView tv_pos_sender;
        /**
         * Label filled from the item's agentNo, or cleared when it is empty.
         */
        TextView type;

    }

    /**
     * Builds the myOrder.action query for a tab code; the parameter shadows the field type, and
     * the same code is given to NetContent so the response lands in the list branch of
     * handleResult. For WAIT_RECE the params are agent_no, type "3" and commodityType "3"; the
     * other tabs send commodityType "2", and ALL_ORDER sends no type.
     */
    private void requestInfo(int type) {
        Map<String, String> requestParam = new HashMap<String, String>();
        Map<String, String> params = new HashMap<String, String>();
        switch (type) {
            case 1:// 全部
                params.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
                params.put("commodityType", "2");
                break;
            case 11:// 待付款
                params.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
                params.put("type", "1");
                params.put("commodityType", "2");
                break;
            case 111:// 待发货
                params.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
                params.put("type", "2");
                params.put("commodityType", "2");
                break;
            case 1111:// 待收货
                params.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
                params.put("type", "3");
                params.put("commodityType", "3");
                break;
            // Any other code sends no parameters inside requestData.
            default:
                break;
        }

        requestParam.put("requestData", MyGson.toJson(params));
        new NetContent(mHandler, type, requestParam).execute("pmsOrderMainAction/myOrder.action");
    }

    /**
     * One request and response cycle: handleNetworkProcess POSTs the params to the action path and
     * keeps the body, and handleResult dispatches on mType. It is built with mHandler, which
     * reacts to the show-dialog, dismiss-dialog and show-text message ids.
     */
    public class NetContent extends NetAsyncTask {

        private int mType = 1;
        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... argv) throws Exception {
            // argv[0] is the action path given to execute; the body is kept in result for
            // handleResult.
            result = this.httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, argv[0], mParams);
            // "0" marks that a body came back and "1" that none did.
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A null or empty body ends here without touching the list or the shown orders.
            if (result == null || "".equals(result)) {
                return;
            }
            switch (mType) {
                case 1:// 全部
                case 11:// 待付款
                case 111:// 待发货
                case 1111: {// 待收货

                    // The refresh states end before parsing, so they also end when the body fails
                    // to parse or carries an error code.
                    commonPullRefreshViewShow.onHeaderRefreshComplete();
                    commonPullRefreshViewShow.onFooterRefreshComplete();
                    final OrderDTO orderDTO = MyGson.fromJson(mContext, result, OrderDTO.class);
                    if (orderDTO != null) {
                        if (orderDTO.getRetCode() == 0) {
                            // A missing or empty order list clears mDates and shows rl_empty in
                            // place of the list.
                            if (orderDTO.getOrderMain() == null || orderDTO.getOrderMain().size() <= 0) {
                                mDates.clear();
                                adapter.setmDatas(mDates);
                                adapter.notifyDataSetChanged();
                                commonListViewShow.setVisibility(View.GONE);
                                rl_empty.setVisibility(View.VISIBLE);
                                return;
                            }
                            // mDates now refers to the server's list, so later removals act on it;
                            // the cast requires an ArrayList.
                            mDates = (ArrayList<Order>) orderDTO.getOrderMain();
                            adapter.setmDatas(mDates);
                            adapter.notifyDataSetChanged();
                            commonListViewShow.setAdapter(adapter);
                            commonListViewShow.setVisibility(View.VISIBLE);

                            rl_empty.setVisibility(View.GONE);
                        } else {
                            AppToast.showLongText(mContext, orderDTO.getRetMessage());
                        }
                    }
                    break;
                }
                // Response to obligation.action; pay_style is read now, so the branch taken
                // follows the value at the time the response arrives.
                case SUBMIT_CODE: {//提交订单
                    final EnsureOrderDTO eorderDTO = MyGson.fromJson(mContext, result, EnsureOrderDTO.class);
                    if (eorderDTO != null) {
                        if (eorderDTO.getRetCode() == 0) {
                            // WeChat (1): ScanPayActivity shows the returned codeUrl with the
                            // ticket amount and order number.
                            if (pay_style == 1) {
                                //微信
                                Intent intent = new Intent(mContext, ScanPayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("business_name", "微信收款");
                                bundle.putInt("type", pay_style);
                                bundle.putString("codeUrl", eorderDTO.getCodeUrl());
                                bundle.putString("mPayMoney", eorderDTO.getTicketAmount());
                                bundle.putString("orderNum", eorderDTO.getOrderNum());
                                intent.putExtras(bundle);
                                startActivity(intent);

                            } else if (pay_style == 2) {
                                // 支付宝
                                if (bottomDialog.isShowing()) {
                                    bottomDialog.dismiss();
                                }
                                // Kept for the inquiry in request() and for PaySuccessActivity
                                // once a poll succeeds.
                                mOrderNum = eorderDTO.getOrderNum();
                                payAmount = eorderDTO.getTicketAmount();
                                // mStop, count and time are reset before polling starts, so a
                                // finished earlier poll does not block this one. Polling starts
                                // before the code URL is opened with ACTION_VIEW, so the payment
                                // is checked while the user pays elsewhere.
                                mStop = false;
                                count = 0;
                                time = 1000;
                                toRequestIsSuccess();
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(eorderDTO.getCodeUrl()));
                                startActivity(intent);
                            } else if (pay_style == 0) {
                                // pay_style 0 shows a prompt to pick a method; any value other
                                // than 0, 1 and 2 does nothing here.
                                AppToast.makeToast(mContext, "请选择支付方式 ");
                            }
                        } else {
                            AppToast.showLongText(mContext, eorderDTO.getRetMessage());
                        }
                    }
                    break;
                }
                // Delete succeeded: doOrder is removed from mDates by equals, and the adapter is
                // given the shortened list.
                case 3: {//删除订单
                    final OrderDTO orderDTO = MyGson.fromJson(mContext, result, OrderDTO.class);
                    if (orderDTO != null) {
                        if (orderDTO.getRetCode() == 0) {
                            mDates.remove(doOrder);
                            adapter.setmDatas(mDates);
                        } else {
                            AppToast.showLongText(mContext, orderDTO.getRetMessage());
                        }
                    }
                    break;
                }
                // Confirm receipt succeeded: the order leaves the list the same way as after a
                // delete.
                case 4: {//确认收货
                    final OrderDTO orderDTO = MyGson.fromJson(mContext, result, OrderDTO.class);
                    if (orderDTO != null) {
                        if (orderDTO.getRetCode() == 0) {
                            mDates.remove(doOrder);
                            adapter.setmDatas(mDates);
                        } else {
                            AppToast.showLongText(mContext, orderDTO.getRetMessage());
                        }
                    }
                    break;
                }
                case 5: {//取消订单
                    final OrderDTO orderDTO = MyGson.fromJson(mContext, result, OrderDTO.class);
                    if (orderDTO != null) {
                        if (orderDTO.getRetCode() == 0) {
                            // Cancel succeeded: orders whose orderId matches doOrder are marked
                            // status "5" and the list is passed again. The Order objects are the
                            // same ones held in mDates, so mDates also shows them as closed, and
                            // their rows render the closed-state buttons.
                            ArrayList<Order> newOrder = new ArrayList<Order>();

                            for (Order or : mDates) {
                                // Matching is by orderId, so getOrderId must not be null for any
                                // listed order, or equals throws NullPointerException.
                                if (or.getOrderId().equals(doOrder.getOrderId())) {
                                    or.setStatus("5");
                                }
                                newOrder.add(or);
                            }
                            adapter.setmDatas(newOrder);
                        } else {
                            AppToast.showLongText(mContext, orderDTO.getRetMessage());
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        protected void handlePreExecute() {

        }
    }


    /**
     * Builds the payment submission for an order: its id, factAmount, realAmount, the agent number
     * and the current pay_style go to obligation.action, and SUBMIT_CODE routes the response to
     * the payment branch of handleResult. Only SUBMIT_CODE fills in the parameters and the path.
     */
    private void request(int type, Order order) {
        Map<String, String> requestParam = new HashMap<String, String>();
        String requestUrl = "";
        switch (type) {
            case SUBMIT_CODE:// 提交订单
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", order.getId());
                params.put("factAmount", order.getFactAmount());
                params.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));//渠道商编号
                params.put("type", pay_style + ""); // 支付类型 微信:1, 支付宝:2, 银联:5
                params.put("realAmount", order.getRealAmount());
                requestParam.put("requestData", MyGson.toJson(params));
                requestUrl = "partnerOrderMainAction/obligation.action";
                break;
            default:
                break;
        }
        new NetContent(mHandler, type, requestParam).execute(requestUrl);
    }

    /**
     * Reacts to three message ids: show a progress indicator through HProgress, dismiss it, or
     * show a long toast built from msg.arg1. Any other id is ignored.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog: {
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                }
                case R.id.ui_dismiss_dialog: {
                    HProgress.dismiss();
                    break;
                }

                case R.id.ui_show_text: {
                    if (mContext != null) {
                        AppToast.showLongText(mContext, (msg.arg1));
                    }
                    break;
                }
            }
        }

    };

    /**
     * One payment inquiry for mOrderNum: sends the order number and agent number to
     * paymentInquiry.action through NetContent2 with code 3. It is called from the polling thread
     * started by toRequestIsSuccess.
     */
    private void request() {
        PmsNoCardTransInfoDTO mTransInfoDTO = new PmsNoCardTransInfoDTO();
        mTransInfoDTO.setOrderNum(mOrderNum);
        mTransInfoDTO.setAgentNo(BuildConfig.getSharedPreferences("agent_name"));
        String request = MyGson.toJson(mTransInfoDTO);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", request);
        // Unlike NetContent, this task is built without a handler.
        NetContent2 content2 = new NetContent2(3, params);
        content2.execute("pmsOrderMainAction/paymentInquiry.action");
    }

    /**
     * Inquiry task used by polling: on success it sets mStop and opens PaySuccessActivity, and on
     * an empty body or any other result it asks toRequestIsSuccess for the next poll, which
     * enforces the limit.
     */
    public class NetContent2 extends NetAsyncTask {

        private int mType = 1;
        private String result;
        private Map<String, String> mParams;

        public NetContent2(int type, Map<String, String> params) {
            this.mParams = params;
            mType = type;
            setDialogId(1);
        }

        // 轮询查询时不显示加载框
        @Override
        protected void onPreExecute() {
            // NetContent2 is only ever created with code 3 in this class, so every inquiry skips
            // the base class's pre-execute step.
            if (mType != 3) {
                super.onPreExecute();
            }
        }

        @Override
        protected String handleNetworkProcess(String... argv) throws Exception {
            result = this.httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, argv[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            if (result == null || "".equals(result)) {
                toRequestIsSuccess();
                return;
            }
            final PmsNoCardResultDTO cardResultDTO = MyGson.fromJson(mContext, result, PmsNoCardResultDTO.class);
            // retCode is a String here, and only exactly "0" counts as paid; a null retCode or
            // unparsed body leads to the next poll.
            if (cardResultDTO != null && cardResultDTO.getRetCode() != null && "0".equals(cardResultDTO.getRetCode())) {
                // Setting mStop makes any later call to toRequestIsSuccess return at once, so the
                // poll chain ends.
                mStop = true;
                Intent intent1 = new Intent(mContext, PaySuccessActivity.class);
                intent1.putExtra("payAmount", payAmount);
                intent1.putExtra("orderNumber", mOrderNum);
                startActivity(intent1);
            } else {
                // Not yet paid: ask for the next poll, which toRequestIsSuccess refuses after the
                // sixteenth.
                toRequestIsSuccess();
            }
        }

        @Override
        protected void handlePreExecute() {

        }
    }

    /**
     * Polls the payment result on a background thread. The first wait is 1000 ms. Once count
     * reaches 1 the wait becomes 5000 ms. count rises before each poll, and polling stops once
     * count passes 15 or mStop is set, so there are at most 16 polls: 1 s + 15 × 5 s = 76 s after
     * the first call. Each Alipay payment resets count and time, so a later payment on the same
     * screen gets its own 16 polls.
     */
    private void toRequestIsSuccess() {
        if (count > 15 || mStop) {
            return;
        }
        // Trace: the first call sees count 0, keeps 1000 ms and sets count to 1; the second sees
        // count 1, switches to 5000 ms and sets count to 2; every later call keeps 5000 ms.
        if (count == 1) {
            time = 5000;
        }
        count = count + 1;
        // Each poll gets a new thread that only sleeps and then calls request(), which starts the
        // inquiry task from that thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // time is read when the thread runs, not when it is created.
                    Thread.sleep(time);
                    NewMyBillActivity.this.request();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Maps the numeric order status to the label shown in each row: 1 pending payment, 2 awaiting
     * shipment, 3 awaiting receipt, 4 completed, 5 closed, 6 under review, 7 voucher rejected. Any
     * other code gives an empty label.
     */
    private String getStatus(int type) {
        String status = "";
        switch (type) {
            case 1:
                status = "待付款";
                break;
            case 2:
                status = "待发货";
                break;
            case 3:
                status = "待收货";
                break;
            case 4:
                status = "已完成";
                break;
            case 5:
                status = "已关闭";
                break;
            case 6:
                status = "待审核";
                break;
            case 7:
                status = "凭证已驳回";
                break;
            default:
                break;
        }
        return status;
    }

}
