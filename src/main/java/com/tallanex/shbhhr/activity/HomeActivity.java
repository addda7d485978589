/*
 * Hosts the main screen: a four-page ViewPager whose fragments come from FragmentFactory, kept in
 * step with four bottom tab layouts that each swap their label colour and icon when chosen. Tab
 * clicks call a highlight method and then move the pager, while swipes reach the same highlight
 * methods through onPageSelected, so both paths end with one tab blue and the rest gray. onCreate
 * must bind the views before initData attaches listeners. It opens an image ad dialog only when
 * the launching Intent carries a non-empty imgUrl. A back press within three seconds of the
 * previous one broadcasts a finish action before normal back handling.
 */
package com.tallanex.shbhhr.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.fragment.FragmentFactory;
import com.tallanex.shbhhr.listener.HomeRightListener;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.widget.AdPopUpDialog;

/**主页
 */
public class HomeActivity extends FragmentActivity implements HomeRightListener,View.OnClickListener {

    /**
     * Views filled in by HomeActivity_ViewBinding when ButterKnife.bind runs in onCreate; they are
     * null before that call and again after unbind.
     */
    RelativeLayout home;
    ViewPager myViewPager;
    RelativeLayout layout_today;
    RelativeLayout layout_partner;
    RelativeLayout layout_personal;
    RelativeLayout layout_profit;
    ImageView image_home;
    ImageView image_partner;
    ImageView image_profit;
    ImageView image_person;
    TextView text_home;
    TextView text_partner;
    TextView text_profit;
    TextView text_personal;
    /**
     * Circular menu built by initView; each of its item listeners that switches pages also closes
     * it.
     */
    private FloatingActionMenu bottomCenterLowerMenu;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always lands in the hint branch.
     */
    private long preTime;
    private AdPopUpDialog adDialog;
    /**
     * Ad image address from the launching Intent's imgUrl extra; null or empty means no ad dialog
     * is shown.
     */
    private String imgUrl;
    /**
     * Link opened from the ad, read from the urlson extra; the ad's enter button does nothing
     * while it is null.
     */
    private String targetUrl;

    @Override
    public View onCreatePanelView(int featureId) {
        return super.onCreatePanelView(featureId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting no title has to come before setContentView, because window features cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home);
        InitApplication.getInstance().addActivity(this);
        // Binding must precede initData, which dereferences the bound layouts and the pager.
        ButterKnife.bind(this);
        imgUrl = getIntent().getStringExtra("imgUrl");
        targetUrl = getIntent().getStringExtra("urlson");
        initData();
        if (imgUrl != null && !"".equals(imgUrl)) {
            showDialog();
        }
    }

