/*
 * Shows local videos grouped by directory in a pull-to-refresh expandable list, and lets the user
 * play, rename or delete single files and whole directories. Data comes from the local video core:
 * loadVideoData sends a request, onGetVideoInfoDirList fills the adapter through the fragment's
 * handler, and onDeleteVideoInfo requests the list again. onScroll keeps a floating copy of the
 * topmost group's header in place, and onGroupClick opens one group at a time, tracked in mSign.
 * The shared flag mEditMode switches group taps and long presses from expanding and menus to
 * checkbox selection. The rename and delete dialogs change the file system first, then patch the
 * adapter's list in place and pass the changes to the core.
 */
package com.dorritro.client.ui.localvideo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.dorritro.android.player.R;
import com.dorritro.client.ui.widget.dialog.DialogManager;
import com.dorritro.core.CoreEvent;
import com.dorritro.core.CoreFactory;
import com.dorritro.core.CoreManager;
import com.dorritro.core.localVideo.ILocalVideoClient;
import com.dorritro.core.localVideo.ILocalVideoCore;
import com.dorritro.core.localVideo.bean.VideoDriInfo;
import com.dorritro.framework.http.DiskCache;
import com.dorritro.framework.mediaEngine.VideoInfo;
import com.dorritro.framework.util.FileUtil;
import com.dorritro.framework.util.ResolutionUtils;
import com.dorritro.framework.util.log.MLog;
import com.dorritro.framework.util.pref.CommonPref;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own scroll listener for the floating header, as the group click listener for
 * one-at-a-time expansion, and as the click listener for the three areas of the edit bar.
 */
