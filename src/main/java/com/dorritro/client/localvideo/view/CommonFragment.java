/*
 * Shows the local video list supplied by LocalVideoPresenter2 through VideoListView callbacks and
 * keeps it in a MultiTypeAdapter whose items are cast to VideoInfo everywhere. Outside edit mode,
 * row taps play videos in the full player or in a floating window. A long press enters edit mode,
 * which inflates the edit bar, disables pull-to-refresh and swiping, and keeps selectedCount in
 * step with each item's selected flag; back press leaves it. The edit bar and options menu pass
 * selected items to the presenter for delete, rename or detail. Results return through
 * onDeleteResult and onRenameResult.
 */
package com.dorritro.client.localvideo.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorritro.android.player.R;
import com.dorritro.client.ad.AdController;
import com.dorritro.client.base.mvp.Presenter;
import com.dorritro.client.common.ui.SimpleStateLayout;
import com.dorritro.client.common.utils.PlayerLauncher;
import com.dorritro.client.localvideo.LocalVideoActivity;
import com.dorritro.client.localvideo.presenter.LocalVideoPresenter2;
import com.dorritro.client.localvideo.helper.BottomBarHelper;
import com.dorritro.client.localvideo.vb.VideoActionListener;
import com.dorritro.client.localvideo.widget.SwipeItemLayout;
import com.dorritro.client.mediadisplay.FloatWindowManager;
import com.dorritro.client.mediadisplay.util.PlayPositionUtil;
import com.dorritro.core.localvideo.bean.VideoDriInfo;
import com.dorritro.core.localvideo.bean.VideoInfo;
import com.dorritro.core.mediaplay.bean.PlayParam;
import com.dorritro.framework.preference.PreferenceHelper;
import com.dorritro.framework.log.Logger;
import com.dorritro.framework.multitype.MultiTypeAdapter;
import com.dorritro.framework.utils.DensityUtils;
import com.dorritro.framework.utils.ListUtils;
import com.dorritro.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class CommonFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        AdController.AdCallback,
        VideoActionListener,
        VideoListView {

    @BindView(R.id.state_layout)
    SimpleStateLayout mStateLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    public MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * While true, onVideoData ignores incoming lists, so reloads cannot drop the current
     * selection.
     */
    private boolean inEditMode;
    private View rootView;
    /**
     * Kept equal to the number of items whose selected flag is set by toggleItem, selectAll and
     * onItemLongClick; isAllSelected compares it with the item count.
     */
    private int selectedCount;
    /**
     * Reused for every play request; after the overlay permission is granted, onActivityResult
     * shows the floating window with the last params stored here.
     */
    private PlayParam playListParams = new PlayParam();

    /**
     * Looked up and inflated once, on the first setEditMode call.
     */
    ViewStub editStub;
    View editBar;

    /**
     * The stub is inflated only when rootView exists, so createView must have run first. Later
     * calls only switch visibility.
     */
    private void setEditMode(boolean enable) {
        if (editStub == null && rootView != null) {
            editStub = (ViewStub) rootView.findViewById(R.id.ll_edit);
            editBar = editStub.inflate();
            editBar.findViewById(R.id.allselete_text).setOnClickListener(this);
            editBar.findViewById(R.id.delete_text).setOnClickListener(this);
            editBar.findViewById(R.id.rename_text).setOnClickListener(this);
        }
        if (enable) {
            editStub.setVisibility(View.VISIBLE);
            // Stops any running refresh before edit mode begins.
            mSwipeRefreshLayout.setRefreshing(false);
            ((LocalVideoPresenter2) getPresenter()).enterEditMode();
        } else {
            editStub.setVisibility(View.GONE);
            ((LocalVideoPresenter2) getPresenter()).exitEditMode();
        }

        // Pull-to-refresh and swipe-to-reveal are off for the whole time edit mode is on.
        // setSwipeEnable is called on the class itself, not on one row.
        mSwipeRefreshLayout.setEnabled(!enable);
        SwipeItemLayout.setSwipeEnable(!enable);
        inEditMode = enable;
        // Leave room at the bottom for the edit bar while it is shown
        if (mStateLayout != null) {
            // The 50 dp margin is applied while the bar is on and reset to 0 when it is off.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mStateLayout.getLayoutParams();
            lp.bottomMargin = DensityUtils.dp2px(enable ? 50 : 0);
            mStateLayout.setLayoutParams(lp);
        }
    }

    /**
     * Sets the activity's FAB margin and the state layout's margin in dp; the activity must be a
     * LocalVideoActivity. Any exception is logged, not thrown.
     */
    private void setBottomMargin(int fabBottomMargin, int stateBottomMargin) {
        try {
            if (isActivityAttached()) {
                ((LocalVideoActivity) getActivity()).setFabBottomMargin(fabBottomMargin);

                if (mStateLayout != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mStateLayout.getLayoutParams();
                    lp.bottomMargin = DensityUtils.dp2px(stateBottomMargin);
                    mStateLayout.setLayoutParams(lp);
                }
            }
        } catch (Exception e) {
            Logger.e("CommonFragment", e);
        }
    }

    /**
     * Every item whose id matches gets lastPlay; all others are cleared, so an earlier highlight
     * is removed.
     */
    private void markLastPlayed(long id) {
        if (adapter != null) {
            for (VideoInfo mVideoInfo : (List<VideoInfo>) adapter.getItems()) {
                if (mVideoInfo.getId() == id)
                    mVideoInfo.lastPlay = true;
                else mVideoInfo.lastPlay = false;
            }
        }
    }

    private void selectAll(boolean selectAll) {
        for (VideoInfo info : (List<VideoInfo>) adapter.getItems()) {
            info.selected = selectAll;
        }
        adapter.notifyDataSetChanged();
        if (selectAll) {
            // Select all sets the count to the full item count and deselect sets it to zero,
            // matching the flags just written.
            selectedCount = adapter.getItemCount();
        } else {
            selectedCount = 0;
        }
    }

    /**
     * In edit mode, flips one item's flag, adjusts the count and refreshes the title and edit bar.
     * Otherwise it plays the whole list from this position in the full player (mode 0).
     */
    private void toggleItem(int position) {
        if (inEditMode) {
            VideoInfo fileItem = (VideoInfo) adapter.getItems().get(position);
            if (fileItem.selected) {
                fileItem.selected = false;
                selectedCount--;
            } else {
                fileItem.selected = true;
                selectedCount++;
            }
            adapter.notifyItemChanged(position);
            ((LocalVideoActivity) getActivity()).setCountTitle(adapter.getItemCount(),
                    selectedCount);
            updateEditBar(selectedCount);
        } else {
            playVideo((List<VideoInfo>) adapter.getItems(),
                    position, 0);
        }
    }

    private void deleteItem(int position) {
        // The single row is wrapped in a list to reuse the batch delete call, with no storage
        // argument.
        List<VideoInfo> list = new ArrayList<>();
        list.add((VideoInfo) adapter.getItems().get(position));
        if (ListUtils.size(list) > 0) {
            ((LocalVideoPresenter2) getPresenter()).deleteVideos(list, null);
        }
    }

    /**
     * Rename is enabled only for exactly one selection and delete for one or more. With 2
     * selected, rename is disabled and delete is enabled.
     */
    private void updateEditBar(final int selectedCount) {
        if (editBar != null) {
            if (selectedCount == 1)
                BottomBarHelper.getInstance().updateItem(getContext(), (TextView) editBar.findViewById(R.id.rename_text), R.drawable.bottombar_rename, true);
            else
                BottomBarHelper.getInstance().updateItem(getContext(), (TextView) editBar.findViewById(R.id.rename_text), R.drawable.bottombar_rename, false);
            if (selectedCount <= 0) {
                BottomBarHelper.getInstance().updateItem(getContext(), (TextView) editBar.findViewById(R.id.delete_text), R.drawable.delete, false);
            } else {
                BottomBarHelper.getInstance().updateItem(getContext(), (TextView) editBar.findViewById(R.id.delete_text), R.drawable.delete, true);
            }
            // Rebinds every row so checkboxes reflect the new state.
            adapter.notifyDataSetChanged();
        }
    }

    private List<VideoInfo> getSelectedVideos() {
        List<VideoInfo> list = new ArrayList<>();
        for (VideoInfo info : (List<VideoInfo>) adapter.getItems()) {
            if (info.selected) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * With an empty list and a count of 0 this is true, so select-all would call selectAll(false).
     */
    private boolean isAllSelected() {
        return selectedCount == adapter.getItemCount();
    }

    /**
     * With several selections, shows the file count and the formatted total size; files of 100,
     * 200 and 300 bytes give a total of 600. With one selection, it shows that file's detail text.
     * With none, an empty builder is still passed on.
     */
    private void showVideoInfo() {
        SpannableStringBuilder dialogContent = new SpannableStringBuilder();
        List<VideoInfo> list = getSelectedVideos();
        if (ListUtils.size(list) > 0) {
            if (list.size() > 1) {
                long totalSize = 0;
                for (VideoInfo info : list) {
                    totalSize += info.getSize();
                }
                SpannableString fileNum = new SpannableString(String.valueOf(list.size()));
                SpannableString totalFileSize = new SpannableString(DensityUtils.formatFileSize(totalSize));
                // Both numbers use the same ARGB colour as the default selected-title colour.
                fileNum.setSpan(new ForegroundColorSpan(0xFF10BCC9), 0, fileNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                totalFileSize.setSpan(new ForegroundColorSpan(0xFF10BCC9), 0, totalFileSize.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                dialogContent.append(getContext().getString(R.string.media_info_include_file_perfix))
                        .append(" ").append(fileNum).append(" ")
                        .append(getContext().getString(R.string.media_info_include_file_afterfix))
                        .append("\n")
                        .append(getContext().getString(R.string.media_info_total_size))
                        .append(" ").append(totalFileSize);

            } else {
                VideoInfo fileItem = list.get(0);
                dialogContent.append(BottomBarHelper.getInstance().getVideoInfoText(getContext(), fileItem));
            }
        }
        ((LocalVideoPresenter2) getPresenter()).showVideoDetail(null, dialogContent);

    }


    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept for the edit bar stub and the ad container lookup.
        rootView = inflater.inflate(R.layout.fragment_list, container, false);
        return rootView;
    }

    @Override
    public void onRetry() {
        setBottomMargin(10, 1);
    }

    @Override
    public void onPlayProgress(int progressPercent) {
        // The progress value is passed straight through as both margins.
        setBottomMargin(progressPercent, progressPercent);
    }

    /**
     * Toasts the success count and appends the failure count only when it is positive. It then
     * leaves edit mode and reloads with code 2.
     */
    @Override
    public void onDeleteResult(int sucessful, int fail) {
        String modifyTitleString = String.format(
                getString(R.string.info_delete_videos_succeeful), sucessful);
        if (fail > 0)
            modifyTitleString = modifyTitleString + " " + fail
                    + getString(R.string.info_delete_fail);

        ToastUtils.show(modifyTitleString);
        Logger.d("CommonFragment", "onDeletedVideoResult tip=" + modifyTitleString);
        // Leaves edit mode before reloading, so onVideoData will accept the new list.
        onBackPressed();
        ((LocalVideoPresenter2) getPresenter()).loadVideos(2);
    }

    @Override
    public void onLastPlayVideo(long videoId) {
        if (adapter != null) {
            Logger.d("CommonFragment", "onLastPlayVideo videoID = " + videoId);
            markLastPlayed(videoId);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The rename, delete, detail and play ids come from a row's swipe menu; play uses mode 1,
        // the floating window. Any other view goes to toggleItem.
        switch (view.getId()) {
            case R.id.ll_rename_video:
                ((LocalVideoPresenter2) getPresenter()).renameVideo(((VideoInfo) adapter.getItems().get(position))
                        , (VideoDriInfo) null);
                break;
            case R.id.ll_delete_video:
                deleteItem(position);
                break;
            case R.id.ll_video_detail:
                ((LocalVideoPresenter2) getPresenter()).showVideoDetail(((VideoInfo) adapter.getItems().get(position)),
                        (SpannableStringBuilder) null);
                break;
            case R.id.ll_play_video:
                playVideo((List<VideoInfo>) adapter.getItems(), position, 1);
                break;
            default:
                toggleItem(position);
                break;
        }
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_grey, R.color.color_green, R.color.color_blue);

        // VERSION_CODES.M is 23, so the second test always holds and the branch depends only on
        // SDK_INT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Integer.valueOf("23") >= Build.VERSION_CODES.M) {
            ((LocalVideoPresenter2) getPresenter()).checkStoragePermission(getActivity());
        } else {
            // Below M, content is shown and loading starts with code 0 without a permission check.
            mStateLayout.showContent();
            ((LocalVideoPresenter2) getPresenter()).loadVideos(0);
        }
        // The ad request runs 2000 ms later on the fragment's handler, filling adview_layout
        // inside rootView.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LocalVideoPresenter2) getPresenter()).loadAd(getActivity(), (ViewGroup) rootView.findViewById(R.id.adview_layout), CommonFragment.this, 1);
            }
        }, 2000);

        Logger.d("CommonFragment", "onCreateViewDone...");
    }

    @Override
    public void onRenameResult(VideoInfo fileItem, VideoDriInfo stotrage) {
        // A null fileItem means no rename happened. Otherwise the presenter returns the changed
        // position, or -1, which forces a full refresh.
        if (fileItem != null) {
            showTip(getString(R.string.dialog_rename_file_name_sucessful));
            int position = ((LocalVideoPresenter2) getPresenter()).updateVideoName(fileItem, adapter.getItems());
            if (-1 == position)
                adapter.notifyDataSetChanged();
            else
                adapter.notifyItemChanged(position);
        }
    }

    /**
     * Does nothing for a null or empty list. Mode 0 opens the full player; any other mode goes to
     * a floating window.
     */
    public void playVideo(List<VideoInfo> videos, int playIndex, int bellHopMode) {
        if (ListUtils.size(videos) > 0) {
            playListParams.setPlayList(videos);
            playListParams.setLaunchFromThird(false);
            playListParams.setCurrentPlayIndex(playIndex);
            if (bellHopMode == 0) {
                PlayerLauncher.launch(getContext(), playListParams);
            } else {
                // The limit is the stored count plus one. Stored 0 gives 1: with no window showing
                // (0 < 1) a new one opens, and with one showing the existing window plays the
                // list.
                int floatWindowNum = PreferenceHelper.getInstance().getPreferences().getInt("floatwindows_number", 0);
                floatWindowNum++;
                // On M and above, overlay permission is needed first; if it is missing, the
                // presenter requests it and onActivityResult code 1234 completes the show.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!((LocalVideoPresenter2) getPresenter()).canDrawOverlays()) {
                        ((LocalVideoPresenter2) getPresenter()).requestFloatPermission(getActivity(), playListParams);
                    } else {
                        if (FloatWindowManager.getInstance().isShowing() < floatWindowNum) {
                            FloatWindowManager.getInstance().show(getContext(),
                                    playListParams);
                        } else if (FloatWindowManager.getInstance().getWindow() != null) {
                            FloatWindowManager.getInstance().getWindow().play(playListParams);
                        }
                    }
                } else {
                    if (FloatWindowManager.getInstance().isShowing() < floatWindowNum) {
                        FloatWindowManager.getInstance().show(getContext(),
                                playListParams);
                    } else if (FloatWindowManager.getInstance().getWindow() != null) {
                        FloatWindowManager.getInstance().getWindow().play(playListParams);
                    }
                }
            }
        }


    }

    /**
     * Loading and refresh indicators stop even when the list is ignored during edit mode.
     */
    @Override
    public void onVideoData(List<VideoInfo> data, List<VideoDriInfo> videoDriInfoList) {
        Logger.d("CommonFragment", "onGetVideoData...");
        mStateLayout.hideLoading();
        stopRefreshing();
        if (!inEditMode) {
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChanged(int position) {
        // Positions past the end are ignored, so stale indexes cannot reach the adapter.
        if (adapter != null && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position);
        }

    }

    @Override
    public void onItemLongClick(View view, int position) {
        Logger.d("CommonFragment", "onItemLongClick position=" + position);
        VideoInfo mVideoInfo = (VideoInfo) adapter.getItems().get(position);
        // Visible checkboxes mean edit mode is already on, so a long press acts as a tap.
        if (mVideoInfo.showCheckBox) {
            toggleItem(position);
        } else {
            // Otherwise checkboxes are shown on every item, the pressed item becomes the single
            // selection, and edit mode starts.
            for (VideoInfo fileItem : (List<VideoInfo>) adapter.getItems()) {
                fileItem.showCheckBox = true;
            }
            selectedCount = 1;
            mVideoInfo.selected = true;
            adapter.notifyDataSetChanged();
            setEditMode(true);
            updateEditBar(selectedCount);
            ((LocalVideoActivity) getActivity()).switchEditMode(true);
            ((LocalVideoActivity) getActivity()).setCountTitle(adapter.getItemCount(),
                    selectedCount);
        }
    }

    /**
     * Clears both flags on every item before leaving edit mode. Returns true only when the press
     * was consumed here.
     */
    @Override
    public boolean onBackPressed() {
        if (inEditMode) {
            for (VideoInfo fileItem : (List<VideoInfo>) adapter.getItems()) {
                fileItem.selected = false;
                fileItem.showCheckBox = false;
            }
            adapter.notifyDataSetChanged();
            setEditMode(false);
            ((LocalVideoActivity) getActivity()).switchEditMode(false);
            return true;
        } else
            return false;
    }

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * A separate factory so another presenter can be returned without touching createPresenter.
     */
    protected LocalVideoPresenter2 newPresenter() {
        return new LocalVideoPresenter2();
    }

    @Override
    public void stopRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        mStateLayout.showLoading();

    }

    @Override
    public void showContent() {
        mStateLayout.showContent();

    }

    @Override
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void playCurrentPath() {
        String currentPath = PlayPositionUtil.getCurrentPath();
        // Plays from the item whose absolute path equals the stored current path, or from index 0
        // if none matches.
        if (ListUtils.size(currentPath) > 0 && adapter != null) {
            int index = 0;
            boolean finded = false;
            for (VideoInfo videoInfo : (List<VideoInfo>) adapter.getItems()) {
                if (currentPath.equals(videoInfo.getAbsPath())) {
                    finded = true;
                    break;
                }
                index++;
            }
            playVideo((List<VideoInfo>) adapter.getItems(), finded ? index : 0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Code 2 reloads the list. Code 1234 reports the overlay permission result, then shows the
        // window if permission was granted. Code 100 rechecks storage permission.
        if (requestCode == 2) {
            ((LocalVideoPresenter2) getPresenter()).loadVideos(2);
        } else if (requestCode == 1234
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!((LocalVideoPresenter2) getPresenter()).canDrawOverlays()) {
                ToastUtils.show(getContext().getString(R.string.info_float_permission_fail));
            } else {
                ToastUtils.show(getContext().getString(R.string.info_float_permission_ok));
                FloatWindowManager.getInstance().show(getContext(),
                        playListParams);
            }
        } else if (requestCode == 100) {
            ((LocalVideoPresenter2) getPresenter()).checkStoragePermission((Activity) getContext());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.allselete_text:
                // Toggles between all and none: when everything is selected it deselects,
                // otherwise it selects all.
                selectAll(!isAllSelected());
                ((LocalVideoActivity) getActivity()).setCountTitle(adapter.getItemCount(),
                        selectedCount);
                updateEditBar(selectedCount);
                break;
            case R.id.delete_text:
                ((LocalVideoPresenter2) getPresenter()).deleteVideos(getSelectedVideos(),
                        null);
                break;
            case R.id.rename_text:
                // Takes the first selected item; the rename button is enabled only for exactly one
                // selection.
                VideoInfo selectedFile = null;
                for (VideoInfo fileItem : (List<VideoInfo>) adapter.getItems()) {
                    if (fileItem.selected) {
                        selectedFile = fileItem;
                        break;
                    }
                }
                if (selectedFile != null)
                    ((LocalVideoPresenter2) getPresenter()).renameVideo(selectedFile,
                            (VideoDriInfo) null);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_play_video:
                // Both actions need at least one selection; play starts the selected videos from
                // index 0 in the full player.
                if (selectedCount <= 0) {
                    showTip(getString(R.string.info_no_selected_tip));
                } else {
                    playVideo(getSelectedVideos(),
                            0, 0);
                }
                break;
            case R.id.menu_video_info:
                if (selectedCount <= 0)
                    showTip(getString(R.string.info_no_selected_tip));
                else
                    showVideoInfo();
                break;
            default:
                break;
        }

        // The superclass is called for every item, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        Logger.d("CommonFragment", "onRefresh ");
        ((LocalVideoPresenter2) getPresenter()).loadVideos(1);
    }

}
