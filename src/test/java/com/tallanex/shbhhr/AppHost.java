package com.tallanex.shbhhr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tallanex.shbhhr.activity.HomeActivity;
import com.tallanex.shbhhr.activity.LoginActivity;
import com.tallanex.shbhhr.fragment.FragmentFactory;
import com.tallanex.shbhhr.fragment.NewHomeFragment;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The host's part under Robolectric: starts the server stand-in and points the app at it, launches an
 * activity, runs the main looper while the app's requests complete, and follows the activities that the
 * app itself starts.
 */
public class AppHost {
    public final StubServer server;
    public Activity current;
    private final List<ActivityController<?>> launched = new ArrayList<>();

    public AppHost() throws Exception {
        freshProcess();
        server = StubServer.start(0);
        System.setProperty("shbhhr.base_url", server.baseUrl());
        System.setProperty("shbhhr.ocr_host", server.baseUrl().replace(StubServer.BASE_PATH, ""));
        com.tallanex.shbhhr.net.ActionOfUrl.JsonAction.POST_URL = server.baseUrl();
    }

    /**
     * Each test is a new start of the app, but Robolectric keeps the app's statics between tests: the
     * fragment factory's cache of Home's pages, and ButterKnife's click guard (re-enabled by a post to the
     * main looper that a test ending right after a click leaves unrun).
     */
    private static void freshProcess() throws Exception {
        Field cache = FragmentFactory.class.getDeclaredField("fragmentSparseArray");
        cache.setAccessible(true);
        ((SparseArray<?>) cache.get(null)).clear();
        NewHomeFragment.isFirst = true;
        NewHomeFragment.isFirstNotice = true;
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    public void close() {
        server.stop();
    }

    /** Launches an activity with an intent (null: none) and settles. */
    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        current = c.setup().get();
        launched.add(c);
        settle();
        return cls.cast(current);
    }

    /** As the user coming back to an activity from the screens it opened: it pauses and resumes, and is current again. */
    public <T extends Activity> T back(T activity) {
        for (ActivityController<?> c : launched) {
            if (c.get() == activity) {
                c.pause().resume();
            }
        }
        current = activity;
        settle();
        return activity;
    }

    /** As the user: logs in with a seed account (password abc12345) and returns Home. */
    public HomeActivity loginToHome(String mobile) {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.agenetNumEdit)).setText(mobile);
        ((EditText) login.findViewById(R.id.passwordEdit)).setText("abc12345");
        login.findViewById(R.id.loginBtn).performClick();
        settle();
        return (HomeActivity) follow();
    }

    /** Runs the main looper, letting background requests finish and posted work (also delayed) run. */
    public void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 40; i++) {
            main.idleFor(Duration.ofMillis(300));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        }
        main.idle();
    }

    /** Starts the activity that the current one started, if any; returns it (or the current one). */
    public Activity follow() {
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return current;
        }
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows started activities until none is started any more. */
    public Activity followAll() {
        for (Activity before = null; before != current; ) {
            before = current;
            follow();
        }
        return current;
    }

    /** As the user: turns the first-start guide to its last page and taps it. */
    public void leaveGuide() {
        ViewPager pager = find(current.getWindow().getDecorView(), ViewPager.class);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        settle();
    }

    /** The first view of a class in a view tree, or null. */
    public static <V extends View> V find(View v, Class<V> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                V found = find(g.getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible TextViews (buttons and edits included) of the activity's window. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
