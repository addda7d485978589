/*
 * Shows a withdrawal-success screen. onCreate inflates the layout, binds the annotated views, and
 * registers the activity with CloseActivity and the application instance. It then sets up the top
 * bar to finish all activities, with its title. setView shows the amount from the "money" intent
 * extra, makes the ok button finish the activity, and sizes that button from the screen width.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.widget.TopBarView;

public class RewardCrashSuccessfulActivity extends BaseActivity {

    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @BindView(R.id.money)
    TextView money_textView;

    @BindView(R.id.ok)
    Button ok;

    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_crash_successful);

        // Binding must follow setContentView, because the views are looked up in that layout and
        // mTopBar is used right after.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setFinishAll(true);
        mTopBar.setTitle("提现成功");

        setView();

    }

    public void setView() {
        money = getIntent().getStringExtra("money");
        // A missing "money" extra yields null, and string concatenation then shows "¥null".
        money_textView.setText("¥" + money);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // widthPixels is the display width in pixels, the base for the button width below.
        int x = displayMetrics.widthPixels;
        int y = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        int densityDpi = displayMetrics.densityDpi;


        // Width is 70% of the screen, truncated. For example, 1000 px gives 700 px. These fresh
        // params carry no alignment rules or margins, so any set in the layout for ok are
        // replaced.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (x * 0.7), RelativeLayout.LayoutParams.WRAP_CONTENT);
        ok.setLayoutParams(layoutParams);
    }
}
