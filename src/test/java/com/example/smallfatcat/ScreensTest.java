/*
 * UI tests that build MainActivity anew before each test and walk its screens by clicking views
 * and checking which activity each click starts. tap clicks a view and passes the started intent
 * to the inherited next, which fails unless the expected class was started and then builds that
 * class from the intent, so each step both checks navigation and yields the new screen for further
 * clicks. Tab tests call MainActivity.selectTab and idle the main looper before reading views, so
 * work queued by the switch has run.
 */
package com.example.smallfatcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.lt.helper.SPUtils;
import com.example.smallfatcat.lt.ui.act.AboutWeActivity;
import com.example.smallfatcat.lt.ui.act.AgreementActivity;
import com.example.smallfatcat.lt.ui.act.AnnouncementActiviy;
import com.example.smallfatcat.lt.ui.act.ClassInfoActivity;
import com.example.smallfatcat.lt.ui.act.CreditListActivity;
import com.example.smallfatcat.lt.ui.act.ExchangeListActivity;
import com.example.smallfatcat.lt.ui.act.InfoIntegralAvtivity;
import com.example.smallfatcat.lt.ui.act.LoginActivity;
import com.example.smallfatcat.lt.ui.act.SettingActivity;
import com.example.smallfatcat.zx.activity.DoctorDetailsActivity;
import com.example.smallfatcat.zx.activity.IssueActivity;
import com.example.smallfatcat.zx.activity.OnlineActivity;
import com.example.smallfatcat.zx.activity.PublicClassRoomActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends ServerTest {
    private MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the screen opened by clicking the view with the given id in from. The started intent
     * is consumed, so each tap checks only its own click; the test fails if from started nothing
     * or another class.
     */
    private <T extends Activity> T tap(Activity from, int id, Class<T> opens) throws Exception {
        from.findViewById(id).performClick();
        return next(from, opens);
    }

    @Test
    public void agreementDialogLinksDeclineAndAgree() throws Exception {
        // The dialog checked here is the latest one shown, expected from start() setting up
        // MainActivity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.tv_agr_text);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("《隐私政策》", spanned.subSequence(spanned.getSpanStart(links[1]), spanned.getSpanEnd(links[1])).toString());
        // Each link is expected to open AgreementActivity with the same agreement_text; next
        // consumes the intent, so the second pass checks the second link's own start.
        for (ClickableSpan link : links) {
            link.onClick(text);
            AgreementActivity agreement = next(main, AgreementActivity.class);
            assertEquals(main.getString(R.string.agreement_text), ((TextView) agreement.findViewById(R.id.tv_agreement_text)).getText().toString());
        }
        // Declining shows a toast but leaves the dialog up; only agreeing dismisses it and stores
        // AGREEMENT as the string "true".
        dialog.findViewById(R.id.tv_agr_false).performClick();
        assertEquals("若不同意本隐私政策，很遗憾我们将无法给你提供服务", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_agr_true).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("true", SPUtils.get("AGREEMENT", "false"));
        // Clearing the dialog record first means a null below shows that a MainActivity built
        // after agreeing showed no dialog.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void classroomTab() throws Exception {
        // Tab 1 is the classroom tab: the main title is hidden and the class list holds three
        // items in a horizontal row.
        MainActivity.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.main_title).getVisibility());
        RecyclerView list = main.findViewById(R.id.rv_classroom_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        main.findViewById(R.id.tv_classroom_add).performClick();
        assertEquals("暂未开放加入班级功能！", ShadowToast.getTextOfLatestToast());
        // The returned activity is not needed; tap already fails the test if the class info row
        // opens anything else.
        tap(main, R.id.ll_class_info_layout, ClassInfoActivity.class);
    }

    @Test
    public void profileTabWithoutLogin() throws Exception {
        MainActivity.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Without a login the profile shows score 0 and the login prompt as user name and hides
        // the credit info; each entry below must start its own screen.
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("登录", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.my_credit_info).getVisibility());
        tap(main, R.id.iv_my_medal, InfoIntegralAvtivity.class);
        tap(main, R.id.iv_setting, SettingActivity.class);
        tap(main, R.id.ll_my_01, ExchangeListActivity.class);
        tap(main, R.id.ll_my_02, CreditListActivity.class);
        tap(main, R.id.ll_my_04, AgreementActivity.class);
        tap(main, R.id.ll_my_05, AboutWeActivity.class);
        tap(main, R.id.iv_news, AnnouncementActiviy.class);
        tap(main, R.id.tv_user_name, LoginActivity.class);
        // This entry starts no screen; it asks for write and then read external storage
        // permission, in that order, which the shadow activity records.
        main.findViewById(R.id.ll_my_03).performClick();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[1]);
    }

    @Test
    public void onlineConsultation() throws Exception {
        OnlineActivity online = tap(main, R.id.xszx_lin, OnlineActivity.class);
        RecyclerView doctors = online.findViewById(R.id.online_recy);
        RecyclerView posts = online.findViewById(R.id.online_postbar_recy);
        assertEquals(3, doctors.getAdapter().getItemCount());
        assertEquals(3, posts.getAdapter().getItemCount());
        assertEquals(1, posts.getItemDecorationCount());
        // Clicking the first doctor row relies on the list having laid out its rows during setup;
        // it must open DoctorDetailsActivity.
        doctors.getChildAt(0).performClick();
        DoctorDetailsActivity doctor = next(online, DoctorDetailsActivity.class);
        // The return button in the title finishes the screen it sits on, checked here and below
        // for the online screen itself.
        doctor.findViewById(R.id.title_return).performClick();
        assertTrue(doctor.isFinishing());
        tap(online, R.id.issue_but, IssueActivity.class);
        online.findViewById(R.id.title_return).performClick();
        assertTrue(online.isFinishing());
    }

    @Test
    public void homeShortcuts() throws Exception {
        PublicClassRoomActivity classroom = tap(main, R.id.dazhongjiangtang_lin, PublicClassRoomActivity.class);
        classroom.findViewById(R.id.title_return).performClick();
        assertTrue(classroom.isFinishing());
        tap(main, R.id.xueyuanzhijia_lin, InfoIntegralAvtivity.class);
        tap(main, R.id.home_login_tv, LoginActivity.class);
        // This shortcut starts no activity but switches to the classroom tab, so the looper is
        // idled before checking that the class list is shown.
        main.findViewById(R.id.xueshujiaoliu_lin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.rv_classroom_list).isShown());
    }
}
