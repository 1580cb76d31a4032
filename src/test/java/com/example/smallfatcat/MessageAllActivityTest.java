/*
 * Robolectric test of MessageAllActivity, opened from a home-screen button. It checks list counts
 * through search, clearing, the second tab, Enter-key search and a search with no match, and that
 * refresh and load-more finish.
 */
package com.example.smallfatcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.zx.activity.MessageAllActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class MessageAllActivityTest extends ServerTest {

    @Test
    public void tabsSearchClearAndRefresh() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.chakanquanbu02_tv).performClick();
        MessageAllActivity activity = next(main, MessageAllActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_messag_list);
        // The first tab lists 3 articles, and one of them matches the first search.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        EditText search = activity.findViewById(R.id.et_search_search);
        View clean = activity.findViewById(R.id.iv_search_clean);
        search.setText("流感");
        // The clear icon appears as soon as text is typed, before any search.
        assertEquals(View.VISIBLE, clean.getVisibility());
        activity.findViewById(R.id.tv_report_gosearch).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        clean.performClick();
        assertEquals(View.GONE, clean.getVisibility());
        // Clearing hides the icon and brings back the full list of 3.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        activity.findViewById(R.id.ll_title_02).performClick();
        // The second tab lists 2; the Enter key searches as the button does.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        search.setText("糖尿病");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        search.setText("没有这篇");
        activity.findViewById(R.id.tv_report_gosearch).performClick();
        // A search without matches empties the list rather than keeping old rows.
        waitFor(() -> list.getAdapter().getItemCount() == 0);

        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // the listeners finish at once; without them the layout would stay busy for seconds
        assertTrue(refresh.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // autoRefresh and autoLoadMore return true when they start; state None after 1.5 seconds
        // shows that each finished.
        assertEquals(RefreshState.None, refresh.getState());
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(RefreshState.None, refresh.getState());
    }
}
