/*
 * Generated binding that fills the shared row views of VideoBaseVB.ViewHolder: the four action
 * areas, the check box and the container. The directory and grid holder bindings call this
 * constructor first, and they call this unbind() last from their own.
 */
package com.dorritro.client.localvideo.vb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.android.player.R;

public class VideoBaseVB$ViewHolder_ViewBinding implements Unbinder {
    private VideoBaseVB.ViewHolder target;

    @UiThread
    public VideoBaseVB$ViewHolder_ViewBinding(VideoBaseVB.ViewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredView throws when the id is absent. Every row layout using this
        // holder must therefore contain all these ids.
        target.deleteVideo = Utils.findRequiredView(source, R.id.ll_delete_video, "field 'deleteVideo'");
        target.playVideo = Utils.findRequiredView(source, R.id.ll_play_video, "field 'playVideo'");
        target.renameVideo = Utils.findRequiredView(source, R.id.ll_rename_video, "field 'renameVideo'");
        target.videoDetail = Utils.findRequiredView(source, R.id.ll_video_detail, "field 'videoDetail'");
        target.checkBox = Utils.a(source, R.id.checked_box, "field 'checkBox'", CheckBox.class);
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    }

    @CallSuper
    @Override
    public void unbind() {
        // A null target means unbind() already ran, so a repeated call fails here before any field
        // is touched.
        VideoBaseVB.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.deleteVideo = null;
        target.playVideo = null;
        target.renameVideo = null;
        target.videoDetail = null;
        target.checkBox = null;
        target.container = null;
    }
}
