/*
 * Main local-video screen with a toolbar, a navigation drawer and a floating button. One of three
 * video fragments fills the content area. Drawer entries either start other screens or expand
 * radio-group action providers. Those providers switch the layout style, re-sort the list, or
 * restart the activity for a new theme. currentFragment is the shared state: back presses, toolbar
 * items, activity results, sorting and the floating button all go to it. initViews runs from
 * onCreate after super.onCreate, so the bound views must exist by then.
 */
package com.dorritro.client.localvideo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dorritro.android.player.R;
import com.dorritro.annotation.NotifyHandler;
import com.dorritro.client.base.mvp.BaseMvpActivity;
import com.dorritro.client.base.mvp.Presenter;
import com.dorritro.client.common.utils.PlayerLauncher;
import com.dorritro.client.localvideo.helper.ExitHelper;
import com.dorritro.client.localvideo.presenter.LocalVideoPresenter;
import com.dorritro.client.localvideo.view.BaseVideoFragment;
import com.dorritro.client.localvideo.view.CardVideoFragment;
import com.dorritro.client.localvideo.view.DriFragment;
import com.dorritro.client.localvideo.view.ListVideoFragment;
import com.dorritro.client.localvideo.view.LocalVideoView;
import com.dorritro.client.localvideo.widget.BaseRadioGroupActionProvider;
import com.dorritro.client.localvideo.widget.LayoutStyleActionProvider;
import com.dorritro.client.localvideo.widget.SortModeActionProvider;
import com.dorritro.client.localvideo.widget.SortTypeActionProvider;
import com.dorritro.client.localvideo.widget.ThemStyleActionProvider;
import com.dorritro.core.localvideo.ILocalVideoNotify;
import com.dorritro.framework.log.Logger;
import com.dorritro.framework.prefs.PreferenceHelper;
import com.dorritro.framework.utils.DensityUtils;
import com.dorritro.framework.utils.DeviceUtils;

public class LocalVideoActivity extends BaseMvpActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, LocalVideoView {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;//工具条

    @BindView(R.id.drawerlayout)
    public DrawerLayout mDrawerLayout;//抽屉

    @BindView(R.id.navigationview)
    public NavigationView mNavigationView;//菜单项

    @BindView(R.id.fab_goto_play)
    public FloatingActionButton mFabBtn;//悬浮的播放按钮

    private LayoutStyleActionProvider layoutStyleProvider;
    private SortTypeActionProvider sortTypeProvider;
    private SortModeActionProvider sortModeProvider;
    /**
     * The fragment currently shown; it stays null until the first loadFragment.
     */
    private BaseVideoFragment currentFragment;
    private boolean isTablet = false;
    /**
     * Layout id passed to loadFragment: 0 list, 1 card, 2 DriFragment; tablets always use 1.
     */
    private int layoutStyle = 0;

    /**
     * Fragments are cached in the fragment manager under "tag-<id>" and hidden rather than
     * removed. For example, switching from 0 to 1 hides "tag-0" and adds "tag-1", and switching
     * back shows "tag-0" again.
     */
    private void loadFragment(int id) {

        Logger.info("LocalVideoActivity", "loadFragment id=" + id);

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag(id));

        if (fragment == null) {

            fragment = createFragment(id);
        }

        // Asking for the fragment already on screen does nothing.
        if (fragment == currentFragment && currentFragment.isAdded()) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (currentFragment != null && currentFragment.isAdded()) {

            transaction.hide(currentFragment);
        }

        if (fragment.isAdded()) {

            transaction.show(fragment);

        } else {

            transaction.add(R.id.fl_content, fragment, fragmentTag(id));
        }

        // The commit runs at once, so isAdded and currentFragment agree right after this call.
        // State loss is allowed, so a switch made after the state was saved is not restored.
        transaction.commitNowAllowingStateLoss();

