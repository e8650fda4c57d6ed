/*
 * Hosts a three-tab bottom bar whose tabs switch fragments inside one container. onCreate sets the
 * layout, hides the action bar, registers with ExitApplication, binds views, turns off swipe-back
 * and then builds the tabs. Each tab selection goes through change, which swaps the visible
 * fragment and updates which tab icon and label are drawn as selected. mCurrFragment is the state
 * shared between switches, so the fragment transactions depend on which fragment was shown last.
 * Back presses are handed to BaseUtils.onExit.
 */
package com.valsavia.cad.view.activity.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normedex.sdk.ui.BaseUtils;
import com.valsavia.cad.R;
import com.valsavia.cad.application.ExitApplication;
import com.valsavia.cad.dialog.UpdateDialog;
import com.valsavia.cad.entity.AppVersion;
import com.valsavia.cad.mvp.MVPBaseActivity;
import com.valsavia.cad.utils.UpdateUtil;
import com.valsavia.cad.view.fragment.AboutFragment;
import com.valsavia.cad.view.fragment.ZooFragment;
import com.valsavia.cad.view.fragment.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends MVPBaseActivity<MainContract.View, MainPresenter> implements MainContract.View {


    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.container)
    FrameLayout mContainer;

    /**
     * Each fragment is created once with the activity and reused, so tab switches hide and show
     * these same instances.
     */
    HomeFragment mHomeFragment = new HomeFragment();
    ZooFragment mZooFragment = new ZooFragment();
    AboutFragment mAboutFragment = new AboutFragment();

    /**
     * Tab order: index i here matches index i of draRes and textRes and the tab position passed to
     * change.
     */
    List<Fragment> fragments;

    private long mExitTime;

    /**
     * Icon selectors per tab; both arrays need at least as many entries as fragments, or
     * getTabView throws ArrayIndexOutOfBoundsException.
     */
    int[] draRes = {R.drawable.home_icon_selecter, R.drawable.find_icon_selecter, R.drawable.mine_icon_selecter};
    int[] textRes = {R.string.home, R.string.find, R.string.mine};    //tab内容
    private Fragment mCurrFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSupportActionBar().hide();

        ExitApplication.getInstance().addActivity(this);
        // Binding must come after setContentView so the ids can be found, and before initTab,
        // which uses mTabLayout.
        ButterKnife.bind(this);

        //去除滑动返回
        setSwipeBackEnable(false);
        initTab();
    }

    @SuppressLint("CheckResult")
    private void initTab() {

        fragments = new ArrayList<>();
        fragments.add(mHomeFragment);
        fragments.add(mZooFragment);
        fragments.add(mAboutFragment);

        // The listener is added before any tab exists: TabLayout selects the first tab added to an
        // empty layout, which fires onTabSelected and calls change(0) to show the home fragment.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                change(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < fragments.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(getTabView(i)));
        }
    }


    private View getTabView(int position) {
        // Inflated with no parent because the tab adopts it as its custom view; change later looks
        // up the icon and name views inside it.
        View view = LayoutInflater.from(this).inflate(R.layout.home_tab_item, null);

        ImageView icon = view.findViewById(R.id.icon);
        icon.setImageResource(draRes[position]);

        TextView name = view.findViewById(R.id.name);
        name.setText(textRes[position]);

        return view;
    }


    /**
     * Shows the fragment first, then marks only the tab at position as selected so the selector
     * drawables and text switch. Example: position 1 selects tab 1 and unselects tabs 0 and 2.
     */
    public void change(int position) {

        onTabItemSelected(position);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View view = mTabLayout.getTabAt(i).getCustomView();
            ImageView icon = view.findViewById(R.id.icon);
            icon.setSelected(i == position);
            TextView name = view.findViewById(R.id.name);
            name.setSelected(i == position);
        }
    }

    /**
     * tab页切换方法
     */
    private void onTabItemSelected(int index) {
        // The first switch uses replace; later switches add the fragment only if it is not yet
        // added, then hide the current one, so every fragment keeps its view and state.
        Fragment fragment = fragments.get(index);


        if (fragment != null) {
            if (mCurrFragment == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            } else {
                FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                if (!fragment.isAdded()) {
                    trx.add(R.id.container, fragment);
                }
                // Hide and show go in one transaction so the old and new fragments change
                // together.
                trx.hide(mCurrFragment).show(fragment).commit();
            }
            mCurrFragment = fragment;
        }
    }


    private void needUpdate(AppVersion appVersion) {
        if (appVersion == null) {
            return;
        }

        // Plain string comparison: any difference from the installed version name, older or newer,
        // opens the update dialog; a null appVersion returns without one.
        if (!TextUtils.equals(appVersion.getAppVersion(), UpdateUtil.getVersionName(this))) {
            UpdateDialog dialog = new UpdateDialog(this);
            dialog.setData(appVersion);
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish with BaseUtils.onExit.
        BaseUtils.onExit(this);
    }

}
