/*
 * Lists local videos in a pull-to-refresh list and lets the user play, delete and rename them.
 * onCreateView builds the views and sets mCreateView, and the next onResume calls loadFirstPage,
 * which asks the local video core for the list. The core answers through onGetVideoInfoList, which
 * posts to the fragment's handler to fill the adapter. The edit menu item toggles edit mode
 * through getEditBtnOnclick, which shows an edit bar whose rename, delete and select-all buttons
 * reach onClick. That bar works on the checked rows held in mCheckBoxSelected and counted in
 * mCheckBoxSelectedTotalNum.
 */
package com.dorritro.client.ui.localvideo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorritro.android.player.R;
import com.dorritro.core.CoreEvent;
import com.dorritro.core.CoreFactory;
import com.dorritro.core.CoreManager;
import com.dorritro.core.localVideo.ILocalVideoClient;
import com.dorritro.core.localVideo.ILocalVideoCore;
import com.dorritro.framework.mediaEngine.VideoInfo;
import com.dorritro.framework.util.FileUtil;
import com.dorritro.framework.util.ResolutionUtils;
import com.dorritro.framework.util.log.MLog;
import com.dorritro.framework.util.pref.CommonPref;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the three edit-bar buttons share one handler, onClick, which
 * tells them apart by comparing view identity.
 */
public class VideoListFragment extends LocalVideoBaseFragment implements View.OnClickListener {
    /**
     * Sent as the requester tag to getVideoInfoList and to onReloadVideoInfos, where it lets this
     * fragment ignore reload notices it raised itself.
     */
    public static final String FRAGMENT_TAG = "VideoListFragment";
    private PullToRefreshListView mListView;


    private VideoListAdapter mAdapter;
    /**
     * Set to the tapped row on every click or long click; the long-click path passes it to
     * popupDialog.
     */
    private int mCurrentSelectFileIndex = 0;
    private VideoListAdapter.ItemOnClickListener mItemOnClickListener;
    /**
     * Set true at the end of onCreateView and cleared by onResume. The list then loads once per
     * created view rather than on every resume.
     */
    private boolean mCreateView;
    /**
     * A pull-down first tells every local video client to reload, tagged with FRAGMENT_TAG, and
     * then reloads this list with the loading view and the scan flag both on. Pulling up does
     * nothing.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> mPullRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            MLog.verbose(this, "tester, onPullDownToRefresh menuInfo = ");
            CoreManager.notifyClients(ILocalVideoClient.class, "onReloadVideoInfos", FRAGMENT_TAG);
            loadFirstPage(true, true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {

        }
    };
    /**
     * Toggled by getEditBtnOnclick and onBackPressed, and forced to false by onCreateView and
     * onDestroy. It is also passed to the adapter so rows show or hide their checkboxes.
     */
    public boolean mEditMode = false;

    public VideoListFragment() {
        // Required empty public constructor
    }

    public static VideoListFragment newInstance() {
        VideoListFragment fragment = new VideoListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records this fragment's tag in the base-class field.
        setCurrentFragmentTag = FRAGMENT_TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_videolist, container, false);
        mListView = (PullToRefreshListView) view.findViewById(R.id.video_file_listview);
        mAdapter = new VideoListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(mPullRefreshListener);

        // Built here but attached to the inner ListView only when a list result arrives in
        // onGetVideoInfoList.
        mEmptyView = new EmptyVideoView(getActivity());
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyView.setGravity(Gravity.CENTER);


        // Tells the adapter whether the screen is landscape; onConfigurationChanged sends it again
        // on rotation.
        mAdapter.setSceenOrition((getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) ? true : false);
        mEditInflater = (ViewGroup) view.findViewById(R.id.layout_Edit);
        // The edit bar stays hidden until getEditBtnOnclick shows it through displayEidtConsle.
        mEditInflater.setVisibility(View.GONE);
        mAllSeleteInflater = (ViewGroup) mEditInflater.findViewById(R.id.allselete_layout);
        mDeleteInflater = (ViewGroup) mEditInflater.findViewById(R.id.delete_layout);
        mRenameInflater = (ViewGroup) mEditInflater.findViewById(R.id.edit_rename_layout);
        mDeleteText = (TextView) mEditInflater.findViewById(R.id.delete_text);
        mRenameText = (TextView) mEditInflater.findViewById(R.id.edit_rename_text);
        mAllSeleteInflater.setClickable(true);
        mDeleteInflater.setClickable(true);
        mRenameInflater.setClickable(true);