        // The cast holds because createFragment only builds BaseVideoFragment subclasses.
        currentFragment = (BaseVideoFragment) fragment;

    }

    @NonNull
    private String fragmentTag(int id) {

        return "tag-" + id;
    }

    /**
     * Unknown ids fall back to the list fragment, but loadFragment still tags it with that id. For
     * example, id 5 gives a second list fragment under "tag-5", separate from "tag-0".
     */
    private Fragment createFragment(int id) {

        BaseVideoFragment fragment = null;

        Logger.info("LocalVideoActivity", "createFragment id=" + id);

        switch (id) {
            case 0:
                fragment = new ListVideoFragment();
                break;
            case 1:
                fragment = new CardVideoFragment();
                break;
            case 2:
                fragment = new DriFragment();
                break;
            default:
                fragment = new ListVideoFragment();
                break;
        }

        return fragment;
    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        mNavigationView.setNavigationItemSelectedListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果侧滑抽屉已经打开，则先关闭侧滑抽屉
                if (currentFragment != null && !currentFragment.handleBack()) {
                    // The drawer is toggled only when the current fragment does not consume the
                    // tap; with no fragment loaded, the tap does nothing.
                    if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                        mDrawerLayout.closeDrawers();
                    } else {
                        mDrawerLayout.openDrawer(Gravity.LEFT);
                    }
                }
            }
        });

        mFabBtn.setOnClickListener(this);
        // The layout-style group reports its checked value as a fragment id, which goes straight
        // to loadFragment.
        layoutStyleProvider = (LayoutStyleActionProvider) MenuItemCompat.getActionProvider(mNavigationView.getMenu().findItem(R.id.drawer_list_style_choose));
        layoutStyleProvider.setOnCheckedChangeListener(new BaseRadioGroupActionProvider.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int what) {
                loadFragment(what);
            }
        });

        // Sort callbacks ignore the value they receive; refreshSortedList reads the sort settings
        // back from app prefs instead.
        sortTypeProvider = (SortTypeActionProvider) MenuItemCompat.getActionProvider(mNavigationView.getMenu().findItem((R.id.drawer_list_sort_type)));
        sortTypeProvider.setOnCheckedChangeListener(new BaseRadioGroupActionProvider.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int what) {
                refreshSortedList();
            }
        });

        sortModeProvider = (SortModeActionProvider) MenuItemCompat.getActionProvider(mNavigationView.getMenu().findItem(R.id.drawer_list_sort_mode));
        sortModeProvider.setOnCheckedChangeListener(new BaseRadioGroupActionProvider.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int what) {
                refreshSortedList();
            }
        });
        // A theme change finishes this activity and starts a new one so the new theme takes
        // effect.
        ThemStyleActionProvider themStyleActionProvider = (ThemStyleActionProvider) MenuItemCompat.getActionProvider(mNavigationView.getMenu().findItem(R.id.drawer_them_style));
        themStyleActionProvider.setOnCheckedChangeListener(new BaseRadioGroupActionProvider.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int what) {
                Logger.info("LocalVideoActivity", "ThemAP what=" + what);
                finish();
                PlayerLauncher.startLocalVideoActivity(LocalVideoActivity.this);
            }
        });

        // The setting defaults to showing the floating button.
        if (!PreferenceHelper.getInstance().getSettingPrefs().getBoolean("enable_display_fbtn", true)) {
            mFabBtn.setVisibility(View.GONE);
        }

        isTablet = DeviceUtils.isTablet(this);
        // On tablets the saved layout_style is overridden with the card layout, rotation follows
        // the sensor, and the layout-style entry is hidden so it cannot be changed.
        layoutStyle = PreferenceHelper.getInstance().getAppPrefs().getInt("layout_style", 0);
        if (isTablet) {
            layoutStyle = 1;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            mNavigationView.getMenu().findItem(R.id.drawer_list_style).setVisible(false);
        }

        loadFragment(layoutStyle);

        // The launch counter starts from 1 when it is missing, so the first launch stores 2.
        int useTimes = PreferenceHelper.getInstance().getAppPrefs().getInt("user_use_times", 1);
        PreferenceHelper.getInstance().getAppPrefs().putInt("user_use_times", useTimes + 1);
    }


    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_local_video);
    }

    /**
     * This expects the floating button's parent to give it RelativeLayout params; other params
     * fail the cast.
     */
    public void setFabBottomMargin(int dp) {
        if (mFabBtn != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFabBtn.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dip2px(dp);
            mFabBtn.setLayoutParams(layoutParams);
        }
    }

    /**
     * Edit mode swaps in a back arrow and the edit menu and hides the floating button. Leaving
     * edit mode restores the drawer icon, title and main menu, and shows the button only if the
     * setting allows it.
     */
    public void switchEditMode(boolean isInEditMode) {

        if (isInEditMode) {
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            mToolbar.getMenu().clear();
            mToolbar.inflateMenu(R.menu.menu_edit_video);
            mFabBtn.setVisibility(View.GONE);
        } else {
            mToolbar.getMenu().clear();
            mToolbar.setNavigationIcon(R.drawable.ic_drawer_home);
            mToolbar.setTitle(R.string.app_title);
            mToolbar.inflateMenu(R.menu.menu_main_activity);

            if (PreferenceHelper.getInstance().getSettingPrefs().getBoolean("enable_display_fbtn", true))
                mFabBtn.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The selected count is coloured: with count 10 and selected 3 the title is "3/10", and
     * keyIndex 1 colours just "3".
     */
    public void setCountTitle(int count, int selected) {
        String titleStr = "" + selected + "/" + count;
        int keyIndex = titleStr.indexOf("/");
        SpannableString spannableString = new SpannableString(titleStr);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_yellow_ligtht)), 0, keyIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mToolbar.setTitle(spannableString);
    }

    /**
     * 创建新的Presenter
     */
    protected LocalVideoPresenter newPresenter() {
        return new LocalVideoPresenter();
    }

    /**
     * 是否显示FbT
     *
     * @param show
     */
    @NotifyHandler(notifyClass = ILocalVideoNotify.class)
    public void onShowFabChanged(boolean show) {
        // Called through the ILocalVideoNotify notification. It sets visibility directly and
        // ignores the enable_display_fbtn setting.
        Logger.info("LocalVideoActivity", "onShowFbt show= " + show);
        if (mFabBtn != null) {
            mFabBtn.setVisibility(show ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * Defaults are sort type 2 in forward order; the call does nothing until a fragment is loaded.
     */
    public void refreshSortedList() {
        int type = PreferenceHelper.getInstance().getAppPrefs().getInt("sort_type", 2);
        boolean reverse = PreferenceHelper.getInstance().getAppPrefs().getBoolean("sort_mode", false);
        if (currentFragment != null) {
            currentFragment.sort(type, reverse);
        }
    }

    public boolean isTablet() {
        return isTablet;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the current fragment and are dropped if none is loaded.
        Logger.info("LocalVideoActivity", " onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {

        // Back goes first to the fragment, then closes an open drawer, and only then lets
        // ExitHelper decide about leaving. With no fragment loaded, back does nothing.
        if (currentFragment != null && !currentFragment.handleBack()) {
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.closeDrawers();
            } else {
                ExitHelper.getInstance().onBackPressed(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_goto_play://回到最后一次播放的页面
                if (currentFragment != null) {
                    // The floating button reopens whatever the current fragment tracks as last
                    // played.
                    currentFragment.gotoLastPlayed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.info("LocalVideoActivity", "onConfigurationChanged()");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // switchEditMode later clears and re-inflates the toolbar menu directly, without going
        // through this callback.
        getMenuInflater().inflate(R.menu.menu_main_activity, menu);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Screen-launching items close the drawer. Group headers toggle their own action-provider
        // items and hide the other groups' items, so that opening one group collapses the rest.
        switch (menuItem.getItemId()) {
            case R.id.drawer_about:
                PlayerLauncher.startAboutActivity(this);
                mDrawerLayout.closeDrawers();

                break;
            case R.id.drawer_setting:
                PlayerLauncher.startSettingActivity(this);
                mDrawerLayout.closeDrawers();

                break;
            case R.id.drawer_suggest:
                PlayerLauncher.startFeedbackActivity(this);
                mDrawerLayout.closeDrawers();

                break;
            case R.id.drawer_add_stream:
                PlayerLauncher.startAddNetworkStreamActivity(this);
                mDrawerLayout.closeDrawers();
                break;
            case R.id.drawer_list_style:

                MenuItem choose = mNavigationView.getMenu().findItem(R.id.drawer_list_style_choose);
                if (choose.isVisible()) {
                    choose.setVisible(false);
                } else {
                    choose.setVisible(true);
                    mNavigationView.getMenu().findItem(R.id.drawer_list_sort_type).setVisible(false);
                    mNavigationView.getMenu().findItem(R.id.drawer_list_sort_mode).setVisible(false);
                    mNavigationView.getMenu().findItem(R.id.drawer_them_style).setVisible(false);
                }
                break;
            // The sort header toggles the type and mode items independently of each other, so it
            // relies on both starting in the same state.
            case R.id.drawer_list_sort:
                MenuItem typeSort = mNavigationView.getMenu().findItem(R.id.drawer_list_sort_type);
                if (typeSort.isVisible()) {
                    typeSort.setVisible(false);
                } else {
                    typeSort.setVisible(true);
                    mNavigationView.getMenu().findItem(R.id.drawer_list_style_choose).setVisible(false);
                    mNavigationView.getMenu().findItem(R.id.drawer_them_style).setVisible(false);
                }
                //有点击排序控件
                MenuItem modeSort = mNavigationView.getMenu().findItem(R.id.drawer_list_sort_mode);

                if (modeSort.isVisible()) {
                    modeSort.setVisible(false);
                } else {
                    modeSort.setVisible(true);
                }
                break;
            case R.id.drawer_them:
                MenuItem themStyle = mNavigationView.getMenu().findItem(R.id.drawer_them_style);
                if (themStyle.isVisible()) {
                    themStyle.setVisible(false);
                } else {
                    themStyle.setVisible(true);
                    mNavigationView.getMenu().findItem(R.id.drawer_list_style_choose).setVisible(false);
                    mNavigationView.getMenu().findItem(R.id.drawer_list_sort_type).setVisible(false);
                    mNavigationView.getMenu().findItem(R.id.drawer_list_sort_mode).setVisible(false);
                }
                break;
            default:
                break;
        }
        // Unchecking keeps header items from staying highlighted. Returning true marks every item
        // as handled, including unknown ones.
        menuItem.setChecked(false);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The fragment sees every toolbar item first. Its return value is ignored, so super
        // handling always runs too.
        if (currentFragment != null) {
            currentFragment.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
