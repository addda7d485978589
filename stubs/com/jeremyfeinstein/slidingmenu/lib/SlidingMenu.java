// Stand-in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (jfeinstein10 SlidingMenu, not served by any
// registry): wraps the activity's content and lays the menu view over it on the LEFT or RIGHT side, above a
// dimmed shade; showMenu / toggle show and hide it, a tap on the shade hides it, and a horizontal swipe (from
// anywhere, or from the 48dp edge with TOUCHMODE_MARGIN) opens or closes it. No slide animation or shadow.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private final View shade;
    private final int touchSlop;
    private View menu;
    private int mode = LEFT;
    private int touchMode = TOUCHMODE_MARGIN;
    private int behindWidth = LayoutParams.MATCH_PARENT;
    private int behindOffset;
    private float downX;
    private float downY;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        shade = new View(context);
        shade.setBackgroundColor(Color.BLACK);
        shade.setAlpha(0);
        shade.setVisibility(GONE);
        shade.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        addView(shade, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 菜单在内容的左侧（LEFT）还是右侧（RIGHT） */
    public void setMode(int mode) {
        this.mode = mode;
        updateMenuParams();
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchMode = touchMode;
    }

    /** 阴影宽度：本替身不画阴影 */
    public void setShadowWidthRes(int resId) {
    }

    /** 菜单打开时内容变暗的程度（0..1） */
    public void setFadeDegree(float degree) {
        shade.setAlpha(degree);
    }

    /** 菜单打开后内容露出的宽度；与 setBehindWidthRes 以后调用的为准 */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        behindWidth = LayoutParams.MATCH_PARENT;
        updateMenuParams();
    }

    /** 菜单的宽度；与 setBehindOffsetRes 以后调用的为准 */
    public void setBehindWidthRes(int resId) {
        behindWidth = getResources().getDimensionPixelSize(resId);
        behindOffset = 0;
        updateMenuParams();
    }

    /** 菜单随内容滑动的比例：本替身没有滑动动画 */
    public void setBehindScrollScale(float scale) {
    }

    /** 菜单的布局 */
    public void setMenu(int layoutResId) {
        if (menu != null) {
            removeView(menu);
        }
        menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        if (menu.getBackground() == null) {
            menu.setBackgroundColor(Color.WHITE);
        }
        menu.setClickable(true);
        menu.setVisibility(GONE);
        addView(menu);
        updateMenuParams();
    }

    public View getMenu() {
        return menu;
    }

    /** 选中项指示：本替身不画指示图 */
    public void setSelectedView(View view) {
    }

    /** 把菜单加到界面上：SLIDING_CONTENT 包住内容区，SLIDING_WINDOW 包住整个窗口（含标题栏） */
    public void attachToActivity(Activity activity, int slideStyle) {
        // For SLIDING_WINDOW the library also gives the moved decor child the theme's window
        // background, whereas the stub moves the child unchanged.
        ViewGroup parent = slideStyle == SLIDING_WINDOW ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        View content = parent.getChildAt(0);
        parent.removeView(content);
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showMenu() {
        menu.setVisibility(VISIBLE);
        shade.setVisibility(VISIBLE);
    }

    public void toggle() {
        if (menu.getVisibility() == VISIBLE) {
            menu.setVisibility(GONE);
            shade.setVisibility(GONE);
        } else {
            showMenu();
        }
    }

    private void updateMenuParams() {
        if (menu == null) {
            return;
        }
        LayoutParams lp = new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT,
                mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT);
        if (mode == RIGHT) {
            lp.leftMargin = behindOffset;
        } else {
            lp.rightMargin = behindOffset;
        }
        menu.setLayoutParams(lp);
    }

    /** 横向滑动：朝菜单打开的方向滑就打开，反方向滑就关闭 */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (menu == null || touchMode == TOUCHMODE_NONE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = (ev.getX() - downX) * (mode == RIGHT ? -1 : 1);
            if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(ev.getY() - downY)) {
                return false;
            }
            boolean showing = menu.getVisibility() == VISIBLE;
            float margin = 48 * getResources().getDisplayMetrics().density;
            boolean fromEdge = touchMode == TOUCHMODE_FULLSCREEN
                    || (mode == RIGHT ? downX > getWidth() - margin : downX < margin);
            if (showing ? dx < 0 : dx > 0 && fromEdge) {
                toggle();
                return true;
            }
        }
        return false;
    }
}
