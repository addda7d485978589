/*
 * Shows the business statistics screen: a title bar titled 业务统计 and a StatisticsFragment hosted in
 * the fl_statistics container, with the activity registered in the application's activity list.
 */
package com.tallanex.shbhhr.activity;

import android.os.Bundle;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.fragment.StatisticsFragment;
import com.tallanex.shbhhr.widget.TopBarView;

/**
 * 功能：业务统计。标题栏下显示 StatisticsFragment。
 */
public class StatisticsActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        TopBarView topBar = findViewById(R.id.topBarView);
        topBar.setActivity(this);
        topBar.setTitle("业务统计");
        InitApplication.getInstance().addActivity(this);
        // 重建时 FragmentManager 会自己恢复
        if (savedInstanceState == null) {
            // The fragment is added only on first creation; adding it again after a rebuild would
            // put a second StatisticsFragment into the same container.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_statistics, new StatisticsFragment()).commit();
        }
    }
}
