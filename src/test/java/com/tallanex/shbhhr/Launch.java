package com.tallanex.shbhhr;

import android.app.Activity;
import android.view.View;

import com.tallanex.shbhhr.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the server stand-in, launches the manifest's launcher activity under
 * Robolectric and prints each screen that the app reaches. Not part of the test run (pom.xml excludes it).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        try {
            Activity a = host.launch(GuideActivity.class, null);
            print(a);
            View guide = a.findViewById(R.id.guide_rootlayout);
            if (guide != null && guide.getVisibility() == View.VISIBLE) {
                System.out.println("(as the user: leaving the guide from its last page)");
                host.leaveGuide();
            }
            print(host.followAll());
        } finally {
            host.close();
        }
    }

    static void print(Activity a) {
        System.out.println("== " + a.getClass().getName());
        for (String t : AppHost.texts(a)) {
            System.out.println("   " + t);
        }
    }
}
