/*
 * Runs the machine-ordering screen. On creation it fetches a menu of product types and selects the
 * first entry, which loads that type's POS products. Picking a menu row reloads the content: the
 * last row loads a material cart with checkboxes, quantities and a spec picker, and any other row
 * loads a POS list whose items open a details or order-confirm screen. products, isCheckedList,
 * numberList and dateModelList are read by the same row index, so each material response rebuilds
 * all four together. Checkout sends the checked materials, their chosen spec values and the
 * freight figures to SettlementActivity.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.ComListviewAdapter;
import com.tallanex.shbhhr.adapter.CommonAdapter;
import com.tallanex.shbhhr.adapter.MachineApplyAdapter;
import com.tallanex.shbhhr.adapter.OtherMenuAdapter;
import com.tallanex.shbhhr.adapter.ViewHolder;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.jsondto.DateInfo;
import com.tallanex.shbhhr.jsondto.DateModel;
import com.tallanex.shbhhr.jsondto.EnsureOrderDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.OtherMenuDTO;
import com.tallanex.shbhhr.jsondto.Product;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.FormatTools;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.CustomListView;
import com.tallanex.shbhhr.widget.CustomStyleDialog;
import com.tallanex.shbhhr.widget.EditDialog;
import com.tallanex.shbhhr.widget.TopBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物料和pos区域混合
 */
public class MachineApplyActivity extends BaseActivity {


