/*
 * Shows a message menu with four rows and opens a different activity for whichever row is tapped.
 * onCreate inflates the layout, binds the fields, registers the activity, sets the top bar title
 * to "消息" and then makes this activity the click listener of every row. onClick maps the tapped
 * row's id to the activity class to start.
 */
package com.tallanex.shbhhr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.widget.TopBarView;

public class NewMessageActivity extends BaseActivity implements View.OnClickListener {
    TopBarView mTopBar;
    RelativeLayout message_layout;
    RelativeLayout order_layout;
    RelativeLayout notice_layout;
    RelativeLayout systemNotice_layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);
        // ButterKnife.bind fills the fields through NewMessageActivity_ViewBinding from the decor
        // view; it must come after setContentView and before any field is used, or the fields stay
        // null.
        ButterKnife.bind(this);
        CloseActivity.add(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("消息");
        setOnClick();
    }

    /**
     * The four rows share one listener, and onClick tells them apart by view id.
     */
    private void setOnClick() {
        message_layout.setOnClickListener(this);
        order_layout.setOnClickListener(this);
        notice_layout.setOnClickListener(this);
        systemNotice_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Created empty; each case sets only the target class, so a single startActivity call
        // serves all four rows.
        Intent intent = new Intent();
        switch (view.getId()) {
            //即时消息
            case R.id.message_layout:
                intent.setClass(this, InstantMessageActivity.class);
                break;
            //订单消息
            case R.id.order_layout:
                intent.setClass(this, OrderMessageActivity.class);
                break;
            //上级公告
            case R.id.notice_layout:
                intent.setClass(this, SuperiorAnnouncementActivity.class);
                break;
            //系统公告
            case R.id.systemNotice_layout:
                intent.setClass(this, SystemBulletinActivity.class);
                break;
        }
        startActivity(intent);
    }
}
