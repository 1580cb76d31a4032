/*
 * Shows the details of one event and collects a registration form for it, which is posted as JSON.
 * The event is fetched by the integer id in the launching intent: initData starts the request and
 * setData fills the header views. The form runs through onClick, which sends each tapped field to
 * a yes/no dialog, a date picker or a list picker. These share state through fields: time_code
 * tells a date picker which field to write, traffic_code tells the list picker which list to use,
 * and zj_code and zs_code hold the two yes/no answers. zj_code also decides the date format from
 * getTime and which fields postBaoming checks and sends.
 */
package com.example.smallfatcat.zx.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.ApiService;
import com.example.smallfatcat.lt.base.MyDataObsever;
import com.example.smallfatcat.lt.bean.BaseDataBean;
import com.example.smallfatcat.lt.bean.LearningContentBean;
import com.example.smallfatcat.lt.helper.ActivityStackManager;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements the click listener itself, so one onClick switch on view id handles the back arrow,
 * every form field and the submit button.
 */
public class ApplyActivity extends Activity implements View.OnClickListener {
    private ImageView apply_return_iv, apply_dahui_iv;
    private TextView meeting_title_tv, meeting_name_tv, meeting_message_tv, meeting_time_tv, meeting_address_tv, share_tv;
    private LinearLayout if_live, live_day, if_fzj, if_zj, app_new_layout;
    private Button button;
    private EditText editText1, editText2, editText3, editText4;
    /**
     * Event id from the intent, 0 when the extra is absent; it is the detail query parameter and
     * is sent as xshdId on registration.
     */
    private int id;
    /**
     * Contact values, overwritten from the edit texts on every submit tap.
     */
    private String name, units, email, phonenumber;
    private TextView apple_new_01, apple_new_02, apple_new_03, apple_new_04, apple_new_05, apple_new_06, apple_new_07, apple_new_08, zj_new_01, zj_new_03;
    private EditText apple_new_09, zj_new_02, zj_new_04;
    /**
     * Shared by both date-picker builders; each tap on a date field replaces it with a newly built
     * picker.
     */
    private TimePickerView pvTime;
    private OptionsPickerView pvCustomOptions;
    /**
     * 1 makes the list picker show and fill the transport choice, 2 the stay length; onClick sets
     * it just before calling initCustomOptionPicker.
     */
    private int traffic_code = 1;
    /**
     * time_code names the field the next date pick writes (2, 3, 5, 6 for the not-in-city dates, 8
     * and 9 for in-city pickup and drop-off). zj_code is 1 after a yes to the in-city question and
     * 0 otherwise; zs_code is 1 after a yes to needing a room.
     */
    private int time_code, zj_code = 0, zs_code = 0;
    /**
     * Filled by initData with "1天" and "2天", so picker index 0 is one day.
     */
    private ArrayList<String> live_list = new ArrayList<>();
    private ArrayList<String> traffic_list = new ArrayList<>();
    /**
     * Kept so onDestroy can dispose the detail request.
     */
    private Disposable detailDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        ActivityStackManager.getInstance().onActivityCreated(this);
        // initView must run first, since the next line and initData use the view fields it
        // assigns.
        initView();
        // Blanks the message view so it stays empty until setData fills it from the response.
        meeting_message_tv.setText("");
        initData();
    }

    private void initView() {
        share_tv = (TextView) findViewById(R.id.apply_share_tv);
        meeting_title_tv = (TextView) findViewById(R.id.apply_title_tv);
        meeting_name_tv = (TextView) findViewById(R.id.apply_meeting_name_tv);
        meeting_message_tv = (TextView) findViewById(R.id.apply_meeting_message_tv);
        meeting_time_tv = (TextView) findViewById(R.id.apply_meeting_time_tv);
        meeting_address_tv = (TextView) findViewById(R.id.apply_meeting_address_tv);
        apply_return_iv = (ImageView) findViewById(R.id.apply_return_iv);
        apply_dahui_iv = (ImageView) findViewById(R.id.apply_dahui_iv);
        if_live = (LinearLayout) findViewById(R.id.ll_if_live);
        live_day = (LinearLayout) findViewById(R.id.ll_live_day);
        if_fzj = (LinearLayout) findViewById(R.id.ll_if_fzj);
        if_zj = (LinearLayout) findViewById(R.id.ll_if_zj);
        app_new_layout = (LinearLayout) findViewById(R.id.ll_apple_new_layout);
        apple_new_01 = (TextView) findViewById(R.id.tv_apple_new_01);
        apple_new_02 = (TextView) findViewById(R.id.tv_apple_new_02);
        apple_new_03 = (TextView) findViewById(R.id.tv_apple_new_03);
        apple_new_04 = (TextView) findViewById(R.id.tv_apple_new_04);
        apple_new_05 = (TextView) findViewById(R.id.tv_apple_new_05);
        apple_new_06 = (TextView) findViewById(R.id.tv_apple_new_06);
        apple_new_07 = (TextView) findViewById(R.id.tv_apple_new_07);
        apple_new_08 = (TextView) findViewById(R.id.tv_apple_new_08);
        apple_new_09 = (EditText) findViewById(R.id.tv_apple_new_09);
        // These eight text views act as buttons; onClick opens the matching dialog or picker for
        // each.
        apple_new_01.setOnClickListener(this);
        apple_new_02.setOnClickListener(this);
        apple_new_03.setOnClickListener(this);
        apple_new_04.setOnClickListener(this);
        apple_new_05.setOnClickListener(this);
        apple_new_06.setOnClickListener(this);
        apple_new_07.setOnClickListener(this);
        apple_new_08.setOnClickListener(this);

        // In-city block: the two text views open date-time pickers, while the two edit texts take
        // the pickup and drop-off places as typed text.
        zj_new_01 = (TextView) findViewById(R.id.tv_zj_new_01);
        zj_new_03 = (TextView) findViewById(R.id.tv_zj_new_03);
        zj_new_02 = (EditText) findViewById(R.id.et_zj_new_02);
        zj_new_04 = (EditText) findViewById(R.id.et_zj_new_04);
        zj_new_01.setOnClickListener(this);
        zj_new_03.setOnClickListener(this);

        // Contact fields; onClick requires all four to be non-empty before postBaoming runs.
        editText1 = (EditText) findViewById(R.id.apply_ed1);
        editText2 = (EditText) findViewById(R.id.apply_ed2);
        editText3 = (EditText) findViewById(R.id.apply_ed3);
        editText4 = (EditText) findViewById(R.id.apply_ed4);
        button = (Button) findViewById(R.id.apply_button);
        apply_return_iv.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    private void initData(){
        if (getIntent() != null){
            id = getIntent().getIntExtra("id", 0);
        }
        // i runs 1 then 2, giving "1天" and "2天". The lists are fields, so they are filled once per
        // activity instance.
        for (int i = 1; i < 3; i++) {
            live_list.add(i + "天");
        }
        // Transport options in the order the picker shows them; the chosen text itself is sent as
        // frequency.
        traffic_list.add("高铁");
        traffic_list.add("飞机");
        traffic_list.add("自驾");
        //详情
        Map<String,Integer> params  = new HashMap<>();
        params.put("id", id);
        detailDisposable = RxHttpUtils.createApi(ApiService.class)
                .getXsdtDetails(params)
                .compose(Transformer.<LearningContentBean>switchSchedulers())
                .subscribeWith(new MyDataObsever<LearningContentBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // The message comes from the observer; the header views keep whatever they
                        // held.
                        Toast.makeText(ApplyActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                    }
                    @Override
                    protected void onSuccess(LearningContentBean bean) {
                        // The screen is filled only when the response code is 200. Other codes
                        // leave the views as they are; network errors show their message.
                        if (bean.getCode() == 200){
                            setData(bean.getData());
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A detail answer that arrives after this would load into a destroyed activity.
        detailDisposable.dispose();
    }

    private void setData(LearningContentBean.DataBean bean) {
        // The banner is loaded by Glide and cropped to fill the image view.
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        Glide.with(this).load(bean.getBanners()).apply(options).into(apply_dahui_iv);
        meeting_title_tv.setText(bean.getTitle());
        meeting_time_tv.setText("时间：" + bean.getMeetDate());
        meeting_address_tv.setText("地点：" + bean.getAddress());
        meeting_message_tv.setText( bean.getContent());
        // The title appears twice, in the header and in the event-name view.
        meeting_name_tv.setText(bean.getTitle());
    }

    @Override
    public void onClick(View v) {
        // Date fields set time_code before building a picker: setTime and setTimeHost read it to
        // choose the allowed range, and the select callback reads it again to choose which view
        // gets the date.
        switch (v.getId()) {
            case R.id.apply_return_iv:
                finish();
                break;
            case R.id.tv_apple_new_01:
                // Code 1 asks the in-city question; code 2, further down, asks about needing a
                // room.
                showSelectDialog(1);
                break;
            case R.id.tv_apple_new_02:
                time_code = 2;
                setTime();
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            case R.id.tv_apple_new_03:
                time_code = 3;
                setTime();
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            case R.id.tv_apple_new_04:
                // Transport list picker; its result goes to apple_new_04.
                traffic_code = 1;
                initCustomOptionPicker();
                break;
            case R.id.tv_apple_new_05:
                time_code = 5;
                setTime();
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            case R.id.tv_apple_new_06:
                time_code = 6;
                setTime();
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            case R.id.tv_apple_new_07:
                showSelectDialog(2);
                break;
            case R.id.tv_apple_new_08:
                // Stay-length picker, filled from live_list; its result goes to apple_new_08.
                traffic_code = 2;
                initCustomOptionPicker();
                break;
            case R.id.tv_zj_new_01:
                // In-city pickup and drop-off use setTimeHost, which adds hour and minute wheels.
                time_code = 8;
                setTimeHost();
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            case R.id.tv_zj_new_03:
                time_code = 9;
                setTimeHost();
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            case R.id.apply_button:
                // The toast covers any one of the four being empty; postBaoming then checks the
                // rest of the form.
                name = editText1.getText().toString();
                units = editText2.getText().toString();
                email = editText3.getText().toString();
                phonenumber = editText4.getText().toString();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(units) && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(phonenumber)) {
                    postBaoming(name,units,email,phonenumber);
                } else {
                    Toast.makeText(ApplyActivity.this, "报名信息不可以为空", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }
    //提交报名
    private void postBaoming(String name, String units, String email, String phonenumber) {
        // Checks the form in screen order, showing a toast and returning at the first empty field,
        // so no request is sent. zj_code chooses between two payloads that share the contact and
        // event keys.
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // The in-city answer is required first, because it decides which block is checked below.
        if (apple_new_01.getText().toString().isEmpty()) {
            Toast.makeText(ApplyActivity.this, "请选择是否在京", Toast.LENGTH_LONG).show();
            return;
        }
        // Not in the city: arrival, departure, transport, pickup time, drop-off time and the room
        // answer are all required.
        if (zj_code == 0){
            if (apple_new_02.getText().toString().isEmpty()) {
                Toast.makeText(ApplyActivity.this, "请选择抵京时间", Toast.LENGTH_LONG).show();
                return;
            }
            if (apple_new_03.getText().toString().isEmpty()) {
                Toast.makeText(ApplyActivity.this, "请选择离京时间", Toast.LENGTH_LONG).show();
                return;
            }
            if (apple_new_04.getText().toString().isEmpty()) {
                Toast.makeText(ApplyActivity.this, "请选择交通方式", Toast.LENGTH_LONG).show();
                return;
            }
            if (apple_new_05.getText().toString().isEmpty()) {
                Toast.makeText(ApplyActivity.this, "请选择接车/机时间", Toast.LENGTH_LONG).show();
                return;
            }
            if (apple_new_06.getText().toString().isEmpty()) {
                Toast.makeText(ApplyActivity.this, "请选择送车/机时间", Toast.LENGTH_LONG).show();
                return;
            }
            if (apple_new_07.getText().toString().isEmpty()) {
                Toast.makeText(ApplyActivity.this, "请选择是否需要住宿", Toast.LENGTH_LONG).show();
                return;
            }
            // Stay length is required only after a yes to needing a room.
            if (zs_code == 1){
              if (apple_new_08.getText().toString().isEmpty()) {
                    Toast.makeText(ApplyActivity.this, "请选择住宿天数", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            map.put("email", email);
            map.put("mobile", phonenumber);
            map.put("name", name);
            map.put("workInfo", units);
            map.put("xshdId", "" + id);
            map.put("ifInBj", zj_code + "");
            // Date-only pickers give yyyy-MM-dd, so a midnight time is added to send a full
            // timestamp: a picked day becomes yyyy-MM-dd 00:00:00.
            map.put("arriveTime", apple_new_02.getText().toString() + " 00:00:00");
            map.put("leaveTime", apple_new_03.getText().toString() + " 00:00:00");
            map.put("frequency", apple_new_04.getText().toString());
            map.put("receiveTime", apple_new_05.getText().toString() + " 00:00:00");
            // Place fields go out empty here; only the in-city block sends typed places.
            map.put("receiveArea", "");
            map.put("takeOffTime", apple_new_06.getText().toString() + " 00:00:00");
            map.put("takeOffArea", "");
            map.put("ifNeedRoom", zs_code + "");
            // Only the exact text "1天" maps to "1"; any other text, including an empty field when
            // no room was requested, sends "2".
            if ("1天".equals(apple_new_08.getText().toString()))
                map.put("stayDays", "1");
            else map.put("stayDays", "2");

            // Remarks are optional and are sent as typed, even when empty.
            map.put("remarks", apple_new_09.getText().toString());
        }else {
            // In the city: pickup and drop-off time and place are required; the arrival, transport
            // and stay keys are left out of the map.
            if (zj_new_01.getText().toString().isEmpty()) {
                Toast.makeText(ApplyActivity.this, "请选择接车时间", Toast.LENGTH_LONG).show();
                return;
            }
            if (zj_new_02.getText().toString().isEmpty()) {
                Toast.makeText(ApplyActivity.this, "请选择接车地点", Toast.LENGTH_LONG).show();
                return;
            }
            if (zj_new_03.getText().toString().isEmpty()) {
                Toast.makeText(ApplyActivity.this, "请选择送车时间", Toast.LENGTH_LONG).show();
                return;
            }
            if (zj_new_04.getText().toString().isEmpty()) {
                Toast.makeText(ApplyActivity.this, "请选择送车地点", Toast.LENGTH_LONG).show();
                return;
            }
            map.put("email", email);
            map.put("mobile", phonenumber);
            map.put("name", name);
            map.put("workInfo", units);
            map.put("xshdId", "" + id);
            map.put("ifInBj", zj_code + "");
            // With zj_code at 1 these pickers produce yyyy-MM-dd HH:mm, so adding ":00" gives
            // seconds: a pick showing 14:30 is sent as 14:30:00.
            map.put("receiveTime", zj_new_01.getText().toString() + ":00");
            map.put("receiveArea", zj_new_02.getText().toString());
            map.put("takeOffTime", zj_new_03.getText().toString() + ":00");
            map.put("takeOffArea", zj_new_04.getText().toString());
            map.put("remarks", apple_new_09.getText().toString());

        }
        // Gson turns the string map into a flat JSON object, sent with a UTF-8 JSON content type.
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        //提交报名信息
        RxHttpUtils.createApi(ApiService.class)
                .postXsdtUser(body)
                .compose(Transformer.<BaseDataBean>switchSchedulers())
                .subscribe(new MyDataObsever<BaseDataBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Toast.makeText(ApplyActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    protected void onSuccess(BaseDataBean baseDataBean) {
                        // A 200 code shows the confirmation; any other code shows the server's own
                        // message.
                        if (baseDataBean.getCode() == 200){
                            Toast.makeText(ApplyActivity.this, "您已报名成功等待客服人员联系您！", Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(ApplyActivity.this, baseDataBean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    //是否在京 / 是否需要住宿 选择弹窗
    private void showSelectDialog(int code) {
        // Bottom-anchored yes/no sheet. Both click handlers capture code: 1 records the in-city
        // answer, any other value the room answer.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.dialog_select, null);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_select_title);
        // The view with id tv_dialog_message_false is the one that answers yes below, and
        // tv_dialog_message_strue answers no.
        TextView tv_determine = (TextView) inflate.findViewById(R.id.tv_dialog_message_false);
        TextView tv_close = (TextView) inflate.findViewById(R.id.tv_dialog_message_strue);
        if (code == 1) {
            tv_title.setText("是否在京");
        } else {
            tv_title.setText("是否需要住宿");
        }
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);    //此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);  //添加动画
        dialog.show();
        // Full screen width, with height fitted to the content.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  //设置宽高
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes to in-city shows the in-city block and hides the other one; app_new_layout
                // is shown on either answer, so it appears after the first choice.
                if (code == 1) {
                    zj_code = 1;
                    apple_new_01.setText("是");
                    if_zj.setVisibility(View.VISIBLE);
                    if_fzj.setVisibility(View.GONE);
                    app_new_layout.setVisibility(View.VISIBLE);
                } else {
                    // Yes to a room shows the stay-length row.
                    zs_code = 1;
                    apple_new_07.setText("是");
                    live_day.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No brings back the not-in-city block; text picked earlier in either block stays
                // in its view.
                if (code == 1) {
                    zj_code = 0;
                    apple_new_01.setText("否");
                    if_zj.setVisibility(View.GONE);
                    if_fzj.setVisibility(View.VISIBLE);
                    app_new_layout.setVisibility(View.VISIBLE);
                } else {
                    zs_code = 0;
                    apple_new_07.setText("否");
                    // No room hides the stay-length row, but a length picked earlier still sits in
                    // apple_new_08.
                    live_day.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }
        });


    }


    //时间选择器
    private void setTime() {
        // Builds a date-only picker whose range depends on time_code. Arrival and departure each
        // get a two-day window; pickup and drop-off get a wider window with a preset first day.
        // Calendar months here are zero-based, so the month argument 2 means the third month.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        if (time_code == 2){
            startDate.set(2021, 2, 27);
            endDate.set(2021, 2, 28);
        }else if (time_code == 3){
            startDate.set(2021, 2, 28);
            endDate.set(2021, 2, 29);
        }else if (time_code == 5 | time_code == 8){
            startDate.set(2021, 2, 1);
            endDate.set(2021, 3, 30);
            selectedDate.set(2021, 2, 27);
        }else if (time_code == 6 | time_code == 9){
            startDate.set(2021, 2, 1);
            endDate.set(2021, 3, 30);
            selectedDate.set(2021, 2, 28);
        }
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // time_code is read when the user confirms, not when the picker is built. onClick
                // sets it just before building, so it names the field that was tapped.
                switch (time_code) {
                    case 2:
                        // getTime formats by zj_code at the moment of selection, not by which
                        // picker is open.
                        apple_new_02.setText(getTime(date));
                        break;
                    case 3:
                        apple_new_03.setText(getTime(date));
                        break;
                    case 5:
                        apple_new_05.setText(getTime(date));
                        break;
                    case 6:
                        apple_new_06.setText(getTime(date));
                        break;
                    case 8:
                        zj_new_01.setText(getTime(date));
                        break;
                    case 9:
                        zj_new_03.setText(getTime(date));
                        break;
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "", "", "")//默认设置为年月日时分秒
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    private void setTimeHost(){
        // Uses the same ranges and callback as setTime; the hour and minute wheels and their
        // labels are the only difference. onClick calls it for codes 8 and 9.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        if (time_code == 2){
            startDate.set(2021, 2, 27);
            endDate.set(2021, 2, 28);
        }else if (time_code == 3){
            startDate.set(2021, 2, 28);
            endDate.set(2021, 2, 29);
        }else if (time_code == 5 | time_code == 8){
            startDate.set(2021, 2, 1);
            endDate.set(2021, 3, 30);
            selectedDate.set(2021, 2, 27);
        }else if (time_code == 6 | time_code == 9){
            startDate.set(2021, 2, 1);
            endDate.set(2021, 3, 30);
            selectedDate.set(2021, 2, 28);
        }
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                switch (time_code) {
                    case 2:
                        apple_new_02.setText(getTime(date));
                        break;
                    case 3:
                        apple_new_03.setText(getTime(date));
                        break;
                    case 5:
                        apple_new_05.setText(getTime(date));
                        break;
                    case 6:
                        apple_new_06.setText(getTime(date));
                        break;
                    case 8:
                        zj_new_01.setText(getTime(date));
                        break;
                    case 9:
                        zj_new_03.setText(getTime(date));
                        break;
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "")//默认设置为年月日时分秒
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    //交通方式 / 住宿天数 选择器
    private void initCustomOptionPicker() {
        // Builds a one-column list picker with a custom layout on each call. traffic_code, set by
        // onClick, chooses both the list given to setPicker and the field the selection writes;
        // options1 is the index into that same list.
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (traffic_code == 1) {
                    apple_new_04.setText(traffic_list.get(options1));
                } else {
                    apple_new_08.setText(live_list.get(options1));
                }
            }
        })
                .setLayoutRes(R.layout.layout_live_day, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout has its own buttons: close dismisses without a
                        // selection, and confirm calls returnData, which passes the current index
                        // to the listener above, then dismisses.
                        final TextView tv_close = (TextView) v.findViewById(R.id.tv_live_day_close);
                        final TextView tv_determine = (TextView) v.findViewById(R.id.tv_live_day_determine);
                        tv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // These handlers read the pvCustomOptions field, which holds the
                                // built picker by the time any button can be tapped.
                                pvCustomOptions.dismiss();
                            }
                        });
                        tv_determine.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .setOutSideCancelable(true)
                .setOutSideCancelable(false)
                .build();
        // The list is attached after build and must match the one the select listener indexes
        // into, which is why both check traffic_code.
        if (traffic_code == 1) {
            pvCustomOptions.setPicker(traffic_list);
        } else {
            pvCustomOptions.setPicker(live_list);
        }

        pvCustomOptions.show();
    }
    /**
     * Returns yyyy-MM-dd while zj_code is 0 and yyyy-MM-dd HH:mm once it is 1, in the device
     * locale. postBaoming relies on this when it adds " 00:00:00" or ":00".
     */
    private String getTime(Date date) {
        String format;
        if (zj_code == 0){
            format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
        }else {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
        }

        return format;
    }
}