    private void initData() {
        layout_today.setOnClickListener(this);
        layout_personal.setOnClickListener(this);
        layout_profit.setOnClickListener(this);
        layout_partner.setOnClickListener(this);
        // With four pages, a limit of 4 covers every other page, so once created no page fragment
        // is torn down while swiping.
        myViewPager.setOffscreenPageLimit(4);
        myViewPager.setAdapter(new MyFragmentAdapter(
                getSupportFragmentManager()));
        // Swipes reach this listener too, so highlighting here keeps the tabs right when the user
        // drags instead of tapping. Positions follow the same order as onClick (0 home, 1 partner,
        // 2 profit, 3 personal), and any other position changes nothing.
        myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        homeCheck();
                        break;
                    case 1:
                        partnerCheck();
                        break;
                    case 2:
                        profitCheck();
                        break;
                    case 3:
                        personalCheck();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds a bottom floating button whose menu fans three icons across the arc from -180 to 0
     * degrees. The sub buttons come from one shared builder, and each build call takes the content
     * view set just before it.
     */
    public void initView() {
        // Menu button at the bottom center
        final ImageView fabIconNew = new ImageView(this);
        fabIconNew.setImageDrawable(getResources().getDrawable(R.mipmap.home_menu));
        FloatingActionButton rightLowerButton = new FloatingActionButton.Builder(this)
                .setPosition(5)
                .setContentView(fabIconNew)
                .setBackgroundDrawable(null)
                .build();


        SubActionButton.Builder rLSubBuilder = new SubActionButton.Builder(this);



        ImageView todayIcon = new ImageView(this);
        ImageView machineIcon = new ImageView(this);
        ImageView personalIcon = new ImageView(this);


        todayIcon.setImageDrawable(getResources().getDrawable(R.mipmap.home_today));
        machineIcon.setImageDrawable(getResources().getDrawable(R.mipmap.home_machine));
        personalIcon.setImageDrawable(getResources().getDrawable(R.mipmap.home_personal));

        bottomCenterLowerMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(rLSubBuilder.setContentView(todayIcon).build())
                .addSubActionView(rLSubBuilder.setContentView(machineIcon).build())
                .addSubActionView(rLSubBuilder.setContentView(personalIcon).build())
                .setStartAngle(-180)
                .setEndAngle(0)
                .attachTo(rightLowerButton)
                .build();

        bottomCenterLowerMenu
                .setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
                    @Override
                    public void onMenuOpened(FloatingActionMenu menu) {
                        // Resetting the rotation first gives the single-value animator a fixed
                        // start, so the icon always turns from 0 to 45 degrees on open;
                        // onMenuClosed mirrors this from 45 back to 0.
                        fabIconNew.setRotation(0);
                        PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(
                                View.ROTATION, 45);
                        ObjectAnimator.ofPropertyValuesHolder(fabIconNew, pvhR)
                                .start();
                    }

                    @Override
                    public void onMenuClosed(FloatingActionMenu menu) {
                        fabIconNew.setRotation(45);
                        PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(
                                View.ROTATION, 0);
                        ObjectAnimator.ofPropertyValuesHolder(fabIconNew, pvhR)
                                .start();
                    }
                });

        todayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myViewPager.setCurrentItem(0);
                bottomCenterLowerMenu.close(true);
            }
        });
        machineIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored authstatus flag, which is false when absent. Only a set flag
                // opens page 1; otherwise the authentication screen starts and the menu stays
                // open.
                boolean b = BuildConfig.isBooleanPreferences("authstatus", false);
                if (b){
                    myViewPager.setCurrentItem(1);
                    bottomCenterLowerMenu.close(true);
                }else {
                    startActivity(new Intent(HomeActivity.this,AuthenticationBeforeActivity.class));
                }

            }
        });
        personalIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myViewPager.setCurrentItem(2);
                bottomCenterLowerMenu.close(true);
            }
        });
    }

    /**
     * Marks the home tab as selected: its label takes the highlight colour rgb(0, 139, 234) and
     * its checked icon, while the other three get gray text and plain icons. partnerCheck,
     * personalCheck and profitCheck follow the same pattern for their own tab, each reloading all
     * four drawables every time.
     */
    public void homeCheck() {
        text_home.setTextColor(Color.rgb(0, 139, 234));
        text_partner.setTextColor(Color.GRAY);
        text_personal.setTextColor(Color.GRAY);
        text_profit.setTextColor(Color.GRAY);
        Drawable HomeTab1_checked = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.image_home_checket);
        image_home.setImageDrawable(HomeTab1_checked);
        Drawable HomeTab2_uncheck = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.image_business);
        image_partner.setImageDrawable(HomeTab2_uncheck);
        Drawable HomeTab3_uncheck = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.image_statistics);
        image_profit.setImageDrawable(HomeTab3_uncheck);
        Drawable HomeTab4_uncheck = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.image_personal);
        image_person.setImageDrawable(HomeTab4_uncheck);
    }

    public void partnerCheck() {
        text_partner.setTextColor(Color.rgb(0, 139, 234));
        text_home.setTextColor(Color.GRAY);
        text_personal.setTextColor(Color.GRAY);
        text_profit.setTextColor(Color.GRAY);
        Drawable HomeTab1_uncheck = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.image_home);
        image_home.setImageDrawable(HomeTab1_uncheck);
        Drawable HomeTab2_check = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.image_business_checked);
        image_partner.setImageDrawable(HomeTab2_check);
        Drawable HomeTab3_uncheck = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.image_statistics);
        image_profit.setImageDrawable(HomeTab3_uncheck);
        Drawable HomeTab4_uncheck = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.image_personal);
        image_person.setImageDrawable(HomeTab4_uncheck);
    }

    public void personalCheck() {
        text_personal.setTextColor(Color.rgb(0, 139, 234));
        text_home.setTextColor(Color.GRAY);
        text_partner.setTextColor(Color.GRAY);
        text_profit.setTextColor(Color.GRAY);
        Drawable HomeTab1_uncheck = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.image_home);
        image_home.setImageDrawable(HomeTab1_uncheck);
        Drawable HomeTab2_uncheck = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.image_business);
        image_partner.setImageDrawable(HomeTab2_uncheck);
        Drawable HomeTab3_uncheck = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.image_statistics);
        image_profit.setImageDrawable(HomeTab3_uncheck);
        Drawable HomeTab4_check = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.image_personal_checket);
        image_person.setImageDrawable(HomeTab4_check);
    }

    public void profitCheck() {
        text_profit.setTextColor(Color.rgb(0, 139, 234));
        text_home.setTextColor(Color.GRAY);
        text_partner.setTextColor(Color.GRAY);
        text_personal.setTextColor(Color.GRAY);
        Drawable HomeTab1_uncheck = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.image_home);
        image_home.setImageDrawable(HomeTab1_uncheck);
        Drawable HomeTab2_uncheck = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.image_business);
        image_partner.setImageDrawable(HomeTab2_uncheck);
        Drawable HomeTab3_check = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.image_statistics_checked);
        image_profit.setImageDrawable(HomeTab3_check);
        Drawable HomeTab4_uncheck = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.image_personal);
        image_person.setImageDrawable(HomeTab4_uncheck);
    }

    /**
     * Listener callback that jumps to page 3, the page onClick ties to the personal tab;
     * onPageSelected then updates the highlight.
     */
    @Override
    public void onRightCLick() {
        myViewPager.setCurrentItem(3);
    }


    /**
     * Supplies the four pager pages; FragmentPagerAdapter asks getItem only for a position whose
     * fragment is not already held by the FragmentManager.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are keyed by offsetting the position by 100, so positions 0 to 3 request
            // fragments 100 to 103.
            return FragmentFactory.creatFragment(position + 100);
        }

    }

    /**
     * Shows the ad dialog for imgUrl. Tapping the ad opens AssistActivity with the target link and
     * a display extra of 25, then dismisses the dialog, but only when targetUrl is set. The quick
     * button does nothing here.
     */
    public void showDialog() {
        adDialog = new AdPopUpDialog(this, R.style.mydialog, false);
        adDialog.setUrl(imgUrl);
        adDialog.setAdOnClickListener(new AdPopUpDialog.AdOnClickListener() {
            @Override
            public void enterClick() {
                if (targetUrl!=null){
                    Intent urlIntent = new Intent(HomeActivity.this, AssistActivity.class);
                    urlIntent.putExtra("display", 25);
                    urlIntent.putExtra("targetUrl", targetUrl);
                    startActivity(urlIntent);
                    adDialog.dismiss();
                }
            }

            @Override
            public void quickClick() {

            }
        });
        adDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The highlight is applied before setCurrentItem; when the page actually changes,
        // onPageSelected applies the same highlight again with the same result.
        switch (v.getId()){
            case R.id.layout_today:
                homeCheck();
                myViewPager.setCurrentItem(0);
                break;
            case R.id.layout_partner:
                partnerCheck();
                myViewPager.setCurrentItem(1);
                break;
            case R.id.layout_profit:
                profitCheck();
                myViewPager.setCurrentItem(2);
                break;
            case R.id.layout_personal:
                personalCheck();
                myViewPager.setCurrentItem(3);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-press exit uses a 3000 ms window. A press at t=10000 with no recent press shows
        // the hint, sets preTime to 10000 and is consumed. A second press at t=11500 differs by
        // 1500, so it broadcasts the finish action and then lets the superclass handle back as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - preTime) >= 3000) {
                Toast.makeText(HomeActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                preTime = currentTime;
                return true;
            } else {
                // Any receiver registered for the finish action gets this broadcast, and this
                // activity still goes on to super.onKeyDown.
                Intent finish = new Intent().setAction("finish");
                sendBroadcast(finish);
            }
        }
        return super.onKeyDown(keyCode, event);// 继续执行父类的其他点击事件
    }
}
