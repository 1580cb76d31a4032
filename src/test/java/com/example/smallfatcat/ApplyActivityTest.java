/*
 * Robolectric tests that fill in ApplyActivity's registration form against the test server and
 * check the toasts and the posted form fields. Helpers act on the activity field, so open() or an
 * explicit launch comes first. They type text, answer yes/no dialogs and turn pickers found in the
 * latest dialog, and submit() clicks and waits for a toast. lastRegistration() reads the newest
 * recorded form.
 */
package com.example.smallfatcat;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.viewpager.widget.ViewPager;

import com.example.smallfatcat.zx.activity.ApplyActivity;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApplyActivityTest extends ServerTest {
    private ApplyActivity activity;

    private void open(int id) throws Exception {
        activity = Robolectric.buildActivity(ApplyActivity.class, new Intent().putExtra("id", id)).setup().get();
        // Only meeting 1's details are waited for; id 99, which the server refuses, is opened
        // without waiting.
        if (id == 1) {
            waitFor(() -> text(R.id.apply_title_tv).length() > 0);
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills the four text fields that the first check needs; without them submit shows the
     * empty-information toast.
     */
    private void fillPerson() {
        type(R.id.apply_ed1, "王五");
        type(R.id.apply_ed2, "第一医院");
        type(R.id.apply_ed3, "wangwu@example.com");
        type(R.id.apply_ed4, "13800000000");
    }

    /** Answers the yes/no dialog that the field opens: 是 is the first button, 否 the second. */
    private void answer(int field, boolean yes) {
        // The click opens a dialog, and ShadowDialog's latest dialog is taken as that one, so no
        // other dialog may open in between.
        activity.findViewById(field).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // yes clicks the view with id tv_dialog_message_false and no the one with
        // tv_dialog_message_strue; tests confirm the choice by which branch layout turns visible.
        dialog.findViewById(yes ? R.id.tv_dialog_message_false : R.id.tv_dialog_message_strue).performClick();
    }

    /** Opens the field's date picker, sets the day (and time), and submits. */
    private void pickDate(int field, int day, int hour) {
        activity.findViewById(field).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        DatePicker date = find(dialog, DatePicker.class);
        // DatePicker months count from 0, so 2 is March: day 27 with hour 9 shows as 2021-03-27
        // 09:30.
        date.updateDate(2021, 2, day);
        TimePicker time = find(dialog, TimePicker.class);
        // Date-only dialogs have no TimePicker, so the hour is then ignored; when a time exists
        // its minutes are always 30.
        if (time != null) {
            time.setHour(hour);
            time.setMinute(30);
        }
        find(dialog, "确认").performClick();
    }

    /** Opens the field's option picker, turns it to the row and takes it with 确定. */
    private void pickOption(int field, int row) {
        activity.findViewById(field).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Row index into the picker's values: row 1 gives the transport 飞机 and a stay of 2天.
        find(dialog, NumberPicker.class).setValue(row);
        dialog.findViewById(R.id.tv_live_day_determine).performClick();
    }

    private void submit(String toast) throws Exception {
        activity.findViewById(R.id.apply_button).performClick();
        // Only the latest toast is compared, so consecutive calls must expect different texts or
        // the earlier toast ends the wait at once.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private JsonObject lastRegistration() {
        // Newest recorded form; throws when the server recorded none.
        return server.registrations.get(server.registrations.size() - 1);
    }

    @Test
    public void registersInBeijingFromTheHomePager() throws Exception {
        // Launches through the home screen: the first meeting page's button starts ApplyActivity,
        // and next() takes that started activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_Learning_list);
        waitFor(() -> pager.findViewById(R.id.baoming_view) != null);
        pager.findViewById(R.id.baoming_view).performClick();
        activity = next(main, ApplyActivity.class);
        // Details arrive asynchronously; a filled title is the signal that the meeting fields are
        // set.
        waitFor(() -> text(R.id.apply_title_tv).length() > 0);
        assertEquals("2021 全国心血管学术大会", text(R.id.apply_meeting_name_tv));
        assertEquals("时间：2021-03-28", text(R.id.apply_meeting_time_tv));
        assertEquals("地点：北京国际会议中心", text(R.id.apply_meeting_address_tv));
        assertEquals("大会围绕心血管疾病的预防与治疗展开交流。", text(R.id.apply_meeting_message_tv));

        fillPerson();
        answer(R.id.tv_apple_new_01, true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_if_zj).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_if_fzj).getVisibility());
        pickDate(R.id.tv_zj_new_01, 27, 9);
        type(R.id.et_zj_new_02, "北京南站");
        pickDate(R.id.tv_zj_new_03, 28, 18);
        type(R.id.et_zj_new_04, "首都机场");
        type(R.id.tv_apple_new_09, "需要素食");
        assertEquals("2021-03-27 09:30", text(R.id.tv_zj_new_01));
        submit("您已报名成功等待客服人员联系您！");
        JsonObject form = lastRegistration();
        // Yes to the first question is sent as "1", no as "0"; xshdId carries the meeting id from
        // the intent.
        assertEquals("1", form.get("ifInBj").getAsString());
        assertEquals("1", form.get("xshdId").getAsString());
        // The pick of day 28 at 18:30 on tv_zj_new_03 is sent with seconds appended: 2021-03-28
        // 18:30:00.
        assertEquals("2021-03-28 18:30:00", form.get("takeOffTime").getAsString());
        assertEquals("北京南站", form.get("receiveArea").getAsString());
        assertEquals("首都机场", form.get("takeOffArea").getAsString());
        assertEquals("需要素食", form.get("remarks").getAsString());
    }

    @Test
    public void registersFromOutsideBeijingWithAStay() throws Exception {
        open(1);
        fillPerson();
        answer(R.id.tv_apple_new_01, false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_if_fzj).getVisibility());
        pickDate(R.id.tv_apple_new_02, 1, 0);
        pickDate(R.id.tv_apple_new_03, 29, 0);
        pickOption(R.id.tv_apple_new_04, 1);
        pickDate(R.id.tv_apple_new_05, 27, 0);
        pickDate(R.id.tv_apple_new_06, 29, 0);
        answer(R.id.tv_apple_new_07, true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_live_day).getVisibility());
        pickOption(R.id.tv_apple_new_08, 1);
        // the arrival picker only offers 27 and 28 March
        assertEquals("2021-03-27", text(R.id.tv_apple_new_02));
        assertEquals("飞机", text(R.id.tv_apple_new_04));
        assertEquals("2天", text(R.id.tv_apple_new_08));
        submit("您已报名成功等待客服人员联系您！");
        JsonObject form = lastRegistration();
        assertEquals("0", form.get("ifInBj").getAsString());
        assertEquals("2021-03-29 00:00:00", form.get("leaveTime").getAsString());
        // Yes to the stay question is sent as "1", and row 1 of the stay picker (2天) is sent as
        // stayDays "2".
        assertEquals("1", form.get("ifNeedRoom").getAsString());
        assertEquals("2", form.get("stayDays").getAsString());
    }

    @Test
    public void checksRunInFormOrder() throws Exception {
        open(1);
        // Each submit must show the toast of the first unmet check, so this traces the validation
        // order field by field.
        submit("报名信息不可以为空");
        fillPerson();
        submit("请选择是否在京");
        answer(R.id.tv_apple_new_01, false);
        submit("请选择抵京时间");
        pickDate(R.id.tv_apple_new_02, 27, 0);
        pickDate(R.id.tv_apple_new_03, 28, 0);
        pickOption(R.id.tv_apple_new_04, 0);
        pickDate(R.id.tv_apple_new_05, 27, 0);
        submit("请选择送车/机时间");
        pickDate(R.id.tv_apple_new_06, 28, 0);
        submit("请选择是否需要住宿");
        answer(R.id.tv_apple_new_07, true);
        submit("请选择住宿天数");
        answer(R.id.tv_apple_new_07, false);
        // Switching to the in-Beijing branch restarts the checks at that branch's first field, the
        // pickup time, although the other branch's fields stay filled.
        answer(R.id.tv_apple_new_01, true);
        submit("请选择接车时间");
    }

    @Test
    public void leavingBeforeTheDetailsArriveLoadsNothing() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // Collects errors RxJava reports to its global handler, so a late callback shows up here
        // as a failure.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // Destroyed right after create, before the details answer can arrive; settle() lets
            // that answer come in afterwards.
            Robolectric.buildActivity(ApplyActivity.class, new Intent().putExtra("id", 1)).create().destroy();
            settle();
            assertEquals(Collections.emptyList(), errors);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void showsTheServersRefusal() throws Exception {
        // The whole in-Beijing form is filled so that only the server's refusal can block the
        // submit.
        open(99);
        fillPerson();
        answer(R.id.tv_apple_new_01, true);
        pickDate(R.id.tv_zj_new_01, 27, 9);
        type(R.id.et_zj_new_02, "北京南站");
        pickDate(R.id.tv_zj_new_03, 28, 18);
        type(R.id.et_zj_new_04, "首都机场");
        int before = server.registrations.size();
        submit("会议不存在");
        assertEquals(before, server.registrations.size());
    }

    /**
     * Depth-first with the root checked first; returns the first view of the type, or null when
     * none is found.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