    /**
     * Type codes given to NetContent so that handleResult knows which parser and screen update to
     * apply to a response.
     */
    public static final int POS_CODE = 2;
    public static final int MATER_CODE = 3;
    @BindView(R.id.top_view)
    TopBarView topBarView;
    @BindView(R.id.grid_pos)
    RecyclerView grid_pos;
    @BindView(R.id.iv_title)
    ImageView imageView;
    private Context context = this;
    /**
     * Material rows for the cart list, replaced by each non-empty material response; its indexes
     * line up with isCheckedList, numberList and dateModelList.
     */
    private ArrayList<Product> products = new ArrayList<>();
    /**
     * POS products from the latest POS response; setPosAdapter builds a new adapter over this list
     * after each reassignment.
     */
    private ArrayList<Product> posProducts = new ArrayList<>();
    private CommonAdapter<Product> mAdapter;
    private MachineApplyAdapter machineApplyAdapter;
    /**
     * Recomputed from scratch by priceControl: the sum of quantities of checked rows, and the sum
     * of quantity times unit price for those rows.
     */
    private int totalCount = 0;
    private double totalPrice = 0;
    /**
     * Defaults until a response overwrites them; priceControl parses both with Double.parseDouble,
     * so the server must send numeric strings.
     */
    private String freight = "10";
    private String freightFull = "100";
    @BindView(R.id.lv_metrail)
    CustomListView lv_metrail;
    CommonAdapter<Product> cartAdapter;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.cb_check_all)
    CheckBox cb_check_all;
    @BindView(R.id.tv_free_delver)
    TextView tv_free_delver;
    @BindView(R.id.tv_go_to_pay)
    TextView tv_go_to_pay;
    @BindView(R.id.menu_list)
    CustomListView menu_list;
    @BindView(R.id.ll_metrail_layout)
    RelativeLayout ll_metrail_layout;
    @BindView(R.id.material_layout)
    LinearLayout material_layout;
    private ComListviewAdapter comListViewAdapter;
    /**
     * One spec model per material product, built by initDialogContent; the checked flags inside it
     * give the chosen spec values that go_to_pay reads.
     */
    public static List<DateModel> dateModelList;
    private DateModel dateModel;
    private CustomStyleDialog dialog;
    private ImageView dialog_img;
    private TextView dialog_goods_price;
    private TextView goods_type;
    /**
     * Recreated at every spec dialog opening; only its length is read, to tell whether any goods
     * type had values.
     */
    private JSONArray jArray = new JSONArray();
    /**
     * Set only by the dialog's confirm button just before payment(), which refreshes the cart when
     * it is true and then clears it.
     */
    private Boolean isBoolean = false;
    /**
     * Never reassigned here, so the detail and order screens always receive "3" as posType.
     */
    private String posType = "3";
    OtherMenuAdapter menuAdapter;
    private List<OtherMenuDTO.PosListBean> menuList;
    /**
     * Per-row checked state of the cart, rebuilt to all false on each material load; convert,
     * checkAll and priceControl read it by position.
     */
    private List<Boolean> isCheckedList = new ArrayList<>();
    /**
     * Per-row quantities that priceControl multiplies by price; kept equal to each Product's count
     * by every quantity change.
     */
    private List<Integer> numberList = new ArrayList<>();
    /**
     * True when at least one checked row has activeType "yan"; it switches the freight text to
     * collect-on-delivery and is sent as "free" "0" at checkout.
     */
    boolean isFree = false;
    /**
     * Key of the selected menu entry, "1" until the menu loads; sent with requests and passed on
     * to checkout and detail screens.
     */
    private String requestType = "1";
    /**
     * One flag per menu row, held by OtherMenuAdapter; the click handler keeps exactly one true.
     */
    private List<Boolean> isMenuCheckedList = new ArrayList<>();
    /**
     * Link taken from the POS response's product policy; the title image opens it in a
     * WebViewActivity.
     */
    private String detailUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_apply);
        // Views must be bound before topBarView is used on the next line.
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        topBarView.setTitle("机具订购");
        CloseActivity.add(this);
        // Starts the load chain: the menu response selects its first entry and requests that
        // entry's POS products.
        requestMenu();
        initOnClick();
    }

    /**
     * 进度框和提示
     */
    private Handler mHandler = new Handler() {
        // NetAsyncTask posts to this handler: one id shows a long toast built from msg.arg1, and
        // the other two show and hide the progress dialog.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    AppToast.showLongText(context, msg.arg1);
                    break;
                case R.id.ui_show_dialog:
                    HProgress.show(context, null);
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
            }

        }
    };

    /**
     * 图片详情
     */
    @OnClick(R.id.iv_title)
    public void toImageViewDetail() {
        // Does nothing until a POS response has supplied a non-empty level link.
        if(detailUrl!=null && !"".equals(detailUrl)){
            Intent intent = new Intent(context,WebViewActivity.class);
            intent.putExtra("url", detailUrl);
            startActivity(intent);
        }
    }

    /**
     * menuList is read inside the listener; rows exist only after menuAdapter is set, so menuList
     * is always loaded by the time a click arrives.
     */
    private void initOnClick() {
        menu_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                requestType = menuList.get(position).getKey();
                // Clears all flags before setting the tapped one, so exactly one row stays
                // highlighted after the adapter refresh.
                cleanCheckedList();
                isMenuCheckedList.set(position, true);
                menuAdapter.notifyDataSetChanged();
                // Position decides the request: the last menu entry stands for materials, every
                // other entry for a POS type. For example, with 4 entries, position 3 loads
                // materials and positions 0 to 2 load POS products.
                if (position == menuList.size() - 1) {
                    //物料
                    requestMaterial(requestType);
                } else {
                    //pos
                    requestPOS(requestType);
                }


            }
        });
    }

    private void cleanCheckedList() {
        for (int i = 0; i < isMenuCheckedList.size(); i++) {
            isMenuCheckedList.set(i, false);
        }
    }

    /**
     * Sends one form field, requestData, holding the JSON of the agent number and the selected
     * type; MATER_CODE makes the response fill the cart.
     */
    private void requestMaterial(String requestType) {
        // machineApplication
        {
            Map<String, String> params = new HashMap<String, String>();
            {
                Map<String, String> val_params = new HashMap<String, String>();

                {
                    val_params.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));//机构号
                    val_params.put("posType", requestType);
                }
                String param_json = MyGson.toJson(val_params);
                params.put("requestData", param_json);
            }
            new NetContent(mHandler, MATER_CODE, params)
                    .execute("partnerOrderMainAction/machineApplication.action");
        }
    }

    /**
     * Same endpoint as requestMaterial, but the selected key is sent as both productType and
     * posType, and POS_CODE routes the response to the POS list.
     */
    private void requestPOS(String requestType) {
        // machineApplication
        {
            Map<String, String> params = new HashMap<String, String>();
            {
                Map<String, String> val_params = new HashMap<String, String>();

                {
                    val_params.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));//机构号
                    val_params.put("productType", requestType);
                    val_params.put("posType", requestType);
                }
                String param_json = MyGson.toJson(val_params);
                params.put("requestData", param_json);
            }
            new NetContent(mHandler, POS_CODE, params)
                    .execute("partnerOrderMainAction/machineApplication.action");
        }
    }

    @OnClick(R.id.tv_go_to_pay)
    public void go_to_pay() {

        // Builds the checkout list from checked rows only; each one gets a materiel size made of
        // the checked attribute values of every goods type in its spec model.
        ArrayList<Product> products1 = new ArrayList<>();

        //goods_types/attr_list/attr_value
        for (int p = 0; p < products.size(); p++) {
            String size = "";
            if (isCheckedList.get(p)) {
                // Relies on dateModelList having the same order and length as products, which
                // initDialogContent sets up after each material load.
                for (int j = 0; j < dateModelList.get(p).getGoods_types().size(); j++) {
                    for (int k = 0; k < dateModelList.get(p).getGoods_types().get(j).getAttr_list().size(); k++) {
                        if (dateModelList.get(p).getGoods_types().get(j).getAttr_list().get(k).isChecked()) {
                            // Each checked value is followed by a space; for example, checked
                            // values "red" and "L" give "red L ".
                            size += dateModelList.get(p).getGoods_types().get(j).getAttr_list().get(k).getAttr_value() + " ";
                        }
                    }
                }
                products.get(p).setMaterielSize(size);
                products1.add(products.get(p));
            }
        }
        // totalCount only counts checked rows, so it is 0, and a toast is shown, whenever nothing
        // is checked.
        if (products.size() > 0 && totalCount > 0) {
            Intent intent = new Intent(this, SettlementActivity.class);
            Bundle bundle = new Bundle();
            {
                //商品:
                bundle.putSerializable("list", products1);
                //总价
                bundle.putString("totalprice", totalPrice + "");
                //运费
                bundle.putString("freight", freight + "");
                bundle.putString("freightFull", freightFull + "");
                if(isFree){
                    bundle.putString("free", "0");
                }else {
                    bundle.putString("free", "1");
                }
                bundle.putString("newType", requestType);
            }
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        } else {
            AppToast.showShortText(context, "请选择您要购买的物料！");
        }

    }

    /**
     * 全选、反选
     */
    @OnClick(R.id.cb_check_all)
    public void checkAll() {
        // Counts checked rows: if all are checked, every row is unchecked; otherwise every row is
        // checked. With 2 of 3 checked, all 3 become checked.
        int number = 0;
        for (int i = 0; i < isCheckedList.size(); i++) {
            if (isCheckedList.get(i)) {
                number++;
            }
        }
        if (number == isCheckedList.size()) {
            for (int i = 0; i < isCheckedList.size(); i++) {
                isCheckedList.set(i, false);
            }
        } else {
            for (int i = 0; i < isCheckedList.size(); i++) {
                isCheckedList.set(i, true);
            }
        }
        // Totals must be recomputed before the list refresh so the footer matches the checkboxes
        // that are redrawn.
        priceControl();
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * 价格控制
     */
    private void priceControl() {
        // Starts from zero each call, so any change to checks or quantities just needs another
        // call.
        totalCount = 0;
        totalPrice = 0;
        // free counts checked rows without activeType "yan"; if it equals checkedCount, no checked
        // row is "yan" and isFree is cleared at 333, including when nothing is checked.
        int checkedCount = 0;int free=0;
        for (int i = 0; i < products.size(); i++) {
            if (isCheckedList.get(i)) {
                checkedCount++;
                if (products.get(i).getActiveType() != null
                        && products.get(i).getActiveType().equals("yan")) {
                    isFree = true;
                }else {
                    free++;
                }
                totalCount += numberList.get(i);
                // Unit price is a string parsed as a double. For example, checked rows of 2 ×
                // "12.5" and 1 × "30" give totalCount 3 and totalPrice 55.0.
                double singlePrice = numberList.get(i) * Double.valueOf(products.get(i).getPrice());
                totalPrice += singlePrice;

            }
        }
        if (checkedCount == free) {
            isFree = false;
        }
        // Collect-on-delivery: the shown total has no freight added.
        if (isFree) {
            tv_free_delver.setText("到付");
            tv_total_price.setText("¥ " + totalPrice);
        } else {
            // Goods reaching freightFull ship free, as in SettlementActivity. With freightFull
            // "100", exactly 100 ships free, while 95 pays freight: 95 + 10 = 105 is shown.
            if (totalPrice >= Double.parseDouble(freightFull)) {
                tv_free_delver.setText("满" + freightFull + "元，享包邮");
                tv_total_price.setText("¥ " + totalPrice);
            } else {
                tv_free_delver.setText("邮费:¥" + freight);
                tv_total_price.setText("¥ " + (totalPrice + Double.parseDouble(freight)));
            }
        }
        tv_free_delver.setVisibility(View.VISIBLE);
        // The checkout button shows the total quantity, not the number of checked rows.
        tv_go_to_pay.setText("结算(" + totalCount + ")");
    }

    /**
     * 物料列表
     */
    private void initData() {
        // Builds the cart adapter over the current products list; called after each material load,
        // since that load replaces the list object.
        cartAdapter = new CommonAdapter<Product>(context, products, R.layout.item_shopcart_product) {
            @Override
            public void convert(ViewHolder help, final Product item, final int position) {
                CheckBox checkBox = help.getView(R.id.check_box);
                final ImageView iv_adapter_list_pic = help.getView(R.id.iv_adapter_list_pic);
                TextView tv_goods_name = help.getView(R.id.tv_goods_name);
                final TextView tv_goods_price = help.getView(R.id.tv_goods_price);
                final TextView tv_type_size = help.getView(R.id.tv_type_size);
                final TextView tv_num = help.getView(R.id.tv_num);
                final TextView tv_reduce = help.getView(R.id.tv_reduce);
                final TextView tv_add = help.getView(R.id.tv_add);

                RelativeLayout rl_good_detail = help.getView(R.id.rl_good_detail);
                BitmapUtils bitmapUtils = new BitmapUtils(MachineApplyActivity.this.context);
                // Loads the picture; on success the bitmap is set, and on failure the callback
                // leaves the view unchanged.
                bitmapUtils.display(iv_adapter_list_pic, item.getPicUrl(), new BitmapLoadCallBack<View>() {
                    @Override
                    public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                        iv_adapter_list_pic.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(View container, String uri, Drawable drawable) {

                    }
                });
                // The checkbox shows the stored state at every bind, so recycled rows do not keep
                // another row's check.
                if (isCheckedList.get(position)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                tv_goods_name.setText(item.getName());
                // A count of 0 is shown and stored as 1, in both the product and numberList, so a
                // displayed row always prices at least one unit.
                int count = item.getCount();
                tv_num.setText(count == 0 ? "1" : count + "");
                products.get(position).setCount(count == 0 ? 1 : count);
                numberList.set(position, count == 0 ? 1 : count);
                // Only the first materiel size entry is shown; the label is left as it was when
                // there is none.
                if (item.getMaterielSizeSize() != null && item.getMaterielSizeSize().length > 0) {
                    tv_type_size.setText("尺码" + item.getMaterielSizeSize()[0]);
                }
                tv_goods_price.setText("¥ " + Double.valueOf(item.getPrice()));
                // Checking a row sets select-all when every row is then checked; unchecking any
                // row clears select-all.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isChecked = ((CheckBox) v).isChecked();
                        if (isChecked) {
                            isCheckedList.set(position, true);
                            int number = 0;
                            for (int i = 0; i < isCheckedList.size(); i++) {
                                if (isCheckedList.get(i)) {
                                    number++;
                                }
                            }
                            if (number == isCheckedList.size()) {
                                cb_check_all.setChecked(true);
                            }
                        } else {
                            cb_check_all.setChecked(false);
                            isCheckedList.set(position, false);
                        }
                        priceControl();
                    }
                });
                // Quantity never drops below 1; at 1 the tap returns before any refresh.
                tv_reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position1 = position;
                        int count = products.get(position1).getCount();
                        if (count <= 1 && products.get(position1).getCount() <= 1) {
                            return;
                        } else if (count > 1) {
                            count--;
                            numberList.set(position1, count);
                            products.get(position1).setCount(count);
                        }
                        // Rebinding redraws the row with the new count, then the totals follow.
                        notifyDataSetChanged();
                        priceControl();
                    }
                });

                tv_add.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int position1 = position;
                        int count = products.get(position1).getCount();
                        count++;
                        // The check is on the incremented value, so 9999 is the highest quantity:
                        // a tap at 9999 makes 10000, shows the stock-limit toast, and stores
                        // nothing.
                        if (count >= 10000) {
                            Toast.makeText(context, "已达库存上限~", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            numberList.set(position1, count);
                            products.get(position1).setCount(count);

                            notifyDataSetChanged();
                            priceControl();
                        }

                    }
                });

                // Opens an input dialog; the typed value replaces the quantity only when it passes
                // the checks below.
                tv_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position1 = position;
                        final EditDialog dialog = new EditDialog(context);

                        dialog.show();
                        dialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
                            @Override

                            public void posClickListener(String previousResult) {
                                // The zero check runs only when the text is an integer, so
                                // parseInt is never reached with non-integer text.
                                if (FormatTools.isInteger(previousResult) && Integer.parseInt(previousResult) == 0) {
                                    AppToast.showShortText(context, "请输入大于0的整数！");
                                    return;
                                }
                                if (!FormatTools.isInteger(previousResult)) {
                                    AppToast.showShortText(context, "请输入整数！");
                                    return;
                                } else {
                                    // position1 and position are the same row index, so the
                                    // product count and numberList stay equal.
                                    products.get(position1).setCount(Integer.valueOf(previousResult));
                                    numberList.set(position, Integer.parseInt(previousResult));
                                    notifyDataSetChanged();
                                    priceControl();
                                    tv_num.setText(previousResult);
                                }

                            }

                            @Override
                            public void negClickListener(String previousResult) {

                            }
                        });

                    }
                });
                // Opens the spec picker for this row, using the row's entry in dateModelList.
                tv_type_size.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position1 = position;
                        Dialog(item, position1);
                    }
                });

            }
        };

        lv_metrail.setAdapter(cartAdapter);

    }

    public void initDialogContent() {
        // Rebuilds all spec models from the current products; each product goes through DateInfo
        // to a JSON string, which Gson parses into a DateModel.
        dateModelList = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            DateInfo dateInfo = new DateInfo(products.get(i));
            dateModel = new Gson().fromJson(
                    String.valueOf(dateInfo.DateInfo()),
                    DateModel.class);
            // Within each goods type, the first attribute is checked and the rest cleared, so the
            // first value is the default choice until the user picks another.
            for (int j = 0; j < dateModel.getGoods_types().size(); j++) {
                for (int k = 0; k < dateModel.getGoods_types().get(j).getAttr_list().size(); k++) {
                    if (k == 0) {
                        dateModel.getGoods_types().get(j).getAttr_list().get(k).setChecked(true);
                    } else {
                        dateModel.getGoods_types().get(j).getAttr_list().get(k).setChecked(false);
                    }
                }

            }
            dateModelList.add(dateModel);
        }
    }

    public void Dialog(final Product product, final int p) {
        // Shows a bottom-docked dialog with its animation style, then sizes it to full width and
        // 70% of the screen height.
        dialog = new CustomStyleDialog(context, R.style.Dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //dialog显示在底部
        window.setWindowAnimations(R.style.mystyle); //添加动画
        dialog.show();
        //获取屏幕宽高
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;    //宽度，这里为全屏
        // For example, a display 1920 pixels high gives a dialog height of 1344.
        lp.height = (int) (display.getHeight() * 0.7); //高度,屏幕高度 * 0.7
        window.setAttributes(lp);

        ListView listView = dialog.findViewById(R.id.dialog_listView);

        LinearLayout confirm_ll = dialog.findViewById(R.id.dialog_confirm_ll);//确认按钮
        RelativeLayout close_rl = dialog.findViewById(R.id.custom_dialog_close);
        //图片
        dialog_img = dialog.findViewById(R.id.dialog_img);
        //价格
        dialog_goods_price = dialog.findViewById(R.id.dialog_goods_price);
        //默认描述goods_type
        goods_type = dialog.findViewById(R.id.goods_type);

        dialog_goods_price.setText("￥" + product.getPrice());

        // The model is the one stored for row p, so choices made in the dialog stay in
        // dateModelList for go_to_pay.
        DateModel model = dateModelList.get(p);
        if (jArray == null) {
            jArray = new JSONArray();
        } else {
            jArray = new JSONArray();
        }
        String s = "";
        String imgUrl = "";
        // For each goods type with values, adds its first value to the default text s and takes
        // that value's image; imgUrl ends as the image of the last such type. Types colour [red,
        // blue] and size [L] give s = "\"red \" \"L \" ".
        for (int i = 0; i < model.getGoods_types().size(); i++) {
            //尺码等
            if (model.getGoods_types().get(i).getAttr_list() != null && model.getGoods_types().get(i).getAttr_list().size() > 0) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", model.getGoods_types().get(i).getAttr_name() + " :");
                    jsonObject.put("type_name", model.getGoods_types().get(i).getAttr_list().get(0).getAttr_value());
                    jArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                s += "\"" + model.getGoods_types().get(i).getAttr_list().get(0).getAttr_value() + " \" ";
                imgUrl = model.getGoods_types().get(i).getAttr_list().get(0).getImg_url();
            }
        }
        // When no type has values, the default line is hidden and no image is loaded.
        if (jArray.length() == 0) {
            goods_type.setVisibility(View.GONE);
        } else {
            goods_type.setVisibility(View.VISIBLE);
            goods_type.setText("默认 : " + s);
            Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.no_image).placeholder(R.mipmap.no_image).into(dialog_img);
        }
        // isBoolean is false here, since it is only set just before the confirm call, so this call
        // only clears the flag.
        payment();

        comListViewAdapter = new ComListviewAdapter(model, context, p);
        listView.setAdapter(comListViewAdapter);

        close_rl.setOnClickListener(new DialogClick());
        confirm_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag before payment() makes it refresh the cart, so any size text
                // bound from the product is redrawn.
                isBoolean = true;
                payment();
                dialog.dismiss();


            }
        });

    }

    public void payment() {
        if (isBoolean) {
            //刷新购物车
            cartAdapter.notifyDataSetChanged();
        }
        isBoolean = false;
    }

    /**
     * Only the close area's id is handled; any other view using this listener is ignored.
     */
    public class DialogClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.custom_dialog_close) {
                dialog.dismiss();

            }
        }
    }

    public void setPosAdapter() {


        // Rebuilt on each POS response, since posProducts is replaced by a new list each time.
        machineApplyAdapter = new MachineApplyAdapter(context, posProducts);
        grid_pos.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        grid_pos.setAdapter(machineApplyAdapter);
        machineApplyAdapter.setOnItemClickListener(new MachineApplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Users without the stored authentication flag are sent to
                // AuthenticationBeforeActivity instead of ordering.
                boolean authstatus = BuildConfig.isBooleanPreferences("authstatus", false);
                if (authstatus) {
                    // Status "0" marks an orderable product; any other status shows the product's
                    // extends1 text as a toast.
                    if ("0".equals(posProducts.get(position).getStatus())) {


                        // A non-empty extends3 routes through MachineApplyDetailsActivity, which
                        // also receives extends3; otherwise the order goes straight to
                        // OrderEnsureActivity. Both get the same other extras, with requestType
                        // under both "type" and "requestType".
                        if (posProducts.get(position).getExtends3() != null && !"".equals(posProducts.get(position).getExtends3())) {

                            Intent intent = new Intent(context, MachineApplyDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("pos", (Serializable) posProducts.get(position));
                            intent.putExtra("bundle", bundle);
                            intent.putExtra("posType", posType);
                            intent.putExtra("type", requestType);
                            intent.putExtra("num", posProducts.get(position).getQuantityPerPack());
                            intent.putExtra("state", posProducts.get(position).getTicketEnable());
                            intent.putExtra("requestType", requestType);
                            intent.putExtra("promiseMoney", posProducts.get(position).getPromiseMoney());
                            intent.putExtra("extends3",posProducts.get(position).getExtends3());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, OrderEnsureActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("pos", (Serializable) posProducts.get(position));
                            intent.putExtra("bundle", bundle);
                            intent.putExtra("posType", posType);
                            intent.putExtra("type", requestType);
                            intent.putExtra("num", posProducts.get(position).getQuantityPerPack());
                            intent.putExtra("state", posProducts.get(position).getTicketEnable());
                            intent.putExtra("requestType", requestType);
                            intent.putExtra("promiseMoney", posProducts.get(position).getPromiseMoney());
                            startActivity(intent);
                        }

                    } else {
                        AppToast.showShortText(context,posProducts.get(position).getExtends1());
                    }

                } else {
                    startActivity(new Intent(context, AuthenticationBeforeActivity.class));
                }

            }
        });
    }

    /**
     * Posts one request and handles the reply on the UI thread; mType, POS_CODE or MATER_CODE,
     * picks how the reply updates the screen.
     */
    public class NetContent extends NetAsyncTask {
        private int mType = 1;
        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.mType = type;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path given to execute; the map holds the requestData field.
            this.result = this.httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], this.mParams);
            // Returns "1" when no response body came back and "0" otherwise.
            return result == null ? "1" : "0";
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected void handleResult() {
            // Null or empty replies are ignored, and the screen keeps what it showed before.
            if (this.result != null && !"".equals(this.result)) {
                switch (this.mType) {
                    case POS_CODE:
                        EnsureOrderDTO exchangeDTO = MyGson.fromJson(context, this.result,
                                EnsureOrderDTO.class);
                        if (exchangeDTO != null) {
                            int retCode = exchangeDTO.getRetCode();
                            if (retCode == 0) {
                                // Freight values from the POS reply replace the earlier ones and
                                // are used by priceControl if materials are loaded again.
                                freight = exchangeDTO.getFreight();
                                freightFull = exchangeDTO.getFreightFull();
                                posProducts = (ArrayList<Product>) exchangeDTO.getProduct();
                                // Shows the POS list and hides both material sections, so only one
                                // product view is visible at a time.
                                grid_pos.setVisibility(View.VISIBLE);
                                ll_metrail_layout.setVisibility(View.GONE);
                                material_layout.setVisibility(View.GONE);
                                // The banner is shown only when the policy has an image value;
                                // detailUrl changes only when a policy is present and otherwise
                                // keeps its earlier value.
                                if(exchangeDTO.getProductPolicy()!=null){
                                    if(exchangeDTO.getProductPolicy().getValue()!=null){
                                        Glide.with(context).load(exchangeDTO.getProductPolicy().getValue()).into(imageView);
                                        imageView.setVisibility(View.VISIBLE);
                                    }else {
                                        imageView.setVisibility(View.GONE);
                                    }
                                    detailUrl = exchangeDTO.getProductPolicy().getLevelmark();
                                }else {
                                    imageView.setVisibility(View.GONE);
                                }

                                setPosAdapter();
                            } else {
                                AppToast.showLongText(context, exchangeDTO.getRetMessage());
                            }
                        }
                        break;
                    case MATER_CODE:
                        EnsureOrderDTO machineApplyDTO = MyGson.fromJson(context, this.result,
                                EnsureOrderDTO.class);
                        if (machineApplyDTO != null) {
                            int retCode = machineApplyDTO.getRetCode();
                            if (retCode == 0) {
                                freight = machineApplyDTO.getFreight();
                                freightFull = machineApplyDTO.getFreightFull();
                                ArrayList<Product> newProducts = (ArrayList<Product>) machineApplyDTO.getProduct();
                                // An empty or missing product list leaves the current screen and
                                // the parallel lists as they are.
                                if (newProducts != null && newProducts.size() > 0) {
                                    products = newProducts;
                                    grid_pos.setVisibility(View.GONE);
                                    ll_metrail_layout.setVisibility(View.VISIBLE);
                                    material_layout.setVisibility(View.VISIBLE);
                                    // one entry per product of the new list
                                    isCheckedList.clear();
                                    numberList.clear();
                                    for (int i = 0; i < products.size(); i++) {
                                        isCheckedList.add(false);

                                    }
                                    for (int i = 0; i < products.size(); i++) {
                                        numberList.add(1);

                                    }
                                    // initData rebinds the list to the new products, and
                                    // initDialogContent builds the spec models that go_to_pay and
                                    // the spec dialog read by row index.
                                    initData();
                                    initDialogContent();
                                }
                            } else {
                                AppToast.showLongText(context, machineApplyDTO.getRetMessage());
                            }
                        }
                        break;


                }
            }
        }
    }

    /**
     * Asks selectPosType for menu type "6", using the key agentNumber rather than agent_no.
     */
    private void requestMenu() {
        Map<String, String> params = new HashMap<String, String>();
        {
            Map<String, String> val_params = new HashMap<String, String>();

            {
                val_params.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
                val_params.put("type", "6");
            }
            String param_json = MyGson.toJson(val_params);
            params.put("requestData", param_json);
        }
        new NetContent2(mHandler, params)
                .execute("partnerAgentLoginAction/selectPosType.action");
    }

    /**
     * Loads the menu rows; on success it builds the menu adapter, selects the first row and loads
     * its POS products.
     */
    private class NetContent2 extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams;

        public NetContent2(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            this.result = this.httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], this.mParams);
            return result == null ? "1" : "0";
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected void handleResult() {
            if (this.result != null && !"".equals(this.result)) {
                OtherMenuDTO dto = MyGson.fromJson(context, this.result,
                        OtherMenuDTO.class);
                if (dto != null) {
                    int retCode = dto.getRetCode();
                    if (retCode == 0) {

                        menuList = dto.getPosList();

                        if (menuList != null && menuList.size() > 0) {
                            // Adds one flag per row with only the first true, matching the first
                            // entry chosen below.
                            for (int i = 0; i < menuList.size(); i++) {
                                if (i == 0) {
                                    isMenuCheckedList.add(true);
                                } else {
                                    isMenuCheckedList.add(false);
                                }
                            }
                            menuAdapter = new OtherMenuAdapter(context, menuList, isMenuCheckedList);
                            menu_list.setAdapter(menuAdapter);
                            // requestType must be set here as well, since checkout and the POS
                            // screens read the field, not the argument.
                            requestType = menuList.get(0).getKey();
                            requestPOS(menuList.get(0).getKey());

                        }
                    } else {
                        AppToast.showLongText(context, dto.getRetMessage());
                    }
                }
            }
        }
    }

}
