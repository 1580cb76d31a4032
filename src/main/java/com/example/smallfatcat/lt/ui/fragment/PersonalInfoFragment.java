/*
 * Builds the profile page, where the score, credit hint and user name come from SPUtils storage
 * and a set of entries opens the exchange list, credit list, agreement, about, settings, news and
 * medal screens. initView binds views from the host activity and registers this fragment as the
 * click listener for each of them. initData fills the texts once, and onResume refills them on
 * each return. onResume also checks for a stored token to show or hide the credit panel and
 * reattach the settings block under it or under the title bar. The share entry only requests
 * storage permissions.
 */
package com.example.smallfatcat.lt.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.helper.SPUtils;
import com.example.smallfatcat.lt.ui.act.AboutWeActivity;
import com.example.smallfatcat.lt.ui.act.AgreementActivity;
import com.example.smallfatcat.lt.ui.act.AnnouncementActiviy;
import com.example.smallfatcat.lt.ui.act.CreditListActivity;
import com.example.smallfatcat.lt.ui.act.ExchangeListActivity;
import com.example.smallfatcat.lt.ui.act.InfoIntegralAvtivity;
import com.example.smallfatcat.lt.ui.act.LoginActivity;
import com.example.smallfatcat.lt.ui.act.SettingActivity;

public class PersonalInfoFragment extends Fragment implements View.OnClickListener {
    private ImageView my_medal;
    private TextView credit_current;
    private TextView tv_score;
    private TextView user_name;
    private RelativeLayout title_layout;
    private LinearLayout setting_layout;
    private RelativeLayout credit_info;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personallnfo, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here, not only in initData, lets a score or name saved by another screen,
        // such as after login, appear when the user comes back; with nothing stored the score
        // shows "0".
        tv_score.setText(SPUtils.get("score", 0).toString());
        credit_current.setText("当前" + SPUtils.get("score", 0).toString() + "学分，再做任务可升级获取等级大礼");
        user_name.setText(SPUtils.get("user_name", "登录").toString());
        // An empty token counts as logged out, and any non-empty stored value counts as logged in.
        if (!"".equals(SPUtils.get("token", ""))) {
            credit_info.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) setting_layout.getLayoutParams();
            // Passing 0 as the anchor clears ALIGN_PARENT_BOTTOM, so the block is no longer pinned
            // to the bottom and follows the BELOW rule instead.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
            // RelativeLayout keeps one anchor per rule, so this BELOW replaces any earlier one,
            // and logging out later sets it back to title_layout rather than adding a second rule.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.my_credit_info);
        } else {
            credit_info.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) setting_layout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.title_layout);
        }

    }

    private void initView() {
        // Each lookup goes through the host activity's view hierarchy, not the view returned by
        // onCreateView.
        my_medal = getActivity().findViewById(R.id.iv_my_medal);
        ImageView settingView = getActivity().findViewById(R.id.iv_setting);
        ImageView newsView = getActivity().findViewById(R.id.iv_news);
        credit_current = getActivity().findViewById(R.id.tv_credit_current);
        title_layout = getActivity().findViewById(R.id.title_layout);
        credit_info = getActivity().findViewById(R.id.my_credit_info);
        setting_layout = getActivity().findViewById(R.id.ll_setting_layout);
        LinearLayout myLayout1 = getActivity().findViewById(R.id.ll_my_01);
        LinearLayout myLayout2 = getActivity().findViewById(R.id.ll_my_02);
        LinearLayout myLayout3 = getActivity().findViewById(R.id.ll_my_03);
        LinearLayout myLayout4 = getActivity().findViewById(R.id.ll_my_04);
        LinearLayout myLayout5 = getActivity().findViewById(R.id.ll_my_05);
        LinearLayout titleNameLayout = getActivity().findViewById(R.id.ll_title_name);
        tv_score = getActivity().findViewById(R.id.tv_score);
        user_name = getActivity().findViewById(R.id.tv_user_name);
        // Each of these clickables is routed to the single onClick below, which switches on the
        // view id.
        user_name.setOnClickListener(this);
        settingView.setOnClickListener(this);
        newsView.setOnClickListener(this);
        my_medal.setOnClickListener(this);
        myLayout1.setOnClickListener(this);
        myLayout2.setOnClickListener(this);
        myLayout3.setOnClickListener(this);
        myLayout4.setOnClickListener(this);
        myLayout5.setOnClickListener(this);
        titleNameLayout.setOnClickListener(this);

    }

    private void initData() {
        // These are the same values onResume sets; the default "登录" (Log in) doubles as the prompt
        // when no user name is stored.
        tv_score.setText(SPUtils.get("score", 0).toString());
        credit_current.setText("当前" + SPUtils.get("score", 0).toString() + "学分，再做任务可升级获取等级大礼");
        user_name.setText(SPUtils.get("user_name", "登录").toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_my_medal:
                startActivity(new Intent(getActivity(), InfoIntegralAvtivity.class));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_my_01:
                startActivity(new Intent(getActivity(), ExchangeListActivity.class));
                break;
            case R.id.ll_my_02:
                startActivity(new Intent(getActivity(), CreditListActivity.class));
                break;
            case R.id.ll_my_03:
                shareContent();
                break;
            case R.id.ll_my_04:
                startActivity(new Intent(getActivity(), AgreementActivity.class));
                break;
            case R.id.ll_my_05:
                startActivity(new Intent(getActivity(), AboutWeActivity.class));
                break;
            case R.id.iv_news:
                startActivity(new Intent(getActivity(), AnnouncementActiviy.class));
                break;
            case R.id.ll_title_name:
                // Taps on the title name are consumed with no action.
                break;
            case R.id.tv_user_name:
                //登录功能
                if (SPUtils.get("token", "").equals("")) {//是否登录
                    // Once a token exists, tapping the name does nothing.
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            default:
                break;
        }
    }

    private void shareContent() {
        // Runtime permissions exist only from API 23, so on older versions nothing is requested
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // 123 is the request code handed back to onRequestPermissionsResult.
            requestPermissions(permissions, 123);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code is logged, for example "123", and the grant results are not read,
        // so a denial and a grant lead to the same outcome.
        Log.e("分享权限", requestCode + "");
    }
}
