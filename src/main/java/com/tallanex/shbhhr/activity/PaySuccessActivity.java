/*
 * Shows the paid amount and order number. The finish button and the back key both go through
 * onBackPressed, which calls CloseActivity.close() and then finishes this page.
 */
package com.tallanex.shbhhr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.widget.TopBarView;

/**
 * 功能：支付成功。显示支付金额 "payAmount" 和订单号 "orderNumber"；完成或返回时关闭整个购买流程。
 */
public class PaySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        TopBarView topBar = findViewById(R.id.topBarView);
        topBar.setActivity(this);
        topBar.setFinishAll(true);
        topBar.setTitle("支付成功");
        InitApplication.getInstance().addActivity(this);
        ((TextView) findViewById(R.id.tv_pay_amount)).setText(getIntent().getStringExtra("payAmount") + "元");
        ((TextView) findViewById(R.id.tv_order_number)).setText(getIntent().getStringExtra("orderNumber"));
        // Sends the finish button through onBackPressed, so both exits run the same closing steps.
        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finish() closes this page after CloseActivity.close()
        // has run.
        CloseActivity.close();
        finish();
    }
}
