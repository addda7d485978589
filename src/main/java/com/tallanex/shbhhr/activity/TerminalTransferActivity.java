/*
 * Hosts the terminal transfer screen with two tabs, showing either the interval container or the
 * selective container and hiding the other. Results of screens started from here come back through
 * onActivityResult. Request code 1 delivers a chosen provider's id and name to the interval
 * fragment, and 2 delivers them to the selective fragment. Every other code passes its scan text,
 * together with the code itself, to the interval fragment's setScanResult.
 */
package com.tallanex.shbhhr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.fragment.IntervalAllocationFragment;
import com.tallanex.shbhhr.fragment.SelectiveTransferFragment;
import com.tallanex.shbhhr.widget.TopBarView;

/**
 * 功能：终端划拨。标题栏下两个标签：区间划拨（IntervalAllocationFragment）与选择划拨（SelectiveTransferFragment）。
 * 两者在本页上启动选择盟友（请求码 1、2）与扫码（3、4），结果由 onActivityResult 交回发起的 Fragment。
 */
public class TerminalTransferActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal_transfer);
        TopBarView topBar = findViewById(R.id.topBarView);
        topBar.setActivity(this);
        topBar.setTitle("终端划拨");
        InitApplication.getInstance().addActivity(this);
        RadioGroup tabs = findViewById(R.id.radio_group_type);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            findViewById(R.id.interval).setVisibility(checkedId == R.id.interval_tab ? View.VISIBLE : View.GONE);
            findViewById(R.id.selective).setVisibility(checkedId == R.id.interval_tab ? View.GONE : View.VISIBLE);
        });
        // Checking the tab after the listener is set runs the listener once, so the interval view
        // is shown and the selective view is hidden from the start.
        tabs.check(R.id.interval_tab);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before any fragment is touched.
        if (resultCode != RESULT_OK) {
            return;
        }
        IntervalAllocationFragment interval = (IntervalAllocationFragment) getFragmentManager().findFragmentById(R.id.interval);
        switch (requestCode) {
            case 1:
                interval.setProvider(data.getStringExtra("id"), data.getStringExtra("name"));
                break;
            case 2:
                ((SelectiveTransferFragment) getFragmentManager().findFragmentById(R.id.selective))
                        .setProvider(data.getStringExtra("id"), data.getStringExtra("name"));
                break;
            default:
                interval.setScanResult(data.getStringExtra("qr_scan_result"), requestCode);
                break;
        }
    }
}
