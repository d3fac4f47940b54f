/*
 * Hosts the local video browser: a drawer layout with a toolbar, a floating action button and one
 * content fragment, which can be a list, grid or directory fragment. Toolbar menu picks, FAB
 * clicks, back presses, activity results and "event_last_play_video" bus events all go to
 * whichever fragment is current. The drawer's three radio-group action providers either switch
 * fragments through loadFragment or re-sort through sortFile, which reads sort settings from
 * CommonPref. The public updateToolbar, setVideoSelectedCount and setFabPosition switch the
 * toolbar between browse and edit looks. onCreate runs initView before updateToolbar, because both
 * use the binding and the toolbar set up there.
 */
package com.dorritro.client.ui.localvideo

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.MenuItemCompat

import com.google.android.material.navigation.NavigationView
import com.dorritro.client.R
import com.dorritro.client.base.BaseActivity
import com.dorritro.client.common.utils.NavigationUtils
import com.dorritro.client.common.utils.PermissionUtils
import com.dorritro.client.constant.Constant
import com.dorritro.client.core.localvideo.utils.Sorter
import com.dorritro.client.databinding.ActivityMainBinding
import com.dorritro.client.ui.localvideo.fragment.CommonFragment
import com.dorritro.client.ui.localvideo.fragment.DriFragment
import com.dorritro.client.ui.localvideo.fragment.GridFragment
import com.dorritro.client.ui.localvideo.fragment.ListFragment
import com.dorritro.client.ui.localvideo.utils.Helper
import com.dorritro.client.ui.localvideo.widget.BaseRadioGroupActionProvider
import com.dorritro.client.ui.localvideo.widget.LayoutStyleActionProvider
import com.dorritro.client.ui.localvideo.widget.SortModeActionProvider
import com.dorritro.client.ui.localvideo.widget.SortTypeActionProvider
import com.dorritro.common.mLog.MLog
import com.dorritro.common.util.ConvertUtils
import com.dorritro.common.util.pref.AppPref
import com.dorritro.common.util.pref.CommonPref
import com.dorritro.core.flowbus.FlowBus
import com.dorritro.core.flowbus.annotation.Bus

import dagger.hilt.android.AndroidEntryPoint

/**
 * BaseActivity is named as the base, so Hilt_LocalVideoActivity sits between this class and
 * BaseActivity and performs the injection.
 */
