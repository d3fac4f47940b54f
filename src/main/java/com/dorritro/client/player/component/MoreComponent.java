/*
 * Shows a side panel dialog anchored to the top right, 280dp wide and screen-height tall. Inside
 * is a ViewPager with two tabs, play list and setting, served by TabPagerAdapter and labelled by a
 * sliding tab strip. The views are bound through MoreComponent_ViewBinding. The close button and a
 * touch outside the panel both dismiss it.
 */
package com.dorritro.client.player.component;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.android.player.R;
import com.dorritro.client.base.mvp.Presenter;
import com.dorritro.client.base.template.component.BaseDialogComponent;
import com.dorritro.client.base.template.component.Component;
import com.dorritro.client.common.ui.PagerSlidingTabStrip;
import com.dorritro.client.player.callback.PlayerCallback;
import com.dorritro.client.player.component.listener.ComponentListener;
import com.dorritro.client.player.component.presenter.MorePresenter;
import com.dorritro.framework.utils.DensityUtils;
import com.dorritro.framework.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreComponent extends BaseDialogComponent implements Component, PlayerCallback, ComponentListener {
    /**
     * These fields are package-visible so the binding class can assign them directly.
     */
    @BindView(R.id.sliding_strip) PagerSlidingTabStrip slidingTabStrip;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.iv_close) ImageView close;

    private TabPagerAdapter pagerAdapter;
    private View rootView;

    /**
     * Pairs a tab title with the fragment shown on that page. As a non-static inner class it also
     * references its MoreComponent.
     */
    public class TabItem {
        CharSequence title;
        Fragment fragment;

        public TabItem(CharSequence title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }

    /**
     * Serves pages from the tabs list by position. Each position indexes both the fragment and the
     * title, so the list order is the tab order.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        List<TabItem> tabs = new ArrayList<>();


        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * A null list leaves the current tabs as they are. Otherwise the contents are replaced,
         * but the pager is not notified, so this is called before setAdapter.
         */
        public void setTabs(List<TabItem> list) {
            if (list != null) {
                tabs.clear();
                tabs.addAll(list);
            }
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built fragment instance for the page rather than creating a new one
            // on each call.
            return tabs.get(position).fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        /**
         * Left empty, so page state saved by FragmentStatePagerAdapter is not reapplied; pages
         * always come from the tabs list.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.component_play_more, container, false);
        return rootView;
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // The child fragment manager nests the tab fragments inside this dialog component's
        // fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // An anonymous ArrayList subclass fills the two tabs in its initializer; play list is
        // position 0 and setting is position 1.
        pagerAdapter.setTabs(new ArrayList<TabItem>() {
            {
                add(new TabItem(getString(R.string.tab_play_list), new PlayListComponent()));
                add(new TabItem(getString(R.string.tab_setting), new SettingComponent()));
            }
        });
        viewPager.setAdapter(pagerAdapter);
        // With two tabs the limit is 2 - 1 = 1, so the page beside the visible one stays alive and
        // both tabs keep their state while swiping.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        slidingTabStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });

        // The normal tab text is white, and the pressed text is an opaque ARGB colour.
        slidingTabStrip.setTabTextColor(Color.WHITE);
        slidingTabStrip.setPressTextColor(0xFF00B3FE);
    }

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    protected MorePresenter newPresenter() {
        return new MorePresenter();
    }

    @Override
    public int getDialogHeight() {
        return 200;
    }

    /**
     * Only iv_close is handled; the binding class routes its clicks here through a debouncing
     * listener.
     */
    @OnClick({R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog window is styled here; requestWindowFeature must run before the dialog's
        // content is set.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.common_color_transparent);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        // Without the dim flag, the content behind the panel stays fully visible.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Right|top gravity pins the panel to the right edge, starting at the top.
        dialog.getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // These attribute values overwrite the MATCH_PARENT size set just above, giving a 280dp
        // wide panel as tall as the screen.
        lp.width = DensityUtils.dpToPx(280.0F);
        lp.height = ScreenUtils.getScreenHeight();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
