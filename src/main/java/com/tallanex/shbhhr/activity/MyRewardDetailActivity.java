/*
 * Shows an agent's income details: summary totals, a row of column titles and an expandable table
 * of income rows, fetched for a chosen day or month and a chosen menu key. Two requests drive it:
 * requestMenu loads the selectable menu into menu_list, and requestInFo posts requestType,
 * dataStyle and dayDateStr as key, dateType and dailydate. Those three fields are the shared state
 * that the day/month toggle, the wheel date dialogs, menu clicks and a right-side SlidingMenu
 * filter (built lazily by init) write before calling requestInFo. The NetAsyncTask subclasses
 * parse each reply and fill the views, while mHandler shows and hides progress and toasts.
 */
package com.tallanex.shbhhr.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.MyProfitMenuAdapter;
import com.tallanex.shbhhr.adapter.NewMyProfitAdapter;
import com.tallanex.shbhhr.adapter.TitleAdapter;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.fragment.BaseFragment;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.NewMyProfitDTO;
import com.tallanex.shbhhr.jsondto.OtherMenuDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.utils.TimeUtils;
import com.tallanex.shbhhr.widget.CustomExpandableListView;
import com.tallanex.shbhhr.widget.CustomListView;
import com.tallanex.shbhhr.widget.HomeGridView;
import com.tallanex.shbhhr.widget.wheelview.NumericWheelDateAdapter;
import com.tallanex.shbhhr.widget.wheelview.OnWheelDateScrollListener;
import com.tallanex.shbhhr.widget.wheelview.WheelDataView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收益
 */
public class MyRewardDetailActivity extends BaseFragment {
	String yearStr;
	@BindView(R.id.all_trade_sum_title)
	TextView all_trade_sum_title;
	@BindView(R.id.rl_empty)
	RelativeLayout rl_empty;
	@BindView(R.id.menu_list)
	CustomListView menu_list;
	@BindView(R.id.all_sum_title)
	TextView all_sum_title;
	private NewMyProfitAdapter adapter;
	@BindView(R.id.time_title1)
	TextView time_title1;
	@BindView(R.id.time_title)
	TextView time_title;
	@BindView(R.id.all_trade_sum_num)
	TextView all_trade_sum_num;
	@BindView(R.id.all_sum_num)
	TextView all_sum_num;
	@BindView(R.id.trade_volume_sum)
	TextView trade_volume_sum;
	@BindView(R.id.tv_trade_sum)
	TextView tv_trade_sum;
	@BindView(R.id.tv_trade_month)
	TextView tv_trade_month;
	@BindView(R.id.tv_right)
	TextView tv_right;
	@BindView(R.id.tv_left)
	TextView tv_left;
	@BindView(R.id.total)
	TextView total;
	@BindView(R.id.month)
	TextView monthTextView;
	@BindView(R.id.yesterday)
	TextView yesterday;
	@BindView(R.id.today)
	TextView today;
	@BindView(R.id.sure)
	TextView sure;
	@BindView(R.id.time_end)
	TextView time_end;
	@BindView(R.id.time_begin)
	TextView time_begin;
	@BindView(R.id.tv_trade_date)
	TextView tv_trade_date;
	private View view;
	@BindView(R.id.gridView)
	HomeGridView gridView;
	@BindView(R.id.common_listView_show)
	CustomExpandableListView common_listView_show;
	// 点击当日日期出现时间选择内容
	private WheelDataView year;
	private WheelDataView month;
	private WheelDataView day;
	/**
	 * Sent as dailydate: a day such as "2025-03-07" in daily mode, a month such as "2025-03" in
	 * monthly mode, or "" for the whole period.
	 */
	private String dayDateStr = "";
	/**
	 * End of a custom day range, read from time_end when the filter is confirmed; each mode switch
	 * clears it.
	 */
	private String dayDateStr2 = "";
	private String monthDateStr = "";
	/**
	 * Sent as dateType; showData and the day options keep "4", while showMouth, this month, all
	 * and a custom month set "5".
	 */
	private String dataStyle = "4";
	/**
	 * Starts at TODAY, so confirming the filter without picking an option requests today's daily
	 * income.
	 */
	private int topTimeType = TODAY;// 顶部时间选择 1:今日 2:昨日 3:本月 4:全部 -1 自定义
	// 请求标示
	private String requestType = "1";
	@BindView(R.id.month_time_layout)
	RelativeLayout month_time_layout;
	@BindView(R.id.month_time_begin)
	TextView month_time_begin;
	@BindView(R.id.change_month)
	TextView change_month;
	@BindView(R.id.change)
	TextView change;
	@BindView(R.id.time_layout)
	RelativeLayout time_layout;
	// 时间选择的类型
	private int timeType;
	/**
	 * Null until showChoice first calls init.
	 */
	private SlidingMenu slidingMenu;

