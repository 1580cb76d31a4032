/*
 * Robolectric tests of login through LoginActivity and of the points earned by staying on an
 * article or video. Login writes the token, user name and score to SPUtils, and the tests read
 * them back from there. MainActivity is kept as a controller so that its lifecycle can be driven.
 */
package com.example.smallfatcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.smallfatcat.lt.helper.SPUtils;
import com.example.smallfatcat.lt.ui.act.LoginActivity;
import com.example.smallfatcat.zx.activity.DetailsActivity;
import com.example.smallfatcat.zx.activity.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LoginAndPointsTest extends ServerTest {
    private ActivityController<MainActivity> main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Returns right after the click; callers wait for the toast or for the activity to finish.
     */
    private LoginActivity openLogin(String account, String password) throws Exception {
        main.get().findViewById(R.id.home_login_tv).performClick();
        LoginActivity login = next(main.get(), LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs in and returns the score it stored (the server keeps points across tests). */
    private int login() throws Exception {
        LoginActivity login = openLogin("zhangsan", "123456");
        // A successful login finishes the login screen, so that is the wait signal.
        waitFor(login::isFinishing);
        // -1 marks a score that was never stored; the cast expects an Integer.
        return (Integer) SPUtils.get("score", -1);
    }

    @Test
    public void loginStoresTokenNameAndScoreAndHidesTheEntry() throws Exception {
        // Only a lower bound, since the stored score depends on which point tests ran before.
        assertTrue(login() >= 10);
        assertTrue(SPUtils.get("token", "").toString().length() > 0);
        assertEquals("张三", SPUtils.get("user_name", ""));
        // The entry is checked after the activity comes back to the front, so it is cycled through
        // pause and resume.
        main.pause().resume();
        assertEquals(View.GONE, main.get().findViewById(R.id.home_login_tv).getVisibility());
    }

    @Test
    public void loginRefusalsShowTheirMessage() throws Exception {
        LoginActivity login = openLogin("zhangsan", "");
        // Checked without waiting: empty fields are refused before any request.
        assertEquals("账号和密码不可以为空", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_login_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SPUtils.get("token", ""));
    }

    @Test
    public void tenSecondsOnAnArticleEarnPointsOnce() throws Exception {
        int score = login();
        for (int visit = 0; visit < 2; visit++) {
            // Cleared each visit so that a toast from the first visit cannot satisfy the second.
            ShadowToast.reset();
            DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("id", "202")).setup().get();
            waitFor(() -> ((TextView) details.findViewById(R.id.mes_dea_title)).getText().length() > 0);
            // Ten seconds of main-looper time run the stay timer; the sleep gives the background
            // request time to answer, and idle() runs what it posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            if (visit == 0) {
                // Article 202 is worth 2 points, so a score of 10 becomes 12. The second visit
                // must show no toast, so points come once per article.
                waitFor(() -> "+2积分".equals(ShadowToast.getTextOfLatestToast()) && Integer.valueOf(score + 2).equals(SPUtils.get("score", 0)));
            } else {
                assertNull(ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void leavingAnArticleBeforeItArrivesEarnsNothing() throws Exception {
        login();
        ShadowToast.reset();
        // Destroyed before the article arrives; the settles around the 10-second idle let both the
        // answer and any request a timer would send finish.
        Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("id", "102")).create().destroy();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tenSecondsOnAVideoEarnPoints() throws Exception {
        int score = login();
        // Video 4 is worth 5 points, so the score must grow by exactly 5.
        Intent intent = new Intent().putExtra("url", "http://api.example/videos/4.mp4").putExtra("id", 4);
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> "+5积分".equals(ShadowToast.getTextOfLatestToast()) && Integer.valueOf(score + 5).equals(SPUtils.get("score", 0)));
        player.pause().stop().destroy();
    }

    @Test
    public void withoutLoginNoPointsAreAsked() throws Exception {
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("id", "101")).setup().get();
        waitFor(() -> ((TextView) details.findViewById(R.id.mes_dea_title)).getText().length() > 0);
        // Same waits as the logged-in article test, so a toast would have shown by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileAfterLoginShowsUserScoreAndCreditPanel() throws Exception {
        int score = login();
        // Static tab switch; idling the main looper applies it before the views are read.
        MainActivity.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = main.get();
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("" + score, ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_credit_info).getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.findViewById(R.id.ll_setting_layout).getLayoutParams();
        // The settings block must be laid out below the credit panel.
        assertEquals(R.id.my_credit_info, params.getRules()[RelativeLayout.BELOW]);
    }
}