@AndroidEntryPoint(BaseActivity::class)
class LocalVideoActivity : Hilt_LocalVideoActivity(), View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    private lateinit var binding: ActivityMainBinding
    /**
     * While true, onResume leaves the title and the FAB alone, so a selected-count title set by
     * setVideoSelectedCount survives returning to the screen.
     */
    private var editMode = false
    /**
     * Null only until initView's first loadFragment call, which is why every forwarding call uses
     * a safe call.
     */
    private var currentFragment: CommonFragment? = null
    /**
     * Overwritten in initView by the stored "layout_style" value, whose default is grid, so this
     * list default is never used for loading.
     */
    private var mLayoutStyle = Constant.LayoutStyle.STYLE_LIST
    private lateinit var mLayoutStyleAP: LayoutStyleActionProvider
    private lateinit var mSortTypeAP: SortTypeActionProvider
    /**
     * The three providers are assigned in initView; reading them before onCreate throws, since
     * they are lateinit.
     */
    private lateinit var mSortModeAP: SortModeActionProvider

    /**
     * Init a activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        updateToolbar(false)
        // On API 33 and above the STORAGE_13 list is checked and requested instead of STORAGE.
        val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.STORAGE_13
        } else {
            PermissionUtils.STORAGE
        }
        // A request is made only when at least one permission in the list is still denied.
        if (!hasPermissions(storagePermission)) {
            genStoragePermission(storagePermission)
        }
        // Registration is what lets FlowBus deliver tagged events to onLastPlayVideo.
        FlowBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // In edit mode the title shows the selection count and the FAB stays hidden, so both are
        // left as they are.
        if (!editMode) {
            binding.appBarMain.toolbar.setTitle(R.string.app_title)
            // The settings screen may have changed "enable_display_fbtn" meanwhile.
            binding.appBarMain.fab.visibility =
                if (AppPref.instance().getBooleanEx("enable_display_fbtn", true)) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main_activity, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The fragment sees every item first and its result is ignored; the return value always
        // comes from super.
        currentFragment?.onOptionsItemSelected(item)
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // A fragment returning true has consumed the press. Otherwise an open drawer is closed, or
        // else the app exits through Helper. With no current fragment nothing happens, since super
        // is never called.
        if (currentFragment != null && !currentFragment!!.onBackPressed()) {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawers()
            } else {
                Helper.getInstance().exitApp(currentFragment!!.requireActivity())
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Only the FAB is wired to this listener, in initView.
            R.id.fab -> {
                currentFragment?.clickFabBtn()
            }
        }
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // Toggles the style chooser; opening it collapses both sort rows so only one group is
            // expanded.
            R.id.drawer_list_style -> {
                val item = binding.navView.menu.findItem(R.id.drawer_list_style_choose)
                if (item.isVisible) {
                    item.isVisible = false
                } else {
                    item.isVisible = true
                    binding.navView.menu.findItem(R.id.drawer_list_sort_type).isVisible = false
                    binding.navView.menu.findItem(R.id.drawer_list_sort_mode).isVisible = false
                }
            }
            // Sort type and sort mode are flipped separately and stay in step because the style
            // branch hides both together; opening them hides the style chooser.
            R.id.drawer_list_sort -> {
                val item = binding.navView.menu.findItem(R.id.drawer_list_sort_type)
                if (item.isVisible) {
                    item.isVisible = false
                } else {
                    item.isVisible = true
                    binding.navView.menu.findItem(R.id.drawer_list_style_choose).isVisible = false
                }
                val sortModeItem = binding.navView.menu.findItem(R.id.drawer_list_sort_mode)
                if (sortModeItem.isVisible) {
                    sortModeItem.isVisible = false
                } else {
                    sortModeItem.isVisible = true
                }
            }
            // Each remaining entry opens another screen and closes the drawer.
            R.id.drawer_playlist_manage -> {
                NavigationUtils.toPlayListManageActivity(this)
                binding.drawerLayout.closeDrawers()
            }
            R.id.drawer_add_stream -> {
                NavigationUtils.toAddNetworkStreamActivity(this)
                binding.drawerLayout.closeDrawers()
            }
            R.id.drawer_suggest -> {
                NavigationUtils.toFeedbackActivity(this)
                binding.drawerLayout.closeDrawers()
            }
            R.id.drawer_about -> {
                NavigationUtils.toAboutUsActivity(this)
                binding.drawerLayout.closeDrawers()
            }
            R.id.drawer_setting -> {
                NavigationUtils.toPreferenceActivity(this)
                binding.drawerLayout.closeDrawers()
            }
        }
        // Unchecking keeps the drawer from highlighting the last tapped entry; returning true
        // marks the event handled.
        menuItem.isChecked = false
        return true
    }

    /**
     * Stops at the first denied permission; an empty list yields true.
     */
    private fun hasPermissions(permissions: List<String>): Boolean {
        for (per in permissions) {
            if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * When access is granted, the current fragment refreshes so it loads content it could not read
     * before. The other two overrides only defer to super.
     */
    private fun genStoragePermission(permissions: ArrayList<String>) {
        PermissionUtils.request(this, permissions, object : PermissionUtils.Callback() {
            override fun onGranted() {
                MLog.info(this, "genStoragePermission onGranted")
                currentFragment?.onRefresh()
            }

            override fun onTipsDialogDismiss(toSetting: Boolean) {
                super.onTipsDialogDismiss(toSetting)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
            }
        })
    }

    private fun initView() {
        setSupportActionBar(binding.appBarMain.toolbar)
        var item = binding.navView.menu.findItem(R.id.drawer_list_style_choose)
        // The cast throws if the menu item has no action provider or one of another type.
        mLayoutStyleAP = MenuItemCompat.getActionProvider(item) as LayoutStyleActionProvider
        mLayoutStyleAP.onClickListener = object : BaseRadioGroupActionProvider.OnClickListener {
            override fun onClick(what: Int) {
                // The chosen value is passed straight to loadFragment as the fragment id.
                loadFragment(what)
            }
        }
        item = binding.navView.menu.findItem(R.id.drawer_list_sort_type)
        mSortTypeAP = MenuItemCompat.getActionProvider(item) as SortTypeActionProvider
        mSortTypeAP.onClickListener = object : BaseRadioGroupActionProvider.OnClickListener {
            override fun onClick(what: Int) {
                // Both sort providers go through sortFile, which rereads the stored sort type and
                // order.
                sortFile()
            }
        }
        item = binding.navView.menu.findItem(R.id.drawer_list_sort_mode)
        mSortModeAP = MenuItemCompat.getActionProvider(item) as SortModeActionProvider
        mSortModeAP.onClickListener = object : BaseRadioGroupActionProvider.OnClickListener {
            override fun onClick(what: Int) {
                sortFile()
            }
        }
        if (!AppPref.instance().getBooleanEx("enable_display_fbtn", true)) {
            binding.appBarMain.fab.visibility = View.GONE
        }
        // This read, not the field default, decides the first fragment shown.
        mLayoutStyle = CommonPref.instance().getInt("layout_style", Constant.LayoutStyle.STYLE_GRID)
        loadFragment(mLayoutStyle)
        // Counted on every initView call, including recreation; on a first launch the default 1 is
        // read and 2 is stored.
        val useTimes = CommonPref.instance().getInt("user_use_times", 1)
        CommonPref.instance().putInt("user_use_times", useTimes + 1)
        binding.navView.setNavigationItemSelectedListener(this)
        // Same fragment-first check as onBackPressed, but an unconsumed tap opens the drawer
        // instead of exiting.
        binding.appBarMain.toolbar.setNavigationOnClickListener {
            if (currentFragment != null && !currentFragment!!.onBackPressed()) {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawers()
                } else {
                    binding.drawerLayout.openDrawer(GravityCompat.START)
                }
            }
        }
        binding.appBarMain.fab.setOnClickListener(this)
    }

    /**
     * When unset, the sort type falls back to SORT_SMART and the mode flag to true.
     */
    fun sortFile() {
        currentFragment?.sortFile(
                CommonPref.instance().getInt("sort_type", Sorter.SORT_SMART),
                CommonPref.instance().getBoolean("sort_mode", true)
        )
    }

    /**
     * The flag is stored for onResume. Clearing before each inflateMenu avoids duplicate items,
     * since inflation appends. Leaving edit mode shows the FAB only if the preference allows;
     * otherwise its visibility is left unchanged.
     */
    fun updateToolbar(editMode: Boolean) {
        this.editMode = editMode
        if (editMode) {
            binding.appBarMain.toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp)
            binding.appBarMain.toolbar.menu.clear()
            binding.appBarMain.toolbar.inflateMenu(R.menu.menu_edit_video)
            binding.appBarMain.fab.visibility = View.GONE
        } else {
            binding.appBarMain.toolbar.menu.clear()
            binding.appBarMain.toolbar.setNavigationIcon(R.mipmap.ic_drawer_home)
            binding.appBarMain.toolbar.setTitle(R.string.app_title)
            binding.appBarMain.toolbar.inflateMenu(R.menu.menu_main_activity)
            if (AppPref.instance().getBooleanEx("enable_display_fbtn", true)) {
                binding.appBarMain.fab.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The count before the slash is colored: for 3 of 10 the text is "3/10" and the span covers
     * index 0 up to the slash at index 1, so only "3" is colored.
     */
    fun setVideoSelectedCount(total: Int, selected: Int) {
        val videoSelectedCount: CharSequence = "$selected/$total"
        val splitePos = videoSelectedCount.indexOf("/")
        val videoSelectedCountSp = SpannableString(videoSelectedCount)
        videoSelectedCountSp.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_yellow_ligtht)), 0, splitePos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.appBarMain.toolbar.title = videoSelectedCountSp
    }

    /**
     * offsetBottom is in dp and converted to pixels; the params are set back on the FAB so the new
     * margin is applied.
     */
    fun setFabPosition(offsetBottom: Float) {
        val lp = (binding.appBarMain.fab.layoutParams) as CoordinatorLayout.LayoutParams
        lp.bottomMargin = ConvertUtils.dp2px(offsetBottom)
        binding.appBarMain.fab.layoutParams = lp
    }

    /**
     * The fragment is first looked up by tag, so one the fragment manager already holds, for
     * example after recreation, is reused rather than added twice.
     */
    private fun loadFragment(id: Int) {
        MLog.info(this, "loadFragment id=$id")
        val currTag = getFragmentTag(id)
        var currF = supportFragmentManager.findFragmentByTag(currTag)
        if (currF == null) {
            currF = createFragment(id)
        }
        // Reselecting the current, already added fragment does nothing.
        if (currF === currentFragment) {
            if (currF!!.isAdded) {
                return
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (currentFragment != null && currentFragment!!.isAdded) {
            transaction.hide(currentFragment!!)
        }
        if (currF.isAdded) {
            transaction.show(currF)
        } else {
            transaction.add(R.id.nav_host_fragment_content_main, currF, currTag)
        }
        // Runs the transaction at once so currentFragment is right for the next call, and is
        // allowed even after the state is saved.
        transaction.commitNowAllowingStateLoss()
        // Whatever fragment the tag lookup returns must be a CommonFragment, or this cast throws.
        currentFragment = currF as CommonFragment
    }

    private fun getFragmentTag(which: Int): String {
        // An id of 2 gives "tag-2".
        return "tag-$which"
    }

    private fun createFragment(id: Int): CommonFragment {
        return when (id) {
            Constant.LayoutStyle.STYLE_LIST -> ListFragment.newInstance()
            Constant.LayoutStyle.STYLE_GRID -> GridFragment.newInstance()
            // Any unknown id falls back to a grid fragment, yet it is still tagged with the
            // unknown id.
            Constant.LayoutStyle.STYLE_DIR -> DriFragment.newInstance()
            else -> GridFragment.newInstance()
        }
    }

    @Bus(tag = "event_last_play_video")
    fun onLastPlayVideo(videoID: String) {
        currentFragment?.setLastPlayVideo(videoID)
    }

    /**
     * Called when an activity you launched exits,
     * giving you the requestCode you started it with,
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the current fragment receives the result, after the activity's own handling in
        // super.
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
