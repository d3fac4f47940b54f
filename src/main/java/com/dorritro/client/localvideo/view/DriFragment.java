/*
 * Lists the device's local video directories in a swipe-to-refresh RecyclerView, lets the user
 * expand a directory to show its videos inline, and starts playback either in the full player or
 * in a floating window. The presenter loads data and calls back here through the view methods. The
 * callbacks fill the shared `items` list, which the multi-type adapter renders. A long press
 * switches to an edit mode in which the list holds only directories with checkboxes. A lazily
 * inflated bottom bar then offers select-all, delete and rename, and `selectedCount` tracks how
 * many directories are ticked. Ad callbacks shift the floating button and the state layout up by
 * the ad's height.
 */
package com.dorritro.client.localvideo.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.dorritro.client.ad.callback.AdCallback;
import com.dorritro.client.base.mvp.Presenter;
import com.dorritro.client.common.ui.SimpleStateLayout;
import com.dorritro.client.common.utils.PlayerLauncher;
import com.dorritro.client.localvideo.LocalVideoActivity;
import com.dorritro.client.localvideo.helper.BottomBarHelper;
import com.dorritro.client.localvideo.presenter.LocalVideoPresenter;
import com.dorritro.client.localvideo.vb.VideoActionListener;
import com.dorritro.client.localvideo.vb.VideoDirectoryVB;
import com.dorritro.client.localvideo.vb.VideoListVB;
import com.dorritro.client.localvideo.widget.DividerItemDecoration;
import com.dorritro.client.localvideo.widget.SwipeItemLayout;
import com.dorritro.client.mediadisplay.FloatWindowManager;
import com.dorritro.client.mediadisplay.util.PlayPositionUtil;
import com.dorritro.core.localvideo.bean.VideoDriInfo;
import com.dorritro.core.localvideo.bean.VideoInfo;
import com.dorritro.core.mediaplay.bean.PlayParam;
import com.dorritro.framework.log.Logger;
import com.dorritro.framework.multitype.MultiTypeAdapter;
import com.dorritro.framework.preference.PreferenceHelper;
import com.dorritro.framework.utils.DensityUtils;
import com.dorritro.framework.utils.ListUtils;
import com.dorritro.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DriFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, AdCallback, VideoActionListener, DriView {
    private static final String TAG = "DriFragment";
    /**
     * Reused for every directory the user expands; the scroll listener shows its current text in
     * the floating indicator.
     */
    private SpannableStringBuilder indicatorContent = new SpannableStringBuilder();

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tv_index)
    TextView mIndicatorText;

    @BindView(R.id.state_layout)
    SimpleStateLayout mStateLayout;

    /**
     * Both edit-bar fields stay null until the first call to setEditMode inflates the stub.
     */
    ViewStub editStub;
    View editLayout;
    private View rootView;
    private boolean isEditMode;
    private VideoDirectoryVB directoryViewBinder;
    private VideoListVB videoListViewBinder;
    /**
     * Holds the last list handed to the floating-window path or the menu's play action.
     * onActivityResult reads it after the float permission is granted.
     */
    private PlayParam currentPlayList = new PlayParam();

    private MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();

    /**
     * Same list instance the adapter renders. Code below clears and refills it in place and then
     * notifies the adapter, rather than giving the adapter a new list.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Number of ticked directories in edit mode. It is kept by hand in enterEditModeAt,
     * toggleItemSelected and selectAll, so any new selection path must update it too.
     */
    private int selectedCount;

    /**
     * Adapter position of the directory expanded last; tapping the indicator scrolls back to it.
     */
    private int lastDirectoryIndex;
    private String currentDirectoryPath;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list, container, false);
        Logger.info(TAG, "createView ");
        return rootView;
    }

    /**
     * Builds the text "name(count)" from the part of the path after the last slash, with only the
     * count tinted. For example, path "/sdcard/Movies" with count 5 gives "Movies(5)". If no slash
     * is present, index is -1, so substring(0) keeps the whole path.
     */
    private void updateIndicator(VideoDriInfo directoryInfo) {
        int index = directoryInfo.path.lastIndexOf("/");
        try {
            if (indicatorContent == null) {
                indicatorContent = new SpannableStringBuilder();
            }
            indicatorContent.clear();
            SpannableString countContent = new SpannableString(String.valueOf(directoryInfo.count));
            countContent.setSpan(new ForegroundColorSpan(0XFF10BCC9), 0, countContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            indicatorContent.append(directoryInfo.path.substring(index + 1)).append("(").append(countContent).append(")");
        } catch (Exception e) {
            if (indicatorContent == null) {
                indicatorContent = new SpannableStringBuilder();
            }
            indicatorContent.append(directoryInfo.path.substring(index + 1) + "(" + directoryInfo.count + ")");
        }
    }

    /**
     * Shows or hides the edit bar and puts the rest of the screen into a matching state. The first
     * call inflates the ViewStub and routes its three buttons to onClick; later calls reuse that
     * layout.
     */
    private void setEditMode(boolean editMode) {
        if (editStub == null && rootView != null) {
            editStub = (ViewStub) rootView.findViewById(R.id.ll_edit);
            editLayout = editStub.inflate();
            editLayout.findViewById(R.id.allselete_text).setOnClickListener(this);
            editLayout.findViewById(R.id.delete_text).setOnClickListener(this);
            editLayout.findViewById(R.id.rename_text).setOnClickListener(this);
        }
        if (editMode) {
            // After inflation, ViewStub.setVisibility is applied to the inflated layout, so
            // toggling the stub shows or hides the bar.
            editStub.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(false);
            ((LocalVideoPresenter) getPresenter()).onEnterEditMode();
        } else {
            editStub.setVisibility(View.GONE);
            ((LocalVideoPresenter) getPresenter()).onExitEditMode();
        }
        // While editing, both pull-to-refresh and per-row swipe menus are off, so a reload or a
        // swipe can't change the rows the user is ticking.
        mSwipeRefreshLayout.setEnabled(!editMode);
        SwipeItemLayout.setSwipeEnable(!editMode);
        isEditMode = editMode;
        if (mStateLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStateLayout.getLayoutParams();
            // Lifts the state layout by 50dp while the edit bar is shown and drops it back to 0
            // when the bar is hidden.
            layoutParams.bottomMargin = DensityUtils.dip2px(editMode ? 50.0F : 0.0F);
            mStateLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Wires the list and adapter, then starts loading. Videos and directories are registered as
     * two row types, and the rest of the class treats view type 1 as a directory row, casting it
     * to VideoDriInfo.
     */
    @Override
    public void onContentViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_grey, R.color.color_green, R.color.color_blue);

        directoryViewBinder = new VideoDirectoryVB(getContext(), this);
        videoListViewBinder = new VideoListVB(getContext(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        multiTypeAdapter.register(VideoInfo.class, videoListViewBinder);
        multiTypeAdapter.register(VideoDriInfo.class, directoryViewBinder);
        mRecyclerView.setAdapter(multiTypeAdapter);
        // The adapter gets the same `items` list that later methods mutate in place.
        multiTypeAdapter.setItems(items);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no rows on screen there is no first child to inspect.
                if (recyclerView.getChildCount() == 0) {
                    return;
                }
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(0));
                // The indicator is shown only while the top visible row is a video inside an
                // expanded directory. When a directory row is at the top, the indicator is hidden,
                // because that row already shows the same name.
                if (viewHolder.getItemViewType() != 1) {
                    mIndicatorText.setVisibility(View.VISIBLE);
                    mIndicatorText.setText(indicatorContent);
                } else {
                    mIndicatorText.setVisibility(View.INVISIBLE);
                }
            }
        });
        mIndicatorText.setOnClickListener(this);

        // On API 23 and above, loading waits for the storage permission request. Older versions
        // show the loading view and load at once with argument 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= 23) {
            ((LocalVideoPresenter) getPresenter()).requestStoragePermission(getActivity());
        } else {
            mStateLayout.showLoadingView();
            ((LocalVideoPresenter) getPresenter()).loadVideos(0);//加载本地视频数据
        }
        // Loads the ad 2 seconds after the view is ready. The last argument is 0 or 1 with roughly
        // even odds, picked again on each creation. This fragment receives the ad callbacks.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int test = (Math.random() > 0.5 ? 1 : 0);
                ((LocalVideoPresenter) getPresenter()).loadAd(getActivity(), (ViewGroup) rootView.findViewById(R.id.adview_layout), DriFragment.this,test);

            }
        }, 2000);
        Logger.info(TAG, "onCreateViewDone ");
    }

    /**
     * Both arguments are in dp for the state layout but are passed unchanged to the activity for
     * the floating button. The activity cast and the layout-param cast may throw; any exception is
     * logged and ignored.
     */
    private void updateBottomBar(int fabBottomMargin, int stateLayoutBottomMargin) {

        try {
            if (isActive()) {
                ((LocalVideoActivity) getActivity()).setFabBottomMargin(fabBottomMargin);
                if (mStateLayout != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStateLayout.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtils.dip2px((float) stateLayoutBottomMargin);
                    mStateLayout.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onAdLoaded(int bottom) {
        updateBottomBar(bottom, bottom);
    }

    @Override
    public void onAdClosed() {
        // With the ad gone, the floating button goes back to a margin of 10 and the state layout
        // to 1dp.
        updateBottomBar(10, 1);
    }

    /**
     * Sets lastPlay on the one video whose id matches and clears it on every other video, so at
     * most one row is marked. Directory rows are skipped.
     */
    private void markLastPlayed(long playedID) {
        if (multiTypeAdapter != null) {
            for (Object item : multiTypeAdapter.getItems()) {
                if (item instanceof VideoInfo) {
                    if (((VideoInfo) item).getId() == playedID) {
                        ((VideoInfo) item).lastPlay = true;
                    } else {
                        ((VideoInfo) item).lastPlay = false;
                    }
                }
            }
        }
    }

    @Override
    public void onLastPlayVideo(long playedID) {
        if (multiTypeAdapter != null) {
            Logger.info(TAG, "onLastPlayVideo videoID = " + playedID);
            markLastPlayed(playedID);
            multiTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Casts every row to VideoDriInfo, so it must only run in edit mode, where enterEditModeAt has
     * left just directories in the list. The count becomes the full item count or zero, which is
     * what isAllSelected compares against.
     */
    private void selectAll(boolean isAllSelected) {
        for (Object videoDriInfo : multiTypeAdapter.getItems()) {
            ((VideoDriInfo) videoDriInfo).selected = isAllSelected;
        }
        multiTypeAdapter.notifyDataSetChanged();
        if (isAllSelected) {
            selectedCount = multiTypeAdapter.getItemCount();
        } else {
            selectedCount = 0;
        }
    }

    @Override
    public void refreshList() {
        if (multiTypeAdapter != null) {
            multiTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Looks up the last played path among the current rows. If the path is empty, nothing happens.
     */
    @Override
    public void playLastVideo() {
        String path = PlayPositionUtil.getLastPlayPath();
        if (ListUtils.length(path) > 0) {
            if (multiTypeAdapter != null) {
                boolean isFound = false;
                int position = 0;
                // `position` counts every row, directories included, so it stays a valid adapter
                // index for createPlayListAt.
                for (Object item : multiTypeAdapter.getItems()) {
                    if (item instanceof VideoInfo) {
                        if (path.equals(((VideoInfo) item).getAbsPath())) {
                            isFound = true;
                            break;
                        }
                    }
                    ++position;
                }
                // If the path isn't among the rows (for example, its directory is collapsed),
                // playback starts from row 0 instead, which builds that row's list.
                PlayParam playParam = createPlayListAt(isFound == true ? position : 0);
                startPlayback(playParam, 0);
            }
        }
    }

    /**
     * A directory row plays its own videos from the first one. A video row plays every directory's
     * videos in one list, in the presenter's directory order, starting at the tapped video. For
     * example, with directories of 3 and 2 videos, tapping the second video of the second
     * directory gives index 3 + 1 = 4.
     */
    private PlayParam createPlayListAt(int position) {
        PlayParam playParam = new PlayParam();
        if (multiTypeAdapter.getItemViewType(position) == 1) {
            playParam.setPlayList(((VideoDriInfo) items.get(position)).videoInfoList);
            playParam.setCurrentPlayIndex(0);
            playParam.setLaunchFromThird(false);
        } else {
            VideoInfo selectVideo = (VideoInfo) items.get(position);
            List<VideoInfo> allVideoInfos = new ArrayList<>();
            for (VideoDriInfo videoDriInfo : ((LocalVideoPresenter) getPresenter()).getVideoDirectories()) {
                allVideoInfos.addAll(videoDriInfo.videoInfoList);
            }
            int currentIndex = 0;
            for (VideoInfo info : allVideoInfos) {
                // Compares ids in a null-safe way: two null ids count as equal. If nothing
                // matches, currentIndex ends equal to the list size.
                if (info.getId() == null ? selectVideo.getId() == null : info.getId().equals(selectVideo.getId())) {
                    break;
                }
                currentIndex++;
            }
            playParam.setPlayList(allVideoInfos);
            playParam.setCurrentPlayIndex(currentIndex);
            playParam.setLaunchFromThird(false);
        }
        return playParam;
    }

    /**
     * Replaces the list with only the directories, each with its checkbox shown and collapsed. It
     * pre-ticks the directory whose path equals the `path` of the long-pressed row.
     */
    private void enterEditModeAt(int position) {
        String fileParentDir = multiTypeAdapter.getItemViewType(position) == 1
                ? ((VideoDriInfo) multiTypeAdapter.getItems().get(position)).path : ((VideoInfo) multiTypeAdapter.getItems().get(position)).path;
        selectedCount = 0;
        currentDirectoryPath = null;
        items.clear();
        items.addAll(((LocalVideoPresenter) getPresenter()).getVideoDirectories());
        for (Object dri : items) {
            ((VideoDriInfo) dri).showCheckBox = true;
            ((VideoDriInfo) dri).isShow = false;
            // The selectedCount check stops after the first match, so at most one directory starts
            // ticked and the count begins at 0 or 1.
            if (selectedCount == 0 && ListUtils.length(((VideoDriInfo) dri).path) > 0) {
                if (((VideoDriInfo) dri).path.equals(fileParentDir)) {
                    ((VideoDriInfo) dri).selected = true;
                    selectedCount = 1;
                }
            }
        }
        multiTypeAdapter.notifyDataSetChanged();
        setEditMode(true);
        ((LocalVideoActivity) getActivity()).switchEditMode(true);
        updateEditButtons(selectedCount);
    }

    /**
     * True when every row is ticked; with an empty list and a count of 0 it is also true.
     */
    private boolean isAllSelected() {
        return (selectedCount == multiTypeAdapter.getItemCount());
    }

    /**
     * Flips one directory's tick and keeps selectedCount, the activity's "n of total" title and
     * the bar's buttons in step with it.
     */
    private void toggleItemSelected(int position) {
        VideoDriInfo dri = (VideoDriInfo) multiTypeAdapter.getItems().get(position);
        if (dri.selected) {
            dri.selected = false;
            selectedCount--;
        } else {
            dri.selected = true;
            selectedCount++;
        }
        multiTypeAdapter.notifyItemChanged(position);
        ((LocalVideoActivity) getActivity()).setCountTitle(multiTypeAdapter.getItemCount(), selectedCount);
        updateEditButtons(selectedCount);
    }

    /**
     * Returns true, meaning the back press was handled, only when leaving edit mode. Otherwise it
     * returns false so the host can handle back as usual.
     */
    @Override
    public boolean onBackPressed() {
        if (isEditMode) {
            for (Object dri : multiTypeAdapter.getItems()) {
                ((VideoDriInfo) dri).selected = false;
                ((VideoDriInfo) dri).showCheckBox = false;
            }
            multiTypeAdapter.notifyDataSetChanged();
            setEditMode(false);
            ((LocalVideoActivity) getActivity()).switchEditMode(false);
            return true;
        }
        return false;
    }

    @Override
    protected Presenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onVideoCountChanged(int count) {
        if (multiTypeAdapter != null) {
            multiTypeAdapter.notifyDataSetChanged();
        }
    }

    protected LocalVideoPresenter createPresenter() {
        return new LocalVideoPresenter();
    }

    /**
     * Expands the tapped directory and collapses any other, so at most one directory is open. The
     * list is rebuilt from the presenter's directories, and the tapped one is found again by path.
     * A second tap on an open directory collapses it.
     */
    private void expandDirectory(int position) {
        String currentDirectoryPath = ((VideoDriInfo) items.get(position)).path;
        // Read before the flags are reset below, so it still tells whether this directory was
        // open.
        boolean isShow = ((VideoDriInfo) items.get(position)).isShow;
        for (VideoDriInfo dri : ((LocalVideoPresenter) presenter).getVideoDirectories()) {
            dri.isShow = false;
        }
        items.clear();
        items.addAll(((LocalVideoPresenter) presenter).getVideoDirectories());
        int pathPosition = 0;
        // Finds the directory again by path, because its position changes once another directory's
        // videos are removed. Example: A is open with 2 videos and B sits at position 3. After the
        // rebuild, B is at position 1 and its videos are inserted from position 2.
        for (Object item : items) {
            if (currentDirectoryPath != null && currentDirectoryPath.equals(((VideoDriInfo) item).path)) {
                break;
            }
            pathPosition++;
        }
        if (!isShow) {
            // An empty directory is recorded as the current one but gets no rows and no indicator
            // text.
            if (items.get(pathPosition) != null &&
                    ListUtils.size(((VideoDriInfo) items.get(pathPosition)).videoInfoList) > 0) {
                items.addAll(pathPosition + 1, ((VideoDriInfo) items.get(pathPosition)).videoInfoList);
                ((VideoDriInfo) items.get(pathPosition)).isShow = true;
                updateIndicator((VideoDriInfo) items.get(pathPosition));
            }
            this.lastDirectoryIndex = pathPosition;
            this.currentDirectoryPath = currentDirectoryPath;
            // Tells the video binder the adapter position of this directory's first video.
            videoListViewBinder.setIndexOffset(pathPosition + 1);
        } else {
            ((VideoDriInfo) items.get(pathPosition)).isShow = false;
            this.currentDirectoryPath = null;
        }
        multiTypeAdapter.setItems(items);
        multiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetVideoData(List<VideoInfo> rootFiles, List<VideoDriInfo> items) {
        Logger.info(TAG, "onGetVideoData....");
        mStateLayout.showContentView();
        stopRefreshing();
        if (!isEditMode) {
            this.items.clear();
            this.items.addAll(items);
            multiTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stopRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmptyState() {
        mStateLayout.showEmptyView();
    }

    @Override
    public void showLoadingState() {
        mStateLayout.showLoadingView();
    }

    /**
     * Rename needs exactly one ticked directory; delete needs at least one. Does nothing until the
     * edit bar has been inflated.
     */
    private void updateEditButtons(int selectCount) {
        if (editLayout != null) {
            if (selectCount == 1) {
                BottomBarHelper.getInstance().setButtonEnabled(getContext(), (TextView) editLayout.findViewById(R.id.rename_text), R.drawable.bottombar_rename, true);
            } else {
                BottomBarHelper.getInstance().setButtonEnabled(getContext(), (TextView) editLayout.findViewById(R.id.rename_text), R.drawable.bottombar_rename, false);
            }
            if (selectCount <= 0) {
                BottomBarHelper.getInstance().setButtonEnabled(getContext(), (TextView) editLayout.findViewById(R.id.delete_text), R.drawable.delete, false);
            } else {
                BottomBarHelper.getInstance().setButtonEnabled(getContext(), (TextView) editLayout.findViewById(R.id.delete_text), R.drawable.delete, true);
            }
            multiTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        Logger.info(TAG, "onRefresh ");
        ((LocalVideoPresenter) getPresenter()).loadVideos(1);
    }

    @Override
    public void onDeletedVideoResult(int successDelete, int failureDelete) {
        // The format string takes the success count. The failure count and its text are added only
        // when something failed.
        String toastInfo = String.format(getString(R.string.info_delete_videos_succeeful), successDelete);
        if (failureDelete > 0) {
            toastInfo += (failureDelete + getString(R.string.info_delete_fail));
        }
        showToast(toastInfo);
        ((LocalVideoPresenter) getPresenter()).loadVideos(2);
        if (isEditMode) {
            exitEditMode();
        }
        Logger.info(TAG, "onDeletedVideoResult : " + toastInfo);
    }

    /**
     * Same cleanup as a back press in edit mode: clears every tick and checkbox, hides the bar and
     * tells the activity.
     */
    private void exitEditMode() {
        for (Object dri : multiTypeAdapter.getItems()) {
            ((VideoDriInfo) dri).selected = false;
            ((VideoDriInfo) dri).showCheckBox = false;
        }
        multiTypeAdapter.notifyDataSetChanged();
        setEditMode(false);
        ((LocalVideoActivity) getActivity()).switchEditMode(false);
    }

    @Override
    public void onRenameVideoResult(VideoInfo reNameVideoInfo, VideoDriInfo reNameVideoDriInfo) {
        Logger.info(TAG, "onReNameVideoResult videoInfo: " + reNameVideoInfo + " videoDriInfo:" + reNameVideoDriInfo);
        if (reNameVideoInfo != null) {
            showToast(getString(R.string.dialog_rename_file_name_sucessful));
            // The presenter looks up where the renamed item sits in `items`. A result of -1 means
            // it wasn't found, so the whole list is redrawn instead of one row.
            final int position = ((LocalVideoPresenter) getPresenter()).findVideoPosition(reNameVideoInfo, items);
            if (position == -1) {
                multiTypeAdapter.notifyDataSetChanged();
            } else {
                multiTypeAdapter.notifyItemChanged(position);
            }
        } else if (reNameVideoDriInfo != null) {
            showToast(getString(R.string.dialog_rename_file_name_sucessful));
            final int position = ((LocalVideoPresenter) getPresenter()).findDirectoryPosition(reNameVideoDriInfo, items);
            if (position == -1) {
                multiTypeAdapter.notifyDataSetChanged();
            } else {
                multiTypeAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * The four ll_ ids are buttons inside a row's swipe menu, and each acts on just that row. Any
     * other view id is a plain tap on the row.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_delete_video:
                if (multiTypeAdapter.getItemViewType(position) == 1) {
                    List<VideoDriInfo> deleteList = new ArrayList<>();
                    deleteList.add((VideoDriInfo) items.get(position));
                    ((LocalVideoPresenter) getPresenter()).deleteVideos(null, deleteList);
                } else {
                    List<VideoInfo> deleteVideoList = new ArrayList<>();
                    deleteVideoList.add((VideoInfo) items.get(position));
                    ((LocalVideoPresenter) getPresenter()).deleteVideos(deleteVideoList, null);
                }
                break;
            case R.id.ll_rename_video:
                if (multiTypeAdapter.getItemViewType(position) == 1) {
                    ((LocalVideoPresenter) getPresenter()).renameVideo(null, (VideoDriInfo) items.get(position));
                } else {
                    ((LocalVideoPresenter) getPresenter()).renameVideo((VideoInfo) items.get(position), null);
                }
                break;
            case R.id.ll_play_video:
                // The swipe menu's play opens a floating window (opType 1). The list is stored
                // first so a permission round trip can still show it.
                currentPlayList = createPlayListAt(position);
                startPlayback(currentPlayList, 1);
                break;
            case R.id.ll_video_detail:
                if (multiTypeAdapter.getItemViewType(position) == 1) {
                    ((LocalVideoPresenter) getPresenter()).showVideoDetail(null, BottomBarHelper.getInstance().buildDirectoryInfo(getContext(), (VideoDriInfo) items.get(position)));

                } else {
                    ((LocalVideoPresenter) getPresenter()).showVideoDetail((VideoInfo) items.get(position), null);
                }
                break;
            default:
                if (multiTypeAdapter.getItemViewType(position) == 1) {
                    // A directory tap toggles its tick in edit mode and expands or collapses it
                    // otherwise. Any exception from either path is ignored.
                    try {
                        if (isEditMode) {
                            toggleItemSelected(position);
                        } else {
                            expandDirectory(position);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // Tapping a video row plays it in the full player (opType 0), with every
                    // directory's videos as the list.
                    startPlayback(createPlayListAt(position), 0);
                }
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Logger.info(TAG, "onItemLongClick position=" + position);
        // A row already showing its checkbox, which in practice is edit mode, gets its tick
        // toggled. Otherwise the long press enters edit mode.
        if (multiTypeAdapter.getItemViewType(position) != 0
                && ((VideoDriInfo) multiTypeAdapter.getItems().get(position)).showCheckBox) {
            toggleItemSelected(position);
        } else {
            enterEditModeAt(position);
        }
    }

    /**
     * Concatenates the videos of every ticked directory, in list order, and starts at the first.
     * With nothing ticked, the PlayParam is returned without a list being set; the menu action
     * checks selectedCount before calling this.
     */
    private PlayParam buildSelectedPlayList() {
        PlayParam selectedList = new PlayParam();
        List<VideoDriInfo> selectedItems = getSelectedItems();
        List<VideoInfo> selectedVideoList = new ArrayList<>();
        if (selectedItems != null && selectedItems.size() > 0) {
            for (VideoDriInfo videoDriInfo : selectedItems) {
                selectedVideoList.addAll(videoDriInfo.videoInfoList);
            }
            selectedList.setPlayList(selectedVideoList);
            selectedList.setCurrentPlayIndex(0);
            selectedList.setLaunchFromThird(false);
        }
        return selectedList;
    }

    /**
     * Casts every row to VideoDriInfo, so it relies on edit mode's directory-only list.
     */
    private List<VideoDriInfo> getSelectedItems() {
        List<VideoDriInfo> selectedItems = new ArrayList<>();
        for (Object dri : multiTypeAdapter.getItems()) {
            if (((VideoDriInfo) dri).selected) {
                selectedItems.add((VideoDriInfo) dri);
            }
        }
        return selectedItems;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.allselete_text:
                // Selects all unless everything is already selected, in which case it clears all.
                selectAll(!isAllSelected());
                ((LocalVideoActivity) getActivity()).setCountTitle(multiTypeAdapter.getItemCount(), selectedCount);
                updateEditButtons(selectedCount);
                break;
            case R.id.delete_text:
                ((LocalVideoPresenter) getPresenter()).deleteVideos(null, getSelectedItems());
                break;
            case R.id.rename_text:
                VideoDriInfo videoDriInfo = null;
                // The rename button is enabled only with one tick, so the first ticked directory
                // found is the one renamed.
                for (Object dri : multiTypeAdapter.getItems()) {
                    if (((VideoDriInfo) dri).selected) {
                        videoDriInfo = (VideoDriInfo) dri;
                        break;
                    }
                }
                if (videoDriInfo != null) {
                    ((LocalVideoPresenter) getPresenter()).renameVideo(null, videoDriInfo);
                }
                break;
            case R.id.tv_index:
                mRecyclerView.scrollToPosition(lastDirectoryIndex);
                break;
            default:
                break;
        }
    }

    /**
     * opType 0 opens the full player; any other value goes through the floating-window path. A
     * null param or an empty list does nothing.
     */
    public void startPlayback(PlayParam playParam, int opType) {
        if (playParam == null || ListUtils.size(playParam.getPlayList()) <= 0) return;
        if (opType == 0) {
            PlayerLauncher.launch(getContext(), playParam);
        } else {
            // The stored setting plus one gives the window limit, so with no setting saved, one
            // floating window is allowed. With the setting at 2, three windows may be open; at
            // that count, the newest list goes to the current window instead of opening another.
            int maxNumWindows = PreferenceHelper.getInstance().getPreferences().getInt("floatwindows_number", 0) + 1;
            if (FloatWindowManager.getInstance().getWindowCount() < maxNumWindows) {
                // Below API 23 no overlay permission is checked. From API 23, a missing permission
                // starts a request that carries the play list.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ((LocalVideoPresenter) getPresenter()).hasFloatPermission()) {
                    FloatWindowManager.getInstance().showFloatWindow(getContext(), playParam);
                } else {
                    ((LocalVideoPresenter) getPresenter()).requestFloatPermission(getActivity(), playParam);
                }
            } else {
                if (FloatWindowManager.getInstance().getCurrentWindow() != null) {
                    FloatWindowManager.getInstance().getCurrentWindow().play(playParam);
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 reloads the list with argument 2. Code 1234 checks the floating-window
        // permission again. Code 100 asks for storage permission again.
        if (requestCode == 2) {
            ((LocalVideoPresenter) getPresenter()).loadVideos(2);
        } else if (requestCode == 1234) {
            // Below API 23 there is no runtime overlay permission, so nothing is shown or toasted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            if (!((LocalVideoPresenter) getPresenter()).hasFloatPermission()) {
                ToastUtils.show(getContext().getString(R.string.info_float_permission_fail));
            } else {
                ToastUtils.show(getContext().getString(R.string.info_float_permission_ok));
                // Shown once the permission is granted, with the list from the last play request
                // that stored currentPlayList.
                FloatWindowManager.getInstance().showFloatWindow(getContext(), currentPlayList);
            }
        } else if (requestCode == 100) {
            ((LocalVideoPresenter) getPresenter()).requestStoragePermission((Activity) getContext());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_play_video:
                if (selectedCount <= 0) {
                    showToast(getString(R.string.info_no_selected_tip));
                } else {
                    currentPlayList = buildSelectedPlayList();
                    startPlayback(currentPlayList, 0);
                }
                break;
            case R.id.menu_video_info:
                if (selectedCount <= 0) {
                    showToast(getString(R.string.info_no_selected_tip));
                } else {
                    showSelectedInfo();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a two-line summary of the ticked directories and passes it to the presenter's detail
     * display. The directory count, file count and total size are tinted. With nothing ticked, an
     * empty text is passed.
     */
    private void showSelectedInfo() {
        SpannableStringBuilder infoString = new SpannableStringBuilder();
        List<VideoDriInfo> selectedItems = getSelectedItems();
        if (ListUtils.size(selectedItems) > 0) {
            long totalSize = 0l;
            int totalFileCount = 0;
            for (VideoDriInfo dri : selectedItems) {
                // The file count adds each directory's stored count, while the size adds up its
                // actual video list. For example, ticked directories with counts 3 and 2 show a
                // directory count of 2 and a file count of 5.
                totalFileCount += dri.count;
                for (VideoInfo video : dri.videoInfoList) {
                    totalSize += video.getSize();
                }
            }
            String totalSizeInfo = DensityUtils.formatFileSize(totalSize);
            SpannableString countText = new SpannableString(String.valueOf(selectedItems.size()));
            SpannableString fileCountText = new SpannableString(String.valueOf(totalFileCount));
            SpannableString sizeCountText = new SpannableString(totalSizeInfo);

            countText.setSpan(new ForegroundColorSpan(0XFF10BCC9), 0, countText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fileCountText.setSpan(new ForegroundColorSpan(0XFF10BCC9), 0, fileCountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sizeCountText.setSpan(new ForegroundColorSpan(0XFF10BCC9), 0, sizeCountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoString.append(getContext().getString(R.string.media_info_include_file_perfix))
                    .append(" ").append(countText).append(" ").append(getContext().getString(R.string.media_info_include_dri_afterfix)).
                    append(" (").append(fileCountText).append(getContext().getString(R.string.media_info_include_file_afterfix)).
                    append(" )").append("\n").append(getContext().getString(R.string.media_info_total_size)).append(" ").append(sizeCountText);
        }
        ((LocalVideoPresenter) getPresenter()).showVideoDetail(null, infoString);
    }
}