	/**
	 * init runs only on the first call, so the menu listeners are attached once and later calls
	 * just reopen the same menu.
	 */
	public void showChoice() {
		if (slidingMenu == null) {
			init();
		}
		slidingMenu.showMenu();
	}

	public void toIntroduce() {
		Intent intent = new Intent(getActivity(), StatisticsActivity.class);
		intent.putExtra("display", 24);
		startActivity(intent);
	}

	/**
	 * Switches the main screen to daily mode for today; changeBg1 clears dayDateStr2 and
	 * monthDateStr but not dayDateStr, so the date set just before it is what gets sent.
	 */
	public void showData() {
		dataStyle = "4";
		dayDateStr = TimeUtils.getCurrentDayTime();
		changeBg1(R.id.tv_left);
		requestInFo();
	}

	/**
	 * Same as showData but monthly: dataStyle "5" with the current month as dailydate.
	 */
	public void showMouth() {
		dataStyle = "5";
		dayDateStr = TimeUtils.getCurrentMonthTime();
		changeBg1(R.id.tv_right);
		requestInFo();
	}

	// 选择日期
	public void selectdata() {
		showDateDialog(tv_trade_date);
	}

	// 选择月份
	public void selectmonth() {
		showMonthDialog(tv_trade_month);
	}

	private List<String> titleList;
	private TitleAdapter titleAdapter;
	/**
	 * One flag per menuList entry at the same index; MyProfitMenuAdapter is given this list, so
	 * flags changed here show after notifyDataSetChanged.
	 */
	private List<Boolean> isCheckedList = new ArrayList<>();
	private List<OtherMenuDTO.PosListBean> menuList;
	private MyProfitMenuAdapter menuAdapter;