        // A row click with a non-null VideoInfo plays it; a null VideoInfo means the checkbox was
        // toggled, so the check state is updated instead. playMode is 1 only when the pref
        // PERFS_PLAY_DISPLAY_TYPE holds 1; any other value, or no stored value, gives 0.
        mItemOnClickListener = new VideoListAdapter.ItemOnClickListener() {

            @Override
            public void onClickListener(int position, boolean isCheck, VideoInfo filePath) {
                mCurrentSelectFileIndex = position;
                if (filePath != null) {
                    int playMode = 0;
                    if (CommonPref.instance().getInt("PERFS_PLAY_DISPLAY_TYPE", 0) == 1) {
                        playMode = 1;
                    }
                    playVideo(filePath, playMode);
                } else {
                    seletorCheckBox(position, isCheck);
                }
            }

            @Override
            public void onLongClickListener(int position, VideoInfo filePath) {
                mCurrentSelectFileIndex = position;
                // A long click opens the row's popup dialog for the pressed row, with 0 as the
                // third argument.
                popupDialog(filePath, mCurrentSelectFileIndex, 0);
            }
        };
        mAdapter.setItemOnClickListener(mItemOnClickListener);

        mRenameInflater.setOnClickListener(this);
        mDeleteInflater.setOnClickListener(this);
        mAllSeleteInflater.setOnClickListener(this);
        // Ads are optional. When one loads, the list gets a bottom margin converted from the dp
        // value the controller supplies, so the ad does not cover the last rows. A non-Integer
        // value throws on the cast and is caught and logged, and the ad is then not shown.
        if (mAdMobController != null) {
            mAdMobController.initAdMob(getActivity(), view, new AdMobController.OnAdLoadedListener() {
                @Override
                public void onAdLoaded(Object dpValue) {
                    try {
                        if (mListView != null) {
                            RelativeLayout.LayoutParams params =
                                    new RelativeLayout.LayoutParams(
                                            RelativeLayout.LayoutParams.MATCH_PARENT,
                                            RelativeLayout.LayoutParams.MATCH_PARENT);
                            params.bottomMargin = (int) ResolutionUtils.convertDpToPixel(((Integer) dpValue).intValue(), getContext());
                            mListView.setLayoutParams(params);
                        }
                        mAdMobController.showAdMob();
                    } catch (Exception e) {
                        MLog.error(this, e.toString());
                    }
                }
            });
        }
        mCreateView = true;
        mEditMode = false;
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mCreateView) {
            // First resume after a new view: load with the loading view shown and the scan flag
            // on.
            loadFirstPage(true, true);
            mCreateView = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends a pull-to-refresh still running when the fragment pauses, so the spinner does not
        // stay when the user returns.
        if (mListView.isRefreshing()) {
            mListView.onRefreshComplete();
        }
    }


    @Override
    public void onSelected(int position) {
        super.onSelected(position);
        MLog.debug(this, "onSelected position = " + position);
    }

    @Override
    public void onUnSelected(int position) {
        super.onUnSelected(position);
        MLog.debug(this, "onUnSelected position = " + position);
    }

    @Override
    public void onPageScrollComplete(int position) {
        super.onPageScrollComplete(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mEditMode = false;
    }

    @Override
    public boolean onBackPressed() {
        boolean handled = true;
        if (mEditMode) {
            mEditMode = false;
            dismissEidtConsle(mListView, 1);
            if (mAdapter != null) {
                mAdapter.setDisplayCheck(mEditMode, mCheckBoxSelected);
            }
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                // Only the edit item is handled; other ids are ignored.
                case R.id.menu_edit:
                    getEditBtnOnclick();
                    break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mAdapter != null) {
            mAdapter.setSceenOrition((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) ? true : false);
        }
    }

    @Override
    public void onClick(View view) {

        if (view == mRenameInflater) {
            // Rename works only when exactly one row is checked. The loop finds that row and
            // passes its index as groupID, which the rename dialog later uses to update the
            // adapter entry.
            if (mCheckBoxSelectedTotalNum == 1) {
                for (int i = 0; i < mAdapter.getOriginalDataSize(); i++) {
                    if (mCheckBoxSelected.get(i)) {
                        fileRenameDialog(mAdapter.getOriginal().get(i), i, 0, false);
                        return;
                    }
                }
            }
        } else if (view == mDeleteInflater) {
            if (mCheckBoxSelectedTotalNum > 0) {
                // A null VideoInfo tells fileDeleteDialog to delete every checked row rather than
                // a single file.
                fileDeleteDialog(null, 0, 0, false);
            }
        } else if (view == mAllSeleteInflater && mAdapter != null) {
            // Selects or clears all rows through the base class, then redraws the checkboxes with
            // the new state.
            onClickAllSeletorButton(mAdapter.getOriginalDataSize());
            mAdapter.setDisplayCheck(mEditMode, mCheckBoxSelected);
        }
    }

    @Override
    public void fileDeleteDialog(VideoInfo info, final int groupID, final int childID, final boolean isDeleteDir) {
        String filename = getString(R.string.dialog_delete_notify) + "\n\n";
        boolean isEditCondition = false;
        if (info == null) {
            isEditCondition = true;
            int checkedCount = 0;
            String fileList = "";
            for (int i = 0; i < mAdapter.getOriginalDataSize(); i++) {
                if (mCheckBoxSelected.get(i)) {
                    checkedCount = checkedCount + 1;
                    fileList += (checkedCount + "." + mAdapter.getOriginal().get(i).getName() + "\n");
                }
            }
            // checkedCount counts the checked items. With two checked, the message gets the count 2 and the
            // list "1.a.mp4\n2.b.mp4\n".
            filename = String.format(getString(R.string.dialog_delete_file_notify), checkedCount) + fileList;
        } else {
            // Single-file mode shows the notice text, a blank line and the file name.
            filename += info.getName() + "\n";
            isEditCondition = false;
        }
        final boolean inEditCondition = isEditCondition;
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_delete_title)
                .setMessage(filename)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        List<VideoInfo> infoList = new ArrayList<VideoInfo>();
                        // Batch mode handles each checked index: it lowers the checked count,
                        // builds a VideoInfo holding only videoId, and deletes the file at path
                        // plus separator plus name if it exists. The result of delete is not
                        // checked. All collected ids then go to the core in one deleteVideoInfo
                        // call.
                        if (inEditCondition == true) {
                            int size = mAdapter.getOriginalDataSize();
                            int i = 0;
                            for (i = 0; i < size; i++) {
                                if (mCheckBoxSelected.get(i)) {
                                    mCheckBoxSelectedTotalNum--;
                                    MLog.info(this, "delete file [" + i + "]=" + mAdapter.getOriginal().get(i).getName());
                                    String path = mAdapter.getOriginal().get(i).getPath();
                                    String name = mAdapter.getOriginal().get(i).getName();
                                    VideoInfo deleteInfo = new VideoInfo();
                                    deleteInfo.videoId = mAdapter.getOriginal().get(i).videoId;
                                    infoList.add(deleteInfo);
                                    File deletFile = new File(path + File.separator + name);
                                    if (deletFile != null && deletFile.exists()) {
                                        deletFile.delete();
                                    }
                                }
                            }
                            CoreFactory.getCore(ILocalVideoCore.class).deleteVideoInfo(infoList);
                            // Clears every check so no stale selection survives the removed rows.
                            for (i = 0; i < size; i++) {
                                mCheckBoxSelected.put(i, false);
                            }
                            // Enables the delete and rename buttons from the remaining count.
                            // Delete needs at least one checked row and rename exactly one.
                            if (mCheckBoxSelectedTotalNum > 0) {
                                setDeleteText(true);
                            } else {
                                setDeleteText(false);
                            }

                            if (mCheckBoxSelectedTotalNum == 1) {
                                setRenameText(true);
                            } else {
                                setRenameText(false);
                            }
                            // Toggles edit mode, which ends it when the delete came from the edit
                            // bar with mEditMode true.
                            getEditBtnOnclick();
                        } else {
                            MLog.info(this, "delete file [" + groupID + "]=" + info.getName());
                            File file = new File(info.getPath() + File.separator + info.getName());
                            // A missing file still has its record removed. An existing file that
                            // fails to delete returns early and keeps its record.
                            if (file == null || !file.exists()) {
                                //如果原始文件不存在，即使删除失败也移除记录
                            } else if (file.exists() && !file.delete()) {
                                return;
                            }

                            infoList.add(info);
                            CoreFactory.getCore(ILocalVideoCore.class).
                                    deleteVideoInfo(infoList);
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();

    }

    @Override
    public void fileRenameDialog(final VideoInfo info, final int groupID, final int childID, final boolean dir) {
        // Asks for a new base name and keeps the old extension. The renamed row is located by
        // groupID in the adapter's original list.
        if (info != null) {

            final File oldfile = new File(info.getPath() + File.separator + info.getName());
            LayoutInflater factory = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View v = factory.inflate(R.layout.layout_rename_file_dialog, null, false);

            final EditText et = (EditText) v.findViewById(R.id.rename_edittext);
            String init_Et = null;
            String oldName = oldfile.getName();

            try {
                // Prefills the base name without its extension. "clip.mp4" gives "clip", and
                // "clip." gives "clip". ".mp4" gives a suffix equal to the whole name, so it falls
                // back to "filename". A name without a dot makes lastIndexOf return -1, and
                // substring(-1) throws; the catch then uses the whole name.
                String oldSuffix = oldName.substring(oldName.lastIndexOf("."));
                if (oldSuffix == null || oldSuffix.length() == 0 || oldSuffix.equals(oldName)) {
                    init_Et = null;
                } else {
                    init_Et = oldName.substring(0, oldName.lastIndexOf("."));
                }
                if (init_Et == null || init_Et.length() == 0) {
                    init_Et = "filename";
                }

            } catch (Exception e) {
                init_Et = oldName;
            }
            et.setText(init_Et);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.dialog_file_rename_title);
            builder.setView(v);
            builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String oldName = oldfile.getName();
                    String oldPath = oldfile.getParent();
                    String oldSuffix = "";

                    try {
                        // A name without a dot throws here as well. The exception is swallowed, so
                        // the suffix stays "" and the typed text becomes the whole new name.
                        oldSuffix = oldName.substring(oldName.lastIndexOf("."));

                    } catch (Exception e) {

                    }

                    String newName = et.getText().toString();

                    // Blank input is rejected with a toast. Otherwise the old suffix is appended,
                    // so "movie" becomes "movie.mp4". An unchanged result gets its own toast.
                    if (newName.trim().equals("")) {
                        Toast.makeText(getActivity(), R.string.dialog_rename_file_name_cannot_null, Toast.LENGTH_SHORT).show();
                    } else {
                        newName = newName + oldSuffix;
                        if (newName.equals(oldName)) {
                            Toast.makeText(getActivity(), R.string.dialog_rename_file_name_not_changed, Toast.LENGTH_SHORT).show();
                        } else {
                            File newFile = new File(oldPath + File.separator + newName);
                            // An existing target file blocks the rename. FileUtil.renameFile takes
                            // the new path first, then the old one. When it returns false, no
                            // message is shown.
                            if (newFile != null && newFile.exists()) {
                                Toast.makeText(getActivity(), R.string.dialog_rename_file_name_exists, Toast.LENGTH_SHORT).show();
                            } else if (FileUtil.renameFile(newFile.getAbsolutePath(),
                                    oldfile.getAbsolutePath())) {
                                // After a successful rename, the adapter entry at groupID and the
                                // passed info both get the new name, the list is redrawn, and the
                                // core is told through renameVideoInfo.
                                mAdapter.getOriginal().get(groupID).setName(newName);
                                mAdapter.notifyDataSetChanged();
                                info.setName(newName);
                                CoreFactory.getCore(ILocalVideoCore.class).
                                        renameVideoInfo(info);
                                Toast.makeText(getActivity(), R.string.dialog_rename_file_name_sucessful, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }
            });
            builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            final AlertDialog dlg = builder.create();

            // When the dialog closes, the soft keyboard is hidden 100 ms later through the
            // fragment's handler.
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideIM();
                        }
                    }, 100);
                }
            });
            dlg.show();
            // Set after show so the keyboard opens at once for the name field.
            dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    /**
     * Shows the loading view when asked, then requests the list from the core. scanSDCard goes
     * through as getVideoInfoList's second argument. The answer arrives in onGetVideoInfoList,
     * tagged with FRAGMENT_TAG.
     */
    private void loadFirstPage(boolean showLoading, boolean scanSDCard) {
        if (showLoading) {
            showLoading(getView(), 0, 0);
        }
        MLog.info(this, "loadFirstPage  ");
        CoreFactory.getCore(ILocalVideoCore.class).
                getVideoInfoList(getContext(), scanSDCard, false, FRAGMENT_TAG);
    }

    @CoreEvent(coreClientClass = ILocalVideoClient.class)
    public void onDeleteVideoInfo(int result) {
        CoreFactory.getCore(ILocalVideoCore.class).
                getVideoInfoDirList(getContext(), false, true, null);
    }

    @CoreEvent(coreClientClass = ILocalVideoClient.class)
    public void onGetVideoInfoList(final List<VideoInfo> outVideoFile) {
        MLog.info(this, "onGetLocalVideoInfoList...");
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                mListView.onRefreshComplete();
                hideStatus();
                if (outVideoFile != null && outVideoFile.size() > 0) {
                    mAdapter.setData(outVideoFile, true);
                    mAdapter.notifyDataSetChanged();
                    CoreFactory.getCore(ILocalVideoCore.class).setPlayListCache(
                            mAdapter.getOriginal());
                    MLog.info(this, "onGetLocalVideoInfoList size=" + outVideoFile.size());
                } else {
                    Toast.makeText(getContext(), R.string.dialog_localvideo_listview_empty,
                            Toast.LENGTH_LONG).show();
                }
                ((ListView) mListView.getRefreshableView()).setEmptyView(mEmptyView);
            }
        });
    }


    /**
     * Leaving edit mode hides the bar and the checkboxes. Entering it sets mEditMode before
     * displayEidtConsle gets the row count. An exception thrown there is caught and ignored, and
     * mEditMode stays true.
     */
    public void getEditBtnOnclick() {
        if (mEditMode) {
            mEditMode = false;
            dismissEidtConsle(mListView, 1);
            if (mAdapter != null) {
                mAdapter.setDisplayCheck(mEditMode, mCheckBoxSelected);
            }
        } else {
            mEditMode = true;
            try {
                displayEidtConsle(mAdapter.getOriginal().size(), mListView, 1);
                if (mAdapter != null) {
                    mAdapter.setDisplayCheck(mEditMode, mCheckBoxSelected);
                }
            } catch (Exception e) {
            }

        }

    }

    @CoreEvent(coreClientClass = ILocalVideoClient.class)
    public void onReloadVideoInfos(String parma) {
        MLog.info(this, "onReloadVideoInfos parma=" + parma);
        if (!FRAGMENT_TAG.equals(parma)) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    showLoading(getView(), 0, 0);
                }
            });
        }
    }
}
