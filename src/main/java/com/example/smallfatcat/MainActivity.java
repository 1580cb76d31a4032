/*
 * Switches the main screen between three tab fragments in one container, driven by the tab buttons
 * or by any code through the static selectTab. onCreate first removes any fragments the system
 * restored, then shows tab 0. This keeps the fragments array and the fragment manager in step,
 * both starting empty. showTab hides the current tab's fragment and then either adds or shows the
 * new one, all in a single transaction. It then records the index in current, which every later
 * switch compares against and hides.
 */
package com.example.smallfatcat;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.smallfatcat.lt.base.BaseActivity;
import com.example.smallfatcat.lt.helper.ActivityStackManager;
import com.example.smallfatcat.lt.ui.fragment.ClassroomFragment;
import com.example.smallfatcat.lt.ui.fragment.PersonalInfoFragment;
import com.example.smallfatcat.zx.fragment.HomeFragment;

/**
 * Three tabs: 0 home, 1 classroom, 2 profile. Each tab's fragment is added on its first selection
 * and shown or hidden after that, so the fragments keep their views (and find them through this
 * activity).
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to the latest created activity so that selectTab can switch tabs without holding a
     * reference. Until onCreate has run it is null and selectTab does nothing.
     */
    private static MainActivity instance;
    /**
     * Slot i holds tab i's fragment once it has been added. A null slot means that tab was never
     * shown, so showTab adds it instead of showing it.
     */
    private final Fragment[] fragments = new Fragment[3];
    /**
     * -1 means no tab has been shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityStackManager.getInstance().onActivityCreated(this);
        instance = this;
        // Fragments that the system restored are dropped: each tab adds its own on first selection.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            restored.remove(fragment);
        }
        restored.commitNow();
        findViewById(R.id.main_tab_home).setOnClickListener(this);
        findViewById(R.id.main_tab_classroom).setOnClickListener(this);
        findViewById(R.id.main_tab_personal).setOnClickListener(this);
        showTab(0);
    }

    public static void selectTab(int index) {
        if (instance != null) {
            instance.showTab(index);
        }
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            if (index == 0) {
                fragments[index] = new HomeFragment(this);
            } else if (index == 1) {
                fragments[index] = new ClassroomFragment();
            } else {
                fragments[index] = new PersonalInfoFragment();
            }
            transaction.add(R.id.main_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commit only schedules the transaction, unlike the commitNow in onCreate. current is
        // still updated at once, so a repeated call for the same tab returns early even before the
        // transaction runs.
        transaction.commit();
        findViewById(R.id.main_title).setVisibility(index == 1 ? View.GONE : View.VISIBLE);
        current = index;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_home:
                showTab(0);
                break;
            case R.id.main_tab_classroom:
                showTab(1);
                break;
            case R.id.main_tab_personal:
                showTab(2);
                break;
            default:
                break;
        }
    }
}
