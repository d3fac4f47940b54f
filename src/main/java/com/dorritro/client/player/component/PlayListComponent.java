/*
 * Shows the media player's play list in a dialog anchored to the top right, where the user can
 * drag an entry up or down, move it to the top, delete it, or play it. The list comes from the
 * PlayParam held by MediaPlayManager, and this component reorders and removes entries in place on
 * the list it receives. Each reorder or delete is followed by syncPlayIndex, which points the
 * PlayParam's current index back at the entry whose path matches the current play URL. Playing an
 * entry goes through the parent MoreComponent's TemplateController to the PlayerControl component.
 * initView must run before setPlayList or onLastPlayVideo, because both use the adapter it
 * creates.
 */
package com.dorritro.client.player.component;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.dorritro.android.player.R;
import com.dorritro.client.base.mvp.Presenter;
import com.dorritro.client.base.template.TemplateController;
import com.dorritro.client.base.template.component.BaseDialogComponent;
import com.dorritro.client.base.template.component.Component;
import com.dorritro.client.localvideo.vb.ItemChildClickListener;
import com.dorritro.client.localvideo.widget.ListDividerDecoration;
import com.dorritro.client.player.callback.PlayListCallback;
import com.dorritro.client.player.callback.PlayerControl;
import com.dorritro.client.player.component.listener.PlayListComponentListener;
import com.dorritro.client.player.component.presenter.PlayListPresenter;
import com.dorritro.client.player.component.vb.PlayListViewBinder;
import com.dorritro.core.localvideo.bean.VideoInfo;
import com.dorritro.core.mediaplay.MediaPlayManager;
import com.dorritro.core.mediaplay.param.PlayParam;
import com.dorritro.framework.log.Logger;
import com.dorritro.framework.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayListComponent extends BaseDialogComponent implements Component, ItemChildClickListener, PlayListCallback, PlayListComponentListener {

    @BindView(R.id.rv_play_list)
    RecyclerView mRvPlayList;

    private View rootView;

    /**
     * Starts empty so the adapter has a list before initView loads the player's list. setPlayList
     * then replaces this reference, and move, top and delete all change that list in place.
     */
    private List<VideoInfo> playList = new ArrayList<>();
    private MultiTypeAdapter adapter;

    /**
     * Long-press drag is off, so a drag starts only when it is requested through this helper,
     * which is handed to PlayListViewBinder in initView. Only up and down drags are allowed, and
     * the swipe flags are 0, so swiping is disabled.
     */
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Moves the item one slot at a time so the entries in between keep their order. For
            // example, moving from 1 to 3 swaps (1,2) and then (2,3), which turns A B C D into A C
            // D B.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(playList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(playList, i, i - 1);
                }
            }

            // Reports one move instead of a full refresh, so the dragged row moves in place. The
            // player's index is then recomputed because positions have shifted.
            adapter.notifyItemMoved(fromPosition, toPosition);
            syncPlayIndex();

            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    });

    /**
     * Sets lastPlay on each entry whose id matches and clears it on all the others. An id that
     * matches nothing leaves every entry cleared.
     */
    private void markLastPlayed(long videoID) {
        if (playList != null) {
            for (VideoInfo item : playList) {
                if (item.getId() == videoID) {
                    item.lastPlay = true;
                } else {
                    item.lastPlay = false;
                }
            }
        }
    }

    /**
     * Stores the position of the first entry whose absolute path equals the current play URL as
     * the PlayParam's index. For example, if that entry now sits at position 2 after a move, the
     * index becomes 2. With no match the index is left unchanged. Any exception, such as from a
     * null URL, is swallowed and also leaves the index unchanged.
     */
    private void syncPlayIndex() {
        PlayParam playParam = getMediaPlayer();
        if (playParam != null) {
            try {
                String path = playParam.getCurrentPlayUrl();
                int index = 0;
                for (VideoInfo item : playList) {
                    if (path.equals(item.getAbsPath())) {
                        playParam.setCurrentPlayIndex(index);
                        break;
                    }
                    index++;
                }
            } catch (Exception e) {
            }
        }
    }

    protected PlayListPresenter createPresenter() {
        return new PlayListPresenter();
    }

    @Override
    protected Presenter providePresenter() {
        return createPresenter();
    }

    @Override
    public int getDialogHeight() {
        return 200;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.component_play_list, container, false);
        return rootView;
    }

    /**
     * Builds an untitled, transparent, undimmed window that fills the screen, has right-top
     * gravity and closes on an outside touch. requestWindowFeature has to be called before content
     * is added, so it is called here while the dialog is being created.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.common_color_transparent);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();

        return dialog;
    }

    @Override
    public void onLastPlayVideo(long videoID) {
        if (playList != null) {
            Logger.info("PlayListComponent", "onLastPlayVideo videoID = " + videoID);
            markLastPlayed(videoID);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(View view, int position) {
        // The drag-handle tap does nothing here. Top bubbles the row to position 0, delete removes
        // the row, and a tap on any other child plays it.
        if (view.getId() == R.id.iv_drag) {

        } else if (view.getId() == R.id.iv_top) {
            // Swaps the item up one place at a time so the other rows keep their order. For
            // example, position 2 in A B C becomes C A B.
            while (position > 0) {
                Collections.swap(playList, position, position - 1);
                adapter.notifyDataSetChanged();
                position--;
            }
            syncPlayIndex();
        } else if (view.getId() == R.id.iv_del) {
            // Later rows shift up, so the index is recomputed by path. If the deleted entry was
            // the one playing, no path matches and the index keeps its old value.
            playList.remove(position);
            adapter.notifyDataSetChanged();
            syncPlayIndex();
        } else {
            // The parent fragment must be a MoreComponent, or this cast throws. If there is no
            // PlayerControl component, the tap does nothing.
            TemplateController tc = ((MoreComponent) getParentFragment()).getTemplateController();
            if (tc != null && tc.getComponent(PlayerControl.class) != null) {
                tc.getComponent(PlayerControl.class).playUrl(playList.get(position).getAbsPath());
            }
        }
    }

    @Override
    public void onItemChildLongClick(View view, int position) {
    }

    /**
     * Builds the adapter over the current list and attaches the drag helper. It then loads the
     * player's list if a PlayParam exists, and this step comes last because setPlayList needs the
     * adapter. With no PlayParam, the list stays empty.
     */
    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // init list
        adapter = new MultiTypeAdapter();
        adapter.register(VideoInfo.class, new PlayListViewBinder(this, itemTouchHelper));
        mRvPlayList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setItems(playList);
        mRvPlayList.setAdapter(adapter);
        mRvPlayList.addItemDecoration(new ListDividerDecoration(getContext()));

        itemTouchHelper.attachToRecyclerView(mRvPlayList);

        if (getMediaPlayer() != null) {
            setPlayList(getMediaPlayer().getPlayList());
        }
    }

    /**
     * Switches this field and the adapter's items to the same list, so later in-place edits affect
     * what the adapter shows.
     */
    public void setPlayList(List<VideoInfo> playList) {
        this.playList = playList;
        adapter.setItems(playList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the PlayParam from the MediaPlayManager singleton on each call; callers check the
     * result for null.
     */
    public PlayParam getMediaPlayer() {
        return MediaPlayManager.getInstance().getPlayParam();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