public class FileDirectoryListFragment extends LocalVideoBaseFragment implements AbsListView.OnScrollListener,
                                                                                 ExpandableListView.OnGroupClickListener,
                                                                                 View.OnClickListener
{

    /**
     * Sent as the caller tag with each core request and reload broadcast, so onReloadVideoInfos
     * can tell this fragment's own pull-down apart from reloads started by other tags.
     */
    public static final String                                                           FRAGMENT_TAG              = "FileDirectoryListFragment";

    private PullToRefreshExpandableListView                                              mExpandListView;
    public ExpandableListAdapter                                                         mExpandListAdapter;
    /**
     * Overlay copy of a group header that onScroll shows above the list while a child row sits at
     * the top edge; mIndicatorText holds that group's folder name and file count.
     */
    private RelativeLayout                                                               mIndicatorGroup;
    private TextView                                                                     mIndicatorText;
    /**
     * Set at the end of onCreateView and cleared by the first onResume after it, so the list is
     * loaded once per created view rather than on every resume.
     */
    private boolean                                                                      mCreateView;
    /**
     * Group currently shown in the floating header; the overlay's click listener reads it at click
     * time and collapses that group.
     */
    private int                                                                          mIndicatorGroupId         = -1;
    /**
     * Height in pixels of a real group header row, measured in onScroll whenever a header is at
     * the top edge; while it is still 0, onScroll stops before setting text or position.
     */
    private int                                                                          mIndicatorGroupHeight;
    /**
     * Index of the group opened through onGroupClick, or -1 when none is; onGroupClick uses it to
     * collapse the previous group before opening another.
     */
    private int                                                                          mSign                     = -1;
    /**
     * When true, group taps and long presses toggle selection checkboxes instead of expanding
     * groups or opening the directory menu; getEditBtnOnclick flips it, and onBackPressed and
     * onDestroy clear it.
     */
    public boolean                                                                       mEditMode                 = false;

    /**
     * Only pulling down does work: it jumps the list back to the first row after the header,
     * broadcasts onReloadVideoInfos with this fragment's tag so other clients can show loading,
     * then requests a fresh list with an SD card scan.
     */
    private PullToRefreshBase.OnRefreshListener2<ExpandableListView>                     mPullRefreshListener      = new PullToRefreshBase.OnRefreshListener2<ExpandableListView>()
                                                                                                                   {

                                                                                                                       @Override
                                                                                                                       public void onPullDownToRefresh(PullToRefreshBase refreshView)
                                                                                                                       {

                                                                                                                           MLog.verbose(this, " onPullDownToRefresh menuInfo = ");
                                                                                                                           ((ExpandableListView) mExpandListView.getRefreshableView()).setSelectionAfterHeaderView();
                                                                                                                           CoreManager.notifyClients(ILocalVideoClient.class, "onReloadVideoInfos", FRAGMENT_TAG);
                                                                                                                           loadVideoData(true, true);
                                                                                                                       }

                                                                                                                       @Override
                                                                                                                       public void onPullUpToRefresh(PullToRefreshBase refreshView)
                                                                                                                       {
                                                                                                                       }
                                                                                                                   };

    public static FileDirectoryListFragment newInstance()
    {
        return new FileDirectoryListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setCurrentFragmentTag = FRAGMENT_TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        MLog.info(this, "onCreateView");

        View view = inflater.inflate(R.layout.fragment_playfile_dir, container, false);

        mExpandListView = (PullToRefreshExpandableListView) view.findViewById(R.id.expandableListView);
        mIndicatorGroup = (RelativeLayout) view.findViewById(R.id.topGroup);
        mIndicatorText = (TextView) view.findViewById(R.id.topGroup_text);
        // The floating header starts hidden; onScroll shows it only once a child row reaches the
        // top edge.
        mIndicatorGroup.setVisibility(View.GONE);
        // The adapter starts empty; rows appear only after onGetVideoInfoDirList hands it a
        // directory list.
        mExpandListAdapter = new ExpandableListAdapter(getContext());
        ((ExpandableListView) mExpandListView.getRefreshableView()).setAdapter(mExpandListAdapter);

        // Scroll events drive the floating header in onScroll; the default group indicator is
        // removed and group clicks go to onGroupClick, which decides expansion itself.
        mExpandListView.setOnScrollListener(this);
        ((ExpandableListView) mExpandListView.getRefreshableView()).setGroupIndicator(null);
        ((ExpandableListView) mExpandListView.getRefreshableView()).setOnGroupClickListener(this);

        // Child rows report taps and long presses through this adapter callback: a long press
        // opens the per-file menu through popupDialog and consumes the event, a tap plays the
        // file.
        mExpandListAdapter.setOnLongClickListener(new ExpandableListAdapter.ItemOnLongClick()
        {

            @Override
            public boolean onLongClick(VideoInfo videoInfo, int groupID, int childID)
            {

                MLog.info(this, "onLongClick:" + videoInfo + " groupID:" + groupID + " childID:" + childID);

                popupDialog(videoInfo, groupID, childID);
                return true;
            }

            @Override
            public void onClick(VideoInfo videoInfo)
            {

                MLog.info(this, "onClick url:" + videoInfo);

                // The play mode flag is 1 only when the stored PERFS_PLAY_DISPLAY_TYPE preference
                // equals 1; a missing preference reads as 0, so playVideo then gets 0.
                int isAuto = 0;
                if (CommonPref.instance().getInt("PERFS_PLAY_DISPLAY_TYPE", 0) == 1)
                {
                    isAuto = 1;
                }
                playVideo(videoInfo, isAuto);
            }
        });

        ((ExpandableListView) mExpandListView.getRefreshableView()).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int groupID, long paramLong)
            {
                // The position given to this listener is passed on as the group index; in edit
                // mode it toggles that group's checkbox, otherwise it opens the rename/delete menu
                // for the directory. Returning true keeps the long press from also acting as a
                // click.
                MLog.info(this, "onLongClick groupID=" + groupID);
                if (mEditMode == true)
                {
                    seletorCheckBox(paramView, groupID);
                }
                else
                {
                    popupGroupDirDialog(groupID);
                }

                return true;
            }
        });

        mExpandListView.setOnRefreshListener(mPullRefreshListener);
        // The empty view is built here but attached to the list only in onGetVideoInfoDirList,
        // after a non-empty result.
        mEmptyView = new EmptyVideoView(getActivity());
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyView.setGravity(Gravity.CENTER);

        // 删除重命名的浮动框
        mEditInflater = (ViewGroup) view.findViewById(R.id.layout_Edit);
        // The edit bar stays hidden until edit mode is entered; its select-all, delete and rename
        // areas all send taps to this fragment's onClick, which tells them apart by object
        // identity.
        mEditInflater.setVisibility(View.GONE);
        mAllSeleteInflater = (ViewGroup) mEditInflater.findViewById(R.id.allselete_layout);
        mDeleteInflater = (ViewGroup) mEditInflater.findViewById(R.id.delete_layout);
        mRenameInflater = (ViewGroup) mEditInflater.findViewById(R.id.edit_rename_layout);
        mDeleteText = (TextView) mEditInflater.findViewById(R.id.delete_text);
        mRenameText = (TextView) mEditInflater.findViewById(R.id.edit_rename_text);
        mAllSeleteInflater.setClickable(true);
        mDeleteInflater.setClickable(true);
        mRenameInflater.setClickable(true);
        mRenameInflater.setOnClickListener(this);
        mDeleteInflater.setOnClickListener(this);
        mAllSeleteInflater.setOnClickListener(this);

        // Ad setup runs only when the base class has supplied an ad controller.
        if (null != mAdMobController)
        {
            mAdMobController.initAdMob(getActivity(), view, new AdMobController.OnAdLoadedListener()
            {

                @Override
                public void onAdLoaded(Object pamera)
                {

                    try
                    {
                        if (mExpandListView != null)
                        {
                            // leave room at the bottom for the ad banner
                            FrameLayout.LayoutParams layoutParame = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                            // The callback argument is read as an Integer height in dp and
                            // converted to pixels for the list's bottom margin, so the banner does
                            // not cover the last rows; if the cast throws, the catch below logs it
                            // and the banner is not shown.
                            layoutParame.setMargins(0, 0, 0, (int) ResolutionUtils.convertDpToPixel(((Integer) pamera).intValue(), getContext()));
                            // The new params are match-parent FrameLayout params and replace
                            // whatever the layout gave the list.
                            mExpandListView.setLayoutParams(layoutParame);
                        }
                        mAdMobController.showAdMob();
                    }
                    catch (Exception e)
                    {
                        MLog.error(this, e.toString());
                    }
                }
            });
        }

        mCreateView = true;
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (mCreateView)
        {
            // The first resume after a view is created loads from the core without a rescan; later
            // resumes leave the list as it is.
            loadVideoData(true, false);
            mCreateView = false;
        }

    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mEditMode = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        // In edit mode a tap only toggles the group's selection; otherwise groups open one at a
        // time through mSign. Example: with group 2 open, tapping 5 collapses 2, expands 5,
        // selects it and sets mSign to 5; tapping 5 again collapses it and resets mSign to -1.
        if (mEditMode == true)
        {
            seletorCheckBox(v, groupPosition);
        }
        else
        {
            if (mSign == -1)
            {
                ((ExpandableListView) mExpandListView.getRefreshableView()).expandGroup(groupPosition);
                ((ExpandableListView) mExpandListView.getRefreshableView()).setSelectedGroup(groupPosition);
                mSign = groupPosition;
            }
            else if (mSign == groupPosition)
            {
                ((ExpandableListView) mExpandListView.getRefreshableView()).collapseGroup(mSign);
                mSign = -1;
            }
            else
            {
                ((ExpandableListView) mExpandListView.getRefreshableView()).collapseGroup(mSign);
                ((ExpandableListView) mExpandListView.getRefreshableView()).expandGroup(groupPosition);
                ((ExpandableListView) mExpandListView.getRefreshableView()).setSelectedGroup(groupPosition);
                mSign = groupPosition;
            }
        }

        // Returning true marks the click handled, so the list's own expand/collapse toggle does
        // not also run.
        return true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        final ExpandableListView listView = (ExpandableListView) view;
        // pointToPosition(0, 0) finds the flat row under the list's top-left corner; when no row
        // is there, as with an empty list, nothing changes.
        int npos = view.pointToPosition(0, 0);
        if (npos == AbsListView.INVALID_POSITION)
        {
            return;
        }
        // The flat position is turned into a packed group/child position; a child index of -1
        // (equal to INVALID_POSITION) means the top row is a group header itself.
        long pos = listView.getExpandableListPosition(npos);
        final int childPos = ExpandableListView.getPackedPositionChild(pos);
        final int groupPos = ExpandableListView.getPackedPositionGroup(pos);

        if (childPos == AbsListView.INVALID_POSITION)
        {
            // getChildAt takes an index among visible children, so the first visible position is
            // subtracted from the flat one. While a real header is at the top its height is
            // recorded and the overlay is hidden, since the real row shows the same content.
            View groupView = listView.getChildAt(npos - listView.getFirstVisiblePosition());
            mIndicatorGroupHeight = groupView.getHeight();
            mIndicatorGroup.setVisibility(View.GONE);
        }
        else
        {
            mIndicatorGroup.setVisibility(View.VISIBLE);
        }

        // Until a real header has been measured the overlay has no height to place by, so text and
        // offset are skipped.
        if (mIndicatorGroupHeight == 0)
        {
            return;
        }

        if (mIndicatorText != null)
        {
            ExpandableListAdapter.GroupData item = mExpandListAdapter.getGroup(groupPos);
            // The label is the last path segment plus the file count. Example: path /sdcard/Movies
            // with count 12 gives Movies (12); a path with no slash is shown whole, since
            // lastIndexOf returns -1 and substring starts at 0.
            int start = item.path.lastIndexOf("/");
            mIndicatorText.setText(item.path.substring(start + 1) + " (" + String.valueOf(item.count) + ")");
        }

        mIndicatorGroupId = groupPos;

        // A new listener is attached on every scroll callback; because it reads the field when
        // clicked, it collapses whichever group the overlay shows at that moment.
        mIndicatorGroup.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listView.collapseGroup(mIndicatorGroupId);
            }
        });

        if (mIndicatorGroupId == AbsListView.INVALID_POSITION)
        {
            return;
        }

        // The row under y = header height decides the push-up: if it belongs to the same group the
        // overlay keeps its full height, otherwise the next group's header is arriving and
        // showHeight becomes that row's top.
        int showHeight = mIndicatorGroupHeight;
        int nEndPos = listView.pointToPosition(0, mIndicatorGroupHeight);
        if (nEndPos == AbsListView.INVALID_POSITION)
        {
            return;
        }

        // push the floating group header up when the next group reaches it
        long nEndPackPos = listView.getExpandableListPosition(nEndPos);
        int nEndGroupPos = ExpandableListView.getPackedPositionGroup(nEndPackPos);
        if (nEndGroupPos != mIndicatorGroupId)
        {
            View viewNext = listView.getChildAt(nEndPos - listView.getFirstVisiblePosition());
            showHeight = viewNext.getTop();
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIndicatorGroup.getLayoutParams();
        // The overlay slides up by the overlap between it and the next header. Example: header
        // height 60 and next header top at 45 give topMargin -15; when the row below still belongs
        // to the same group, showHeight equals the height and the margin is 0.
        layoutParams.topMargin = -(mIndicatorGroupHeight - showHeight);
        mIndicatorGroup.setLayoutParams(layoutParams);

    }

    /**
     * Scroll state changes need no handling; all overlay work happens in onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    public boolean onBackPressed()
    {
        // Leaving edit mode here hides the edit bar and clears the adapter's checkboxes; the
        // method returns false in every case, also after leaving edit mode.
        if (mEditMode == true)
        {
            mEditMode = false;
            dismissEidtConsle(mExpandListView, 0);
            if (mExpandListAdapter != null)
            {
                mExpandListAdapter.setDisplayCheck(mEditMode, null);
            }
        }
        return false;
    }

    @Override
    public void onMenuItemClick(MenuItem item)
    {

        if (item != null)
        {
            // Only menu_edit is handled; it toggles edit mode through getEditBtnOnclick, and other
            // item ids are ignored.
            switch (item.getItemId())
            {
                case R.id.menu_edit:
                    getEditBtnOnclick();

                    break;
            }
        }
    }

    private void popupGroupDirDialog(final int groupPosition)
    {
        // The path comes from the adapter's group at this index; the menu is offered only when
        // that directory still exists on disk, otherwise the user gets a toast.
        final String dirPath = mExpandListAdapter.getGroup(groupPosition).path;

        File dirFile = null;
        try
        {
            dirFile = new File(dirPath);
        }
        catch (Exception e1)
        {
        }
        if (dirFile != null && dirFile.exists() == true)
        {
            final String title = dirFile.getName();
            final String[] popMenuItems = getResources().getStringArray(R.array.dialog_dir_openas_entries);

            DialogManager dialogManager = getDialogManager();
            // Back key and outside taps are turned off on the shared dialog manager before the
            // menu is shown.
            dialogManager.setCanceledOnClickBackKey(false);
            dialogManager.setCanceledOnClickOutside(false);
            dialogManager.showAndroidCommonPopupDialog(title, popMenuItems, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    switch (which)
                    {
                        // Item 0 renames: the directory path goes into the VideoInfo path, and dir
                        // = true makes fileRenameDialog use that path alone as the target.
                        case 0:
                            VideoInfo videoInfo = new VideoInfo();
                            videoInfo.setPath(dirPath);
                            fileRenameDialog(videoInfo, groupPosition, 0, true);
                            break;

                        // 删除
                        case 1:
                            // Item 1 deletes the whole group: the path is put in the name field
                            // because fileDeleteDialog shows getName() in the prompt, and
                            // isDeleteDir = true with a non-null VideoInfo selects its
                            // single-group branch by groupPosition.
                            VideoInfo videoInfo1 = new VideoInfo();
                            videoInfo1.setName(dirPath);
                            fileDeleteDialog(videoInfo1, groupPosition, 0, true);
                            break;

                        default:
                            break;
                    }
                }

            });
        }
        else
        {
            MLog.error(this, "dir file not exits");
            Toast.makeText(getContext(), "file not exists", Toast.LENGTH_LONG).show();
        }
        return;

    }

    /**
     * Three cases are chosen by the arguments: a null videoInfo means a batch delete of the groups
     * checked in edit mode, isDeleteDir with a VideoInfo deletes one whole group, and otherwise
     * one child file is deleted. Nothing is removed from disk until the user confirms.
     */
    @Override
    public void fileDeleteDialog(final VideoInfo videoInfo, final int groupID, final int childID, final boolean isDeleteDir)
    {
        String filename = getString(R.string.dialog_delete_notify) + "\n\n";
        boolean isEditCondition;
        if (videoInfo == null)
        {
            isEditCondition = true;
            int number = 0;
            int fileCount = 0;
            String context = "";

            for (int i = 0; i < mExpandListAdapter.getGroupCount(); i++)
            {
                if (mCheckBoxSelected.get(i) == true)
                {
                    context += (number + 1) + "." + mExpandListAdapter.getGroup(i).path + "\n";
                    number++;
                    fileCount += mExpandListAdapter.getGroup(i).count;
                }
            }
            filename = String.format(getString(R.string.dialog_delete_folder_notify), number, fileCount);
            filename += context;
        }
        else
        {
            isEditCondition = false;
            filename += videoInfo.getName() + "\n";
        }

        final boolean inEditCondition = isEditCondition;

        AlertDialog.Builder AddSubDiaLogBuiLder = new AlertDialog.Builder(getActivity());

        AddSubDiaLogBuiLder.setTitle(R.string.dialog_delete_title).setMessage(filename).setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int whichButton)
            {

                List<VideoInfo> deleteVideoInfoList = new ArrayList<VideoInfo>();

                if (inEditCondition == true)
                {
                    // Edit mode is left first, hiding the edit bar, before the checked groups are
                    // processed from mCheckBoxSelected.
                    getEditBtnOnclick();

                    List<VideoDriInfo> gList = mExpandListAdapter.getData();
                    int groupSize = mExpandListAdapter.getGroupCount();
                    deleteVideoInfoList.clear();
                    // 删除文件夹
                    for (int i = 0; i < groupSize; i++)
                    {
                        if (mCheckBoxSelected.get(i) == true)
                        {
                            // count is used as the number of entries to read from the group's
                            // videoInfoList.
                            int count = gList.get(i).count;
                            for (int j = 0; j < count; j++)
                            {
                                VideoInfo info = gList.get(i).videoInfoList.get(j);
                                // 删除本地文件
                                File file = new File(info.path + File.separator + info.name);

                                // A file counts as deleted, and is passed to the core, when it was
                                // already missing or File.delete() succeeded; a file whose delete
                                // fails is left out of the list sent to the core.
                                if (file == null || file.exists() == false || file.delete())
                                {
                                    // videoId is rebuilt as the sum of the name and path hash
                                    // codes, with int overflow wrapping; the single-file branch
                                    // adds the same two hashes, so every branch produces the same
                                    // id for a file.
                                    info.videoId = info.name.hashCode() + info.path.hashCode();
                                    deleteVideoInfoList.add(info);
                                }
                            }
                        }
                    }

                    // temp counts groups already removed, shifting later indices down. Example:
                    // with groups 1 and 3 checked out of 5, i = 1 removes index 1, then i = 3
                    // removes index 2, which held the old group 3. Every selection flag is reset
                    // to false on the way.
                    int temp = 0;
                    for (int i = 0; i < groupSize; i++)
                    {
                        if (mCheckBoxSelected.get(i) == true)
                        {
                            MLog.info(this, "remove file [" + (i - temp) + "]=" + gList.get(i - temp).path);
                            gList.remove(i - temp);
                            temp++;
                        }

                        mCheckBoxSelected.put(i, false);
                    }

                    // The delete and rename areas are refreshed from the base class's selection
                    // count: delete is enabled when any are selected, rename only for exactly one.
                    if (mCheckBoxSelectedTotalNum > 0)
                    {
                        setDeleteText(true);
                    }
                    else
                    {
                        setDeleteText(false);
                    }

                    if (mCheckBoxSelectedTotalNum == 1)
                    {
                        setRenameText(true);
                    }
                    else
                    {
                        setRenameText(false);
                    }

                    mExpandListAdapter.notifyDataSetChanged();
                    // The adapter's list is changed in place and redrawn first, then the core
                    // receives the removed entries.
                    CoreFactory.getCore(ILocalVideoCore.class).deleteVideoInfo(deleteVideoInfoList);
                }
                else if (isDeleteDir)
                {
                    // The single-group delete removes each file of the group at groupID from disk,
                    // then drops the whole group from the adapter's list.
                    List<VideoDriInfo> gList = mExpandListAdapter.getData();
                    int fileCount = gList.get(groupID).count;
                    deleteVideoInfoList.clear();

                    for (int i = 0; i < fileCount; i++)
                    {
                        VideoInfo info = gList.get(groupID).videoInfoList.get(i);
                        File file = new File(info.path + File.separator + info.name);
                        if (file == null || file.exists() == false || file.delete())
                        {
                            info.videoId = info.name.hashCode() + info.path.hashCode();
                            deleteVideoInfoList.add(info);
                        }
                    }

                    gList.remove(groupID);
                    mExpandListAdapter.notifyDataSetChanged();
                    CoreFactory.getCore(ILocalVideoCore.class).deleteVideoInfo(deleteVideoInfoList);
                }
                else
                {

                    // Single-file delete: only when the file is gone is the child removed from its
                    // group and the group's count lowered by one, keeping count equal to the list
                    // size; the core gets a fresh VideoInfo holding only the id.
                    MLog.info(this, "delete file =" + videoInfo.getName());
                    String path = videoInfo.getPath();
                    String name = videoInfo.getName();
                    // 删除本地文件
                    File file = new File(path + File.separator + name);
                    if (file == null || file.exists() == false || file.delete())
                    {
                        VideoInfo info = new VideoInfo();

                        info.videoId = path.hashCode() + name.hashCode();

                        List<VideoDriInfo> gList = mExpandListAdapter.getData();
                        gList.get(groupID).videoInfoList.remove(childID);
                        gList.get(groupID).count--;
                        mExpandListAdapter.notifyDataSetChanged();

                        deleteVideoInfoList.clear();

                        deleteVideoInfoList.add(info);

                        CoreFactory.getCore(ILocalVideoCore.class).deleteVideoInfo(deleteVideoInfoList);
                    }
                }
            }
        }).setNegativeButton(R.string.dialog_cancel, null).show();
    }

    @Override
    public void fileRenameDialog(final VideoInfo videoInfo, final int groupID, final int childID, boolean dir)
    {
        // A null videoInfo does nothing. For a directory (dir = true) the VideoInfo path alone is
        // the target; for a file, path and name are joined with the separator.
        if (videoInfo != null)
        {
            String path = videoInfo.getPath() + File.separator + videoInfo.getName();
            // 等于true 代表是文件夹
            if (dir == true)
            {
                path = videoInfo.getPath();
            }
            // 不能重命名，更改为”自定义“目录
            if (dir == true && path != null && path.equals(DiskCache.getCacheDir(getContext(), "playerx" + File.separator + "Custom")))
            {
                Toast.makeText(getContext(), getString(R.string.info_custom_dir_tip), Toast.LENGTH_LONG).show();
            }
            else
            {
                final File oldfile = new File(path);
                // If the target no longer exists on disk only a toast appears.
                if (oldfile != null && oldfile.exists() == true)
                {
                    final boolean isFile = oldfile.isFile();
                    final LayoutInflater factory = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = factory.inflate(R.layout.layout_rename_file_dialog, null, false);

                    final EditText et = (EditText) (v.findViewById(R.id.rename_edittext));
                    // The edit box starts with the name minus its last extension, so the extension
                    // is kept on rename. Examples: clip.mp4 gives clip; .mp4 has a suffix equal to
                    // the whole name, so init_Et stays null and becomes filename; a name with no
                    // dot makes substring(-1) throw and the catch keeps the whole name.
                    // Directories keep their full name.
                    String init_Et = null;
                    String oldName = oldfile.getName();
                    if (isFile == true)
                    {
                        try
                        {
                            String oldSuffix = oldName.substring(oldName.lastIndexOf("."));
                            if (oldSuffix != null && oldSuffix.length() != 0 && oldSuffix.equals(oldName) == false)
                            {
                                init_Et = oldName.substring(0, oldName.lastIndexOf("."));
                            }

                            if (init_Et == null || init_Et.length() == 0)
                            {
                                init_Et = "filename";
                            }
                        }
                        catch (Exception e)
                        {
                            init_Et = oldName;
                        }
                    }
                    else
                    {
                        init_Et = oldName;
                    }

                    et.setText(init_Et);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.dialog_file_rename_title);
                    builder.setView(v); // 设置视图
                    builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            // The suffix is recomputed from the old file; for a file with no dot
                            // the exception is swallowed and the suffix stays empty, so the typed
                            // name is used as is.
                            String oldSuffix = "";
                            String oldName = oldfile.getName();
                            String oldPath = oldfile.getParent();

                            if (isFile == true)
                            {
                                try
                                {
                                    // 获取旧文件后缀名
                                    oldSuffix = oldName.substring(oldName.lastIndexOf("."));
                                }
                                catch (Exception e)
                                {
                                }
                            }
                            String newName = et.getText().toString();
                            // Whitespace-only input is rejected, but a name with surrounding
                            // spaces is kept untrimmed.
                            if (newName.trim().equals(""))
                            {
                                Toast.makeText(getActivity(), R.string.dialog_rename_file_name_cannot_null, Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                // 加上旧后缀名
                                newName += oldSuffix;
                                // 相同，则不需要更改名字
                                if (newName.equals(oldName))
                                {
                                    // Example: old name clip.mp4 with input clip gives clip.mp4
                                    // again, which is reported as unchanged.
                                    Toast.makeText(getActivity(), R.string.dialog_rename_file_name_not_changed, Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    File newFile = new File(oldPath + File.separator + newName);

                                    // An existing target is never overwritten; FileUtil.renameFile
                                    // gets the new absolute path first and the old one second, and
                                    // the list and core are updated only when it returns true.
                                    if (newFile != null && newFile.exists() == true)
                                    {
                                        Toast.makeText(getActivity(), R.string.dialog_rename_file_name_exists, Toast.LENGTH_SHORT).show();
                                    }
                                    else if (FileUtil.renameFile(newFile.getAbsolutePath(), oldfile.getAbsolutePath()))
                                    {
                                        List<VideoDriInfo> gList = mExpandListAdapter.getData();

                                        if (isFile == true)
                                        {
                                            // For a single file, the VideoInfo passed in gets the
                                            // new name and is sent to the core.
                                            mExpandListAdapter.notifyDataSetChanged();
                                            videoInfo.setName(newName);
                                            // 通知core更新
                                            CoreFactory.getCore(ILocalVideoCore.class).renameVideoInfo(videoInfo);
                                        }
                                        else
                                        {
                                            // For a directory the group's path and every child's
                                            // path are set to the new absolute path, and the core
                                            // receives one renameVideoInfo call per child; gList
                                            // and outFileDir both come from getData().
                                            String newPath = newFile.getAbsolutePath();
                                            List<VideoDriInfo> outFileDir = mExpandListAdapter.getData();
                                            int fileCount = outFileDir.get(groupID).count;
                                            outFileDir.get(groupID).path = newPath;

                                            for (int i = 0; i < fileCount; i++)
                                            {
                                                VideoInfo info = gList.get(groupID).videoInfoList.get(i);
                                                info.setPath(newPath);
                                                CoreFactory.getCore(ILocalVideoCore.class).renameVideoInfo(info);
                                            }

                                            mExpandListAdapter.notifyDataSetChanged();
                                        }
                                        Toast.makeText(getActivity(), R.string.dialog_rename_file_name_sucessful, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                        }
                    });

                    AlertDialog dlg = builder.create();

                    // After the dialog closes, hiding the soft keyboard is delayed by 100 ms on
                    // the fragment's handler.
                    dlg.setOnDismissListener(new DialogInterface.OnDismissListener()
                    {

                        @Override
                        public void onDismiss(DialogInterface dialog)
                        {
                            getHandler().postDelayed(new Runnable()
                            {

                                @Override
                                public void run()
                                {
                                    hideIM();
                                }
                            }, 100);
                        }
                    });

                    dlg.show();
                    // Setting the soft input mode to always visible after show() opens the
                    // keyboard together with the edit box.
                    dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
                else
                {
                    Toast.makeText(getContext(), "file not exists", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onClick(View v)
    {

        if (v == mRenameInflater)
        {
            // Rename acts only with exactly one group checked: it finds the first checked group
            // and opens the directory rename for it.
            if (mCheckBoxSelectedTotalNum == 1)
            {
                for (int i = 0; i < mExpandListAdapter.getGroupCount(); i++)
                {
                    if (mCheckBoxSelected.get(i) == true)
                    {
                        VideoInfo videoInfo = new VideoInfo();
                        videoInfo.setPath(mExpandListAdapter.getGroup(i).path);
                        fileRenameDialog(videoInfo, i, 0, true);
                        break;
                    }
                }
            }
        }
        else if (v == mDeleteInflater)
        {
            if (mCheckBoxSelectedTotalNum > 0)
            {
                // A null VideoInfo selects fileDeleteDialog's batch branch over all checked
                // groups; the group and child indices are not used there.
                fileDeleteDialog(null, 0, 0, true);
            }
        }
        else if (v == mAllSeleteInflater)
        {
            if (mExpandListAdapter != null)
            {
                // Select-all is handled by the base class with the group count, then the adapter
                // redraws with the updated selection map.
                onClickAllSeletorButton(mExpandListAdapter.getGroupCount());
                mExpandListAdapter.setDisplayCheck(mEditMode, mCheckBoxSelected);
            }
        }

    }

    public void seletorCheckBox(View v, int position)
    {
        // The view's tag must be the adapter's GroupViewHolder; its checkbox is toggled first and
        // the new state passed to the inherited overload. Afterwards the all-selected flag is set
        // only when the selection count equals the group count, e.g. 4 checked out of 4 groups.
        ExpandableListAdapter.GroupViewHolder vHollder = (ExpandableListAdapter.GroupViewHolder) v.getTag();
        vHollder.checkBox.toggle();
        boolean isCheck = vHollder.checkBox.isChecked();

        seletorCheckBox(position, isCheck);

        // 判断全选checkBox状态
        if (mCheckBoxSelectedTotalNum == mExpandListAdapter.getGroupCount())
        {
            mAllCheckBoxSelected = true;
        }
        else
        {
            mAllCheckBoxSelected = false;
        }
    }

    private void loadVideoData(boolean showLoading, boolean scanSdCard)
    {
        MLog.info(this, "loadVideoData  ");
        // The adapter is filled only by onGetVideoInfoDirList, so this method just shows the
        // spinner when asked and sends the request tagged with FRAGMENT_TAG; scanSdCard is true
        // only from the pull-down.
        if (showLoading)
        {
            showLoading(getView(), 0, 0);
        }
        CoreFactory.getCore(ILocalVideoCore.class).getVideoInfoDirList(getContext(), scanSdCard, false, FRAGMENT_TAG);
    }

    public void getEditBtnOnclick()
    {
        // Entering edit mode collapses every group so only group headers with checkboxes remain,
        // passes the group count to displayEidtConsle and shows the checkboxes; leaving reverses
        // this and clears the adapter's selection map.
        if (mEditMode == true)
        {
            mEditMode = false;
            dismissEidtConsle(mExpandListView, 0);
            if (mExpandListAdapter != null)
            {
                mExpandListAdapter.setDisplayCheck(mEditMode, null);
            }
        }
        else
        {
            mEditMode = true;

            for (int i = 0; i < mExpandListAdapter.getGroupCount(); i++)
            {
                ((ExpandableListView) mExpandListView.getRefreshableView()).collapseGroup(i);
            }

            displayEidtConsle(mExpandListAdapter.getGroupCount(), mExpandListView, 0);

            mExpandListAdapter.setDisplayCheck(mEditMode, mCheckBoxSelected);
        }

    }

    @CoreEvent(coreClientClass = ILocalVideoClient.class)
    public void onGetVideoInfoDirList(final List<VideoDriInfo> outFileDir)
    {
        // List and view changes for this core event are done in a Runnable posted to the
        // fragment's handler.
        getHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    mExpandListView.onRefreshComplete();
                    hideStatus();
                    // Only a non-empty list replaces the adapter data; a null or empty result ends
                    // the refresh spinner but keeps the previous rows, and the empty view is
                    // attached only on this path. Any exception is swallowed.
                    if (null != outFileDir && !outFileDir.isEmpty() && outFileDir.size() > 0)
                    {
                        mExpandListAdapter.getData().clear();
                        mExpandListAdapter.setData(outFileDir, true);
                        mExpandListAdapter.notifyDataSetChanged();
                        ((ExpandableListView) mExpandListView.getRefreshableView()).setEmptyView(mEmptyView);
                    }
                }
                catch (Exception e)
                {
                }
            }
        });
    }

    @CoreEvent(coreClientClass = ILocalVideoClient.class)
    public void onReloadVideoInfos(String callbackFragTag)
    {
        // A reload started by this fragment's own pull-down carries FRAGMENT_TAG and is skipped,
        // since loadVideoData already showed the spinner; reloads with any other tag show it here.
        if (!FRAGMENT_TAG.equals(callbackFragTag))
        {
            showLoading(getView(), 0, 0);
        }
    }

    @CoreEvent(coreClientClass = ILocalVideoClient.class)
    public void onDeleteVideoInfo(int errorCode)
    {
        // Every delete result, whatever the errorCode, triggers a fresh list request with no SD
        // card scan and no caller tag; no spinner is shown.
        CoreFactory.getCore(ILocalVideoCore.class).getVideoInfoDirList(getContext(), false, true, null);
    }
}
