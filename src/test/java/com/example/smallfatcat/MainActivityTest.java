/*
 * Robolectric tests of MainActivity's bottom tabs: which screen and title are shown after each
 * switch, and that recreating the activity restores a single home fragment on the home screen.
 */
package com.example.smallfatcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.zx.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class MainActivityTest extends ServerTest {

    @Test
    public void startsOnHomeAndSwitchesTabs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = activity.findViewById(R.id.scrollview);
        assertEquals(View.VISIBLE, home.getVisibility());
        RecyclerView news = activity.findViewById(R.id.xwzx_recyview);
        // Waits for news rows so the printed dump includes them; the dump is only printed, never
        // asserted.
        waitFor(() -> news.getAdapter() != null && news.getChildCount() > 0);
        StringBuilder text = new StringBuilder();
        collectText(activity.getWindow().getDecorView(), text);
        System.out.println("Home screen:" + text);

        // Kept from the home screen so that the same title view is checked after switching back.
        View title = activity.findViewById(R.id.main_title);
        activity.findViewById(R.id.main_tab_classroom).performClick();
        // Runs the switch's posted work before isShown is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.rv_classroom_list).isShown());
        assertTrue(!home.isShown());
        activity.findViewById(R.id.main_tab_home).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(home.isShown() && title.isShown());
        activity.findViewById(R.id.main_tab_classroom).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The title shows only on the home tab.
        assertTrue(!title.isShown());

        // selectTab is static and picks the profile tab by index.
        MainActivity.selectTab(2);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.tv_user_name).isShown());
        assertTrue(!activity.findViewById(R.id.rv_classroom_list).isShown());
    }

    @Test
    public void survivesRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.main_tab_classroom).performClick();
        ShadowLooper.idleMainLooper();
        // After recreation the restored fragments must hold exactly one HomeFragment, and the home
        // screen with its title must show, although the classroom tab was chosen before.
        MainActivity activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        int homes = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            homes += fragment instanceof HomeFragment ? 1 : 0;
        }
        assertEquals(1, homes);
        assertTrue(activity.findViewById(R.id.scrollview).isShown() && activity.findViewById(R.id.main_title).isShown());
    }

    private static void collectText(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, so it is skipped along with its children; each
        // non-empty text goes on its own indented line, depth-first.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