	/**
	 * Views are bound before any text is set, and dayDateStr is set before the first requestInFo,
	 * so the first detail request is today's daily income with the initial key "1"; the menu and
	 * detail requests run independently and may finish in either order.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_profits_detail, container, false);
		ButterKnife.bind(this, view);
		dayDateStr = TimeUtils.getCurrentDayTime();
		tv_trade_date.setText(TimeUtils.getCurrentDayTime());
		tv_trade_month.setText(TimeUtils.getCurrentMonthTime());
		InitApplication.getInstance().addActivity(getActivity());
		initOnClick();
		// 请求菜单
		requestMenu();
		// 请求网络
		requestInFo();
		return view;
	}

	/**
	 * Clicks are only possible once NetContent2 has set an adapter, which also builds menuList and
	 * isCheckedList to the same size, so position is valid in both.
	 */
	private void initOnClick() {
		menu_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Example: clicking the third item stores its key, clears every flag, sets flag 2
				// to true and re-requests the details with that key and the current date settings.
				requestType = menuList.get(position).getKey();
				cleanCheckedList();
				isCheckedList.set(position, true);
				menuAdapter.notifyDataSetChanged();
				requestInFo();
			}
		});
	}

	// 清除菜单选中状态
	private void cleanCheckedList() {
		// Sets each flag to false without removing entries, so the list keeps its size and the
		// following set(position) stays in range.
		for (int i = 0; i < isCheckedList.size(); i++) {
			isCheckedList.set(i, false);
		}
	}

	/**
	 * Refetches both lists each time the fragment becomes visible; the rebuilt menu keeps the item
	 * of the current requestType checked.
	 */
	@Override
	protected void onFragmentVisibleChange(boolean isVisible) {
		super.onFragmentVisibleChange(isVisible);
		if (isVisible) {
			requestMenu();
			requestInFo();
		}
	}

	private static final int TODAY = 1;// 顶部时间选择 1:今日 2:昨日 3:本月 4:全部 -1 自定义
	private static final int YESTERDAY = 2;
	private static final int MONTH_TODAY = 3;
	private static final int ALL = 4;
	private static final int ZIDINGYI_MONTH = -1;
	/**
	 * Values stored in timeType just before a date dialog opens for the start or end field.
	 */
	private static final int TIME_TYPE_BEGIN = 0;
	private static final int TIME_TYPE_END = 1;

	/**
	 * Builds the right-hand SlidingMenu, attaches it to the host activity's content, then looks up
	 * the filter views inside the menu layout and reassigns the matching ButterKnife fields to
	 * them; from then on cleanTime, cleanData, changeBg2 and the confirm handler act on the menu's
	 * views.
	 */
	public void init() {
		// configure the SlidingMenu
		slidingMenu = new SlidingMenu(getActivity());
		slidingMenu.setMode(SlidingMenu.RIGHT);
		// 设置触摸屏幕的模式
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.setShadowWidthRes(R.dimen.line_space10);
		// 设置渐入渐出效果的值
		slidingMenu.setFadeDegree(0.35f);
		// menu距离屏幕右边的距离
		slidingMenu.setBehindOffsetRes(R.dimen.line_space200);
		// menu的宽度
		slidingMenu.setBehindWidthRes(R.dimen.line_space540);
		slidingMenu.setBehindScrollScale(0.5f);
		// 设置menu菜单的布局
		slidingMenu.setMenu(R.layout.layout_my_profit_choice);
		RecyclerView recyclerView = new RecyclerView(getActivity());
		slidingMenu.setSelectedView(recyclerView);
		// 添加到当前的Activity
		slidingMenu.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT);
		View menuItem = slidingMenu.getMenu();
		// Each lookup below replaces the view the field was bound to in onCreateView with the view
		// of the same id in the menu layout.
		time_title = menuItem.findViewById(R.id.time_title);
		change_month = menuItem.findViewById(R.id.change_month);
		// Custom-month option: clears the day range fields and strings so that, on confirm, only
		// the month field can supply a date.
		change_month.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topTimeType = ZIDINGYI_MONTH;
				time_end.setText("");
				time_begin.setText("");
				dayDateStr2 = "";
				dayDateStr = "";
				changeBg2(R.id.change_month);
			}
		});
		month_time_layout = menuItem.findViewById(R.id.month_time_layout);
		month_time_begin = menuItem.findViewById(R.id.month_time_begin);
		// Only fills the field; the request is sent when the filter is confirmed.
		month_time_begin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMonthDialog(month_time_begin);
			}
		});
		time_begin = menuItem.findViewById(R.id.time_begin);
		time_begin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeType = TIME_TYPE_BEGIN;
				showDateDialog(time_begin);
			}
		});
		time_end = menuItem.findViewById(R.id.time_end);
		time_end.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeType = TIME_TYPE_END;
				showDateDialog(time_end);
			}
		});
		// Each preset option clears every picked value, then changeBg2 highlights it and hides
		// both custom layouts.
		today = menuItem.findViewById(R.id.today);
		today.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topTimeType = TODAY;
				cleanTime();
				changeBg2(R.id.today);
			}
		});
		yesterday = menuItem.findViewById(R.id.yesterday);
		yesterday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topTimeType = YESTERDAY;
				cleanTime();
				changeBg2(R.id.yesterday);
			}
		});
		monthTextView = menuItem.findViewById(R.id.month);
		monthTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topTimeType = MONTH_TODAY;
				cleanTime();
				changeBg2(R.id.month);
			}
		});
		total = menuItem.findViewById(R.id.total);
		total.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topTimeType = ALL;
				cleanTime();
				changeBg2(R.id.total);
			}
		});
		change = menuItem.findViewById(R.id.change);
		// Custom day-range option: it also uses ZIDINGYI_MONTH, and clearing the month field here
		// is what makes confirm treat it as a day request.
		change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topTimeType = ZIDINGYI_MONTH;
				month_time_begin.setText("");
				monthDateStr = "";
				changeBg2(R.id.change);
			}
		});
		time_layout = menuItem.findViewById(R.id.time_layout);
		sure = menuItem.findViewById(R.id.sure);
		// Closes the menu, then builds the request from topTimeType. Example: YESTERDAY on 1 March
		// 2024 moves the calendar back one day to "2024-02-29" with dataStyle "4"; ALL sends
		// dataStyle "5" with an empty date; custom month "2023-07" sends "5" and "2023-07"; custom
		// day range with no month leaves dataStyle "4" and sends the start field's text.
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				slidingMenu.toggle();
				// 点击触发网络请求：今日、昨日按日，本月按月，全部不带日期，自定义取菜单里选的日期或月份
				monthDateStr = month_time_begin.getText().toString();
				dayDateStr = time_begin.getText().toString();
				dayDateStr2 = time_end.getText().toString();
				dataStyle = "4";
				if (topTimeType == TODAY) {
					dayDateStr = TimeUtils.getCurrentDayTime();
				} else if (topTimeType == YESTERDAY) {
					Calendar calendar = Calendar.getInstance();
					calendar.add(Calendar.DAY_OF_MONTH, -1);
					dayDateStr = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
				} else if (topTimeType == MONTH_TODAY || topTimeType == ALL) {
					dataStyle = "5";
					dayDateStr = topTimeType == ALL ? "" : TimeUtils.getCurrentMonthTime();
				} else if (!"".equals(monthDateStr)) {
					dataStyle = "5";
					dayDateStr = monthDateStr;
				}
				// requestInFo copies the fields into its parameter map at once, so clearing the
				// menu fields afterwards does not change this request; it only leaves them empty
				// the next time the menu opens.
				requestInFo();
				cleanData();
			}
		});
	}

	/**
	 * Clears both the menu fields' text and the strings taken from them, unlike cleanData, which
	 * clears only the text.
	 */
	private void cleanTime() {
		time_begin.setText("");
		time_end.setText("");
		month_time_begin.setText("");
		dayDateStr = "";
		dayDateStr2 = "";
		monthDateStr = "";
	}

	public void cleanData() {
		month_time_begin.setText("");
		time_begin.setText("");
		time_end.setText("");
	}

	// 切换日收益/月收益
	private void changeBg1(int changeId) {
		switch (changeId) {
			case R.id.tv_left:
				// 日收益
				tv_left.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_white));
				tv_left.setTextColor(getResources().getColor(R.color.app_title));
				tv_right.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
				tv_right.setTextColor(getResources().getColor(R.color.white));
				time_title1.setText("当前日期");
				tv_trade_date.setVisibility(View.VISIBLE);
				tv_trade_month.setVisibility(View.GONE);
				all_sum_title.setText("当日总收益(元)");
				dayDateStr2 = "";
				monthDateStr = "";
				break;
			case R.id.tv_right:
				// 月收益
				tv_left.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
				tv_left.setTextColor(getResources().getColor(R.color.white));
				tv_right.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_white));
				tv_right.setTextColor(getResources().getColor(R.color.app_title));
				time_title1.setText("当前月份");
				tv_trade_date.setVisibility(View.GONE);
				tv_trade_month.setVisibility(View.VISIBLE);
				all_sum_title.setText("当月总收益(元)");
				dayDateStr2 = "";
				monthDateStr = "";
				break;
		}
	}

	/**
	 * 改变顶部时间选择的背景
	 *
	 * @param view
	 */
	private void changeBg2(int view) {
		switch (view) {
			case R.id.today:
				// 选择今天
				today.setBackground(getResources().getDrawable(R.drawable.bg_corner_time));
				today.setTextColor(getResources().getColor(R.color.white));
				yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				yesterday.setTextColor(getResources().getColor(R.color.black));
				monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				monthTextView.setTextColor(getResources().getColor(R.color.black));
				total.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				total.setTextColor(getResources().getColor(R.color.black));
				change.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				change.setTextColor(getResources().getColor(R.color.black));
				change_month.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				change_month.setTextColor(getResources().getColor(R.color.black));
				time_layout.setVisibility(View.GONE);
				month_time_layout.setVisibility(View.GONE);
				dayDateStr2 = "";
				dayDateStr = "";
				monthDateStr = "";
				break;
			case R.id.yesterday:
				// 选择昨天
				today.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				today.setTextColor(getResources().getColor(R.color.black));
				yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner_time));
				yesterday.setTextColor(getResources().getColor(R.color.white));
				monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				monthTextView.setTextColor(getResources().getColor(R.color.black));
				total.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				total.setTextColor(getResources().getColor(R.color.black));
				change.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				change.setTextColor(getResources().getColor(R.color.black));
				change_month.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				change_month.setTextColor(getResources().getColor(R.color.black));
				time_layout.setVisibility(View.GONE);
				month_time_layout.setVisibility(View.GONE);
				dayDateStr2 = "";
				dayDateStr = "";
				monthDateStr = "";
				break;
			case R.id.month:
				// 选择本月
				today.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				today.setTextColor(getResources().getColor(R.color.black));
				yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				yesterday.setTextColor(getResources().getColor(R.color.black));
				monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner_time));
				monthTextView.setTextColor(getResources().getColor(R.color.white));
				total.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				total.setTextColor(getResources().getColor(R.color.black));
				change.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				change.setTextColor(getResources().getColor(R.color.black));
				change_month.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				change_month.setTextColor(getResources().getColor(R.color.black));
				time_layout.setVisibility(View.GONE);
				month_time_layout.setVisibility(View.GONE);
				dayDateStr2 = "";
				dayDateStr = "";
				monthDateStr = "";
				break;
			case R.id.total:
				// 选择全部
				today.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				today.setTextColor(getResources().getColor(R.color.black));
				yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				yesterday.setTextColor(getResources().getColor(R.color.black));
				monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				monthTextView.setTextColor(getResources().getColor(R.color.black));
				total.setBackground(getResources().getDrawable(R.drawable.bg_corner_time));
				total.setTextColor(getResources().getColor(R.color.white));
				change.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				change.setTextColor(getResources().getColor(R.color.black));
				change_month.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				change_month.setTextColor(getResources().getColor(R.color.black));
				time_layout.setVisibility(View.GONE);
				month_time_layout.setVisibility(View.GONE);
				dayDateStr2 = "";
				dayDateStr = "";
				monthDateStr = "";
				break;
			case R.id.change:
				// 选择自定义
				today.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				today.setTextColor(getResources().getColor(R.color.black));
				yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				yesterday.setTextColor(getResources().getColor(R.color.black));
				monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				monthTextView.setTextColor(getResources().getColor(R.color.black));
				total.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				total.setTextColor(getResources().getColor(R.color.black));
				change.setBackground(getResources().getDrawable(R.drawable.bg_corner_time));
				change.setTextColor(getResources().getColor(R.color.white));
				change_month.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				change_month.setTextColor(getResources().getColor(R.color.black));
				time_layout.setVisibility(View.VISIBLE);
				month_time_layout.setVisibility(View.GONE);
				dayDateStr2 = "";
				dayDateStr = "";
				monthDateStr = "";
				break;
			case R.id.change_month:
				// 选择自定义按月份
				today.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				today.setTextColor(getResources().getColor(R.color.black));
				yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				yesterday.setTextColor(getResources().getColor(R.color.black));
				monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				monthTextView.setTextColor(getResources().getColor(R.color.black));
				total.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				total.setTextColor(getResources().getColor(R.color.black));
				change.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
				change.setTextColor(getResources().getColor(R.color.black));
				change_month.setBackground(getResources().getDrawable(R.drawable.bg_corner_time));
				change_month.setTextColor(getResources().getColor(R.color.white));
				time_layout.setVisibility(View.GONE);
				month_time_layout.setVisibility(View.VISIBLE);
				dayDateStr2 = "";
				dayDateStr = "";
				monthDateStr = "";
				break;
		}
	}

	// 显示月份：field 为主界面的 tv_trade_month 时立即请求，为筛选菜单的框时只填入，确定时再请求
	private void showMonthDialog(final TextView field) {
		final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
		// The custom layout is set after show so that it replaces the layout AlertDialog installs
		// when shown.
		dialog.show();
		final Window window = dialog.getWindow();
		window.setContentView(R.layout.datepicker_layout);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		window.setWindowAnimations(R.style.AnimBottom);
		Calendar calendar = Calendar.getInstance();
		// Wheel items are offsets: year item = year - 1950, month item = month - 1, so April 2025
		// starts at items 75 and 3.
		int startYear = calendar.get(Calendar.YEAR);
		int startMonth = calendar.get(Calendar.MONTH) + 1;
		// Each dialog points the shared year, month and day fields at its own wheels before the
		// init helpers, which read those fields.
		year = window.findViewById(R.id.year);
		initYear();
		month = window.findViewById(R.id.month);
		day = window.findViewById(R.id.day);
		// Hidden because only a year and month are picked here.
		day.setVisibility(View.GONE);
		month.addScrollingListener(new OnWheelDateScrollListener() {
			@Override
			public void onScrollingStarted(WheelDataView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelDataView wheel) {
			}
		});
		initMonth();
		// Positions are set after the adapters exist so the items are in range.
		year.setCurrentItem(startYear - 1950);
		month.setCurrentItem(startMonth - 1);
		year.setVisibleItems(7);
		month.setVisibleItems(7);
		Button btn_sure = window.findViewById(R.id.set);
		Button btn_cancel = window.findViewById(R.id.cancel);
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String dateStr = "";
				int monthX = month.getCurrentItem() + 1;
				dateStr = monthX + "";
				// Pads single-digit months, so item 3 gives "2025-04" rather than "2025-4".
				if (dateStr.length() <= 1) {
					dateStr = "0" + dateStr;
				}
				field.setText((year.getCurrentItem() + 1950) + "-" + dateStr);
				dialog.cancel();
				// Compared by identity: only the main screen's month field requests at once;
				// filter fields wait for the confirm button.
				if (field == tv_trade_month) {
					dayDateStr = field.getText().toString();
					// 请求网络
					requestInFo();
				}
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		LinearLayout view_none = window.findViewById(R.id.view_none);
		// Touching the area outside the picker closes the dialog; returning false lets the touch
		// continue to other handlers.
		view_none.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dialog.cancel();
				return false;
			}
		});
	}

	// 显示日期：field 为主界面的 tv_trade_date 时立即请求，为筛选菜单的框时只填入，确定时再请求
	private void showDateDialog(final TextView field) {
		final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
		dialog.show();
		final Window window = dialog.getWindow();
		window.setContentView(R.layout.datepicker_layout);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		window.setWindowAnimations(R.style.AnimBottom);
		Calendar calendar = Calendar.getInstance();
		int startYear = calendar.get(Calendar.YEAR);
		int startMonth = calendar.get(Calendar.MONTH) + 1;
		int startDay = calendar.get(Calendar.DAY_OF_MONTH);
		year = window.findViewById(R.id.year);
		initYear();
		month = window.findViewById(R.id.month);
		// One listener serves both wheels. Example: scrolling to February 2024 calls initDay(2024,
		// 2), giving a 29-day wheel.
		OnWheelDateScrollListener dayCountListener = new OnWheelDateScrollListener() {
			@Override
			public void onScrollingStarted(WheelDataView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelDataView wheel) {
				// Changing the month or the year rebuilds the day wheel with that month's length,
				// so a switch can shrink or grow the day range.
				int n_year = year.getCurrentItem() + 1950;
				int n_month = month.getCurrentItem() + 1;
				initDay(n_year, n_month);
			}
		};
		month.addScrollingListener(dayCountListener);
		year.addScrollingListener(dayCountListener);
		initMonth();
		// Assigned before initDay, which writes the adapter into this field.
		day = window.findViewById(R.id.day);
		// Built for the current month before the day is selected, so on the 31st item 30 exists in
		// a 31-day wheel.
		initDay(startYear, startMonth);
		year.setCurrentItem(startYear - 1950);
		month.setCurrentItem(startMonth - 1);
		day.setCurrentItem(startDay - 1);
		year.setVisibleItems(7);
		month.setVisibleItems(7);
		day.setVisibleItems(7);
		Button btn_sure = window.findViewById(R.id.set);
		Button btn_cancel = window.findViewById(R.id.cancel);
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String dateStr = "";
				int monthX = month.getCurrentItem() + 1;
				dateStr = monthX + "";
				if (dateStr.length() <= 1) {
					dateStr = "0" + dateStr;
				}
				int dayX = day.getCurrentItem() + 1;
				// Pads the day the same way as the month: day item 6 gives "-07", day item 11
				// gives "-12", e.g. "2025-03-07".
				if (dayX >= 10) {
					field.setText((year.getCurrentItem() + 1950) + "-" + dateStr + "-" + dayX);
				} else {
					field.setText((year.getCurrentItem() + 1950) + "-" + dateStr + "-0" + dayX);
				}
				// Only the main screen's date field requests at once; the filter fields are read
				// when the filter is confirmed.
				if (field == tv_trade_date) {
					dayDateStr = field.getText().toString();
					// 请求网络
					requestInFo();
				}
				dialog.cancel();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		LinearLayout view_none = window.findViewById(R.id.view_none);
		view_none.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dialog.cancel();
				return false;
			}
		});
	}

	/**
	 * Years 1950 to 2050; 1950 must match the offset used when reading and setting year items.
	 * Cyclic, so scrolling past 2050 wraps to 1950.
	 */
	private void initYear() {
		int startYear = 1950;
		int endYear = 2050;
		NumericWheelDateAdapter numericWheelAdapter1 = new NumericWheelDateAdapter(getActivity(), startYear, endYear);
		numericWheelAdapter1.setLabel(" 年");
		year.setViewAdapter(numericWheelAdapter1);
		year.setCyclic(true);
	}

	private void initMonth() {
		// "%02d" shows months as 01 to 12.
		NumericWheelDateAdapter numericWheelAdapter2 = new NumericWheelDateAdapter(getActivity(), 1, 12, "%02d");
		numericWheelAdapter2.setLabel(" 月");
		month.setViewAdapter(numericWheelAdapter2);
		month.setCyclic(true);
	}

	/**
	 * arg1 is the year and arg2 the month (1 to 12); the wheel runs from 1 to that month's length.
	 */
	private void initDay(int arg1, int arg2) {
		NumericWheelDateAdapter numericWheelAdapter3 = new NumericWheelDateAdapter(getActivity(), 1, getDay(arg1, arg2), "%02d");
		numericWheelAdapter3.setLabel(" 日");
		day.setViewAdapter(numericWheelAdapter3);
		day.setCyclic(true);
	}

	/**
	 * Counts February as 29 days when the year is divisible by 4; within the wheel's 1950 to 2050
	 * range this matches the calendar, because 2000 is a leap year. Example: (2024, 2) gives 29,
	 * (2023, 2) gives 28, (2025, 4) gives 30; any month outside 1 to 12 falls to the default 30.
	 */
	private int getDay(int year, int month) {
		int day = 30;
		boolean flag = false;
		switch (year % 4) {
			case 0:
				flag = true;
				break;
			default:
				flag = false;
				break;
		}
		switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				day = 31;
				break;
			case 2:
				day = flag ? 29 : 28;
				break;
			default:
				day = 30;
				break;
		}
		return day;
	}

	/**
	 * The fields are copied into a map now, serialized to JSON and sent as the single requestData
	 * form parameter; NetContent handles the reply.
	 */
	private void requestInFo() {
		Map<String, String> httpParam = new HashMap<String, String>();
		Map<String, Object> reqParams = new HashMap<String, Object>();
		reqParams.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));// 机构号
		reqParams.put("mobilePhone", BuildConfig.getSharedPreferences("login_agentnum"));
		reqParams.put("key", requestType);
		reqParams.put("dateType", dataStyle);// 4:日分润 5:月分润
		reqParams.put("dailydate", dayDateStr);
		String strReq = MyGson.toJson(reqParams);
		httpParam.put("requestData", strReq);
		// Each call starts a new task, so several may run at once, and the last reply to arrive
		// fills the views.
		NetContent netContent = new NetContent(mHandler, httpParam);
		netContent.execute("PmsMyMercTeamAndEarningsV3Action/incomeDetailsV3.action");
	}

	/**
	 * Asks for the menu entries; NetContent2 turns the reply into menuList and the checked flags.
	 */
	private void requestMenu() {
		Map<String, String> httpParam = new HashMap<String, String>();
		Map<String, Object> reqParams = new HashMap<String, Object>();
		reqParams.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));// 机构号
		reqParams.put("type", "2");
		String strReq = MyGson.toJson(reqParams);
		httpParam.put("requestData", strReq);
		NetContent2 netContent = new NetContent2(mHandler, httpParam);
		netContent.execute("partnerAgentLoginAction/selectPosType.action");
	}

	/**
	 * Passed to every task, which posts UI messages here: progress shows only while the fragment
	 * is attached, dismiss runs regardless, and a text message passes msg.arg1 to AppToast as it
	 * is.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case R.id.ui_show_dialog:
					if (getActivity() != null) {
						HProgress.show(getActivity(), null);
					}
					break;
				case R.id.ui_dismiss_dialog:
					HProgress.dismiss();
					break;
				case R.id.ui_show_text:
					if (getActivity() != null) {
						AppToast.showLongText(getActivity(), msg.arg1);
					}
					break;
			}
		}
	};

	/**
	 * Menu request task: handleNetworkProcess posts to the given action path, keeps the raw body
	 * in result and returns "0" for a body and "1" for none; handleResult then parses that body.
	 */
	private class NetContent2 extends NetAsyncTask {

		private Map<String, String> mParams;

		private String result;

		public NetContent2(Handler handler, Map<String, String> params) {
			super(handler);
			mParams = params;
			setDialogId(1);
		}

		@Override
		protected String handleNetworkProcess(String... arg0) throws Exception {
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
			if (result != null) {
				return "0";
			} else
				return "1";
		}

		@Override
		protected void handleResult() {
			// A null or empty body changes nothing, so the previous menu stays on screen.
			if (result == null || "".equals(result)) {
				return;
			}
			OtherMenuDTO my_ReferralDTO = MyGson.fromJson(getActivity(), result, OtherMenuDTO.class);
			if (my_ReferralDTO != null) {
				// A retCode of 0 means success; any other code shows the server's retMessage.
				if (my_ReferralDTO.getRetCode() == 0) {
					menuList = my_ReferralDTO.getPosList();
					if (menuList != null) {
						// An empty list keeps the current adapter, so the old menu rows stay
						// visible.
						if (menuList.size() > 0) {
							// Rebuilds one flag per menu item, with only the item of requestType set
							// to true, so the checked item is the one whose incomes are requested.
							isCheckedList.clear();
							for (int i = 0; i < menuList.size(); i++) {
								if (requestType.equals(menuList.get(i).getKey())) {
									isCheckedList.add(true);
								} else {
									isCheckedList.add(false);
								}
							}
							// A new adapter is built on each reply, over the newly rebuilt lists.
							menuAdapter = new MyProfitMenuAdapter(getActivity(), menuList, isCheckedList);
							menu_list.setAdapter(menuAdapter);
						}
					}
				} else {
					AppToast.showLongText(getActivity(), my_ReferralDTO.getRetMessage());
				}
			}
		}

		@Override
		protected void handlePreExecute() {
		}
	}

	/**
	 * Rows of the last successful detail reply, kept for the expandable list adapter.
	 */
	private List<NewMyProfitDTO.MyIncomeDetailsListBean> listBeans;

	/**
	 * Detail request task; same network step as NetContent2, with a reply that fills the totals,
	 * the title grid and the table.
	 */
	private class NetContent extends NetAsyncTask {

		private Map<String, String> mParams;

		private String result;

		public NetContent(Handler handler, Map<String, String> params) {
			super(handler);
			mParams = params;
			setDialogId(1);
		}

		@Override
		protected String handleNetworkProcess(String... arg0) throws Exception {
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
			if (result != null) {
				return "0";
			} else
				return "1";
		}

		@Override
		protected void handleResult() {
			if (result == null || "".equals(result)) {
				return;
			}
			NewMyProfitDTO my_ReferralDTO = MyGson.fromJson(getActivity(), result, NewMyProfitDTO.class);
			if (my_ReferralDTO != null) {
				if (my_ReferralDTO.getRetCode() == 0) {
					// Sums are shown exactly as the server returns them, with no formatting.
					tv_trade_sum.setText(my_ReferralDTO.getIncomeSum());
					trade_volume_sum.setText(my_ReferralDTO.getAmountSum());
					all_sum_num.setText(my_ReferralDTO.getAllincomeSum());
					all_trade_sum_num.setText(my_ReferralDTO.getAllamountSum());
					titleList = my_ReferralDTO.getShowTitle();  // 分润方式显示标识标题
					if (titleList != null) {
						if (titleList.size() > 0) {
							titleAdapter = new TitleAdapter(getActivity(), titleList);
							// One column per title, so all titles sit in a single row above the
							// table.
							gridView.setNumColumns(titleList.size());
							gridView.setAdapter(titleAdapter);
						}
					}
					listBeans = my_ReferralDTO.getMyIncomeDetailsList();  // 表格内容
					if (listBeans != null) {
						adapter = new NewMyProfitAdapter(getActivity(), listBeans);
						common_listView_show.setAdapter(adapter);
						// Expands every group so that all detail rows are visible without
						// tapping. An empty list leaves no rows and shows rl_empty.
						rl_empty.setVisibility(listBeans.size() > 0 ? View.GONE : View.VISIBLE);
						for (int i = 0; i < listBeans.size(); i++) {
							common_listView_show.expandGroup(i);
						}
					}
				} else {
					AppToast.showLongText(getActivity(), my_ReferralDTO.getRetMessage());
				}
			}
		}

		@Override
		protected void handlePreExecute() {
		}
	}
}
