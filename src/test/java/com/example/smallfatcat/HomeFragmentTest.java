/*
 * Robolectric tests of MainActivity's home screen against the test server: banner images, the news
 * list and its category switch, the video cards, the meetings pager with its dots, and that
 * leaving early raises no RxJava errors. Each test starts from a fresh, fully set-up activity and
 * waits for the asynchronous answers before checking.
 */
package com.example.smallfatcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.smallfatcat.zx.activity.ApplyActivity;
import com.example.smallfatcat.zx.activity.DetailsActivity;
import com.example.smallfatcat.zx.activity.VideoPlayerActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import io.reactivex.plugins.RxJavaPlugins;

public class HomeFragmentTest extends ServerTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void bannerShowsEachServerImageInTurn() throws Exception {
        Banner banner = activity.findViewById(R.id.home_banner);
        // The banner's first child is taken as its ImageView. Each round clears it, waits for a
        // new drawable, then moves the main looper's clock 2 seconds on, so that a timed turn of
        // the banner comes due before the next round.
        ImageView image = (ImageView) banner.getChildAt(0);
        for (int i = 0; i < 3; i++) {
            image.setImageDrawable(null);
            waitFor(() -> image.getDrawable() != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        }
    }

    @Test
    public void newsListSwitchesCategoriesAndOpensDetails() throws Exception {
        RecyclerView news = activity.findViewById(R.id.xwzx_recyview);
        // The news category holds 3 items and the other category 2, so the counts show which list
        // is loaded.
        waitFor(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == 3);
        activity.findViewById(R.id.zhuanyewenzhang_tv).performClick();
        waitFor(() -> news.getAdapter().getItemCount() == 2);
        activity.findViewById(R.id.xinwenzixun_tv).performClick();
        // Also waits for laid-out rows so that getChildAt(0) is not null.
        waitFor(() -> news.getAdapter().getItemCount() == 3 && news.getChildCount() > 0);
        news.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Rows pass their id to DetailsActivity as a String extra.
        assertEquals("101", intent.getStringExtra("id"));
    }

    @Test
    public void leavingBeforeTheAnswersOrWhileTheBannerTurnsIsSafe() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // Never resumed, and destroyed with requests still out; settle() lets those answers
            // arrive after destroy.
            Robolectric.buildActivity(MainActivity.class).create().start().stop().destroy();
            settle();
            ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
            ImageView image = (ImageView) ((Banner) shown.get().findViewById(R.id.home_banner)).getChildAt(0);
            waitFor(() -> image.getDrawable() != null);
            shown.pause().stop().destroy();
            // Runs 4 seconds of main-looper time after destroy, so any pending banner turn fires
            // on a destroyed screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
            assertEquals(Collections.emptyList(), errors);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void videoCardOpensPlayerThatStarts() throws Exception {
        RecyclerView cards = activity.findViewById(R.id.recycle_list);
        // the card does nothing until the video list has arrived
        waitFor(() -> {
            // Retried until an intent is queued; peek leaves it in place for next() to take. Card
            // 1 is video 2.
            cards.getChildAt(1).findViewById(R.id.rv_card_iv).performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        VideoPlayerActivity player = next(activity, VideoPlayerActivity.class);
        JZVideoPlayerStandard view = player.findViewById(R.id.player_jz);
        assertEquals("http://api.example/videos/2.mp4", view.getCurrentUrl());
        assertEquals(2, player.getIntent().getIntExtra("id", 0));
        // The player starts preparing on its own; back finishes the activity and returns the
        // player to its normal state.
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, view.currentState);
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, view.currentState);
    }

    @Test
    public void meetingsPagerHasAPageAndDotPerMeetingAndOpensApply() throws Exception {
        ViewPager pager = activity.findViewById(R.id.vp_Learning_list);
        waitFor(() -> pager.getAdapter() != null);
        // Two meetings from the server give two pages and one dot each.
        assertEquals(2, pager.getAdapter().getCount());
        LinearLayout dots = activity.findViewById(R.id.dot_horizontal);
        assertEquals(2, dots.getChildCount());
        // findViewById on the pager returns the first matching page child, which the asserted
        // texts show is meeting 1.
        TextView title = pager.findViewById(R.id.tv_learning_title);
        assertEquals("2021 全国心血管学术大会", title.getText().toString());
        assertEquals("时间：2021-03-28", ((TextView) pager.findViewById(R.id.tv_learning_time)).getText().toString());
        assertEquals("地点：北京国际会议中心", ((TextView) pager.findViewById(R.id.tv_larning_address)).getText().toString());
        pager.findViewById(R.id.baoming_view).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(ApplyActivity.class.getName(), intent.getComponent().getClassName());
        // Unlike the article rows, the meeting id travels as an int extra.
        assertEquals(1, intent.getIntExtra("id", 0));
        // The first dot is given a background.
        assertTrue(dots.getChildAt(0).getBackground() != null);
    }
}
