/*
 * Generated binding for the directory row holder. The base binding fills the shared row views
 * first, then this one fills the name, count, hot tag and thumbnail grid. Unbinding runs in the
 * reverse order.
 */
package com.dorritro.client.localvideo.vb;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorritro.android.player.R;
import com.dorritro.client.common.ui.widget.nineGridImageView.LQRNineGridImageView;

public class VideoDirectoryVB$ViewHolder_ViewBinding extends VideoBaseVB$ViewHolder_ViewBinding {
    private VideoDirectoryVB.ViewHolder target2;

    @UiThread
    public VideoDirectoryVB$ViewHolder_ViewBinding(VideoDirectoryVB.ViewHolder target2, View source) {
        // The super call binds and stores the shared fields under its own target, which is why
        // this class keeps a separate target2.
        super(target2, source);
        this.target2 = target2;

        target2.dirName = Utils.a(source, R.id.dir_name, "field 'dirName'", TextView.class);
        target2.fileCount = Utils.a(source, R.id.file_count, "field 'fileCount'", TextView.class);
        target2.hotTag = Utils.a(source, R.id.iv_hot_tag, "field 'hotTag'", ImageView.class);
        target2.thumb = Utils.a(source, R.id.thumb, "field 'thumb'", LQRNineGridImageView.class);
    }

    @Override
    public void unbind() {
        VideoDirectoryVB.ViewHolder target2 = this.target2;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target2 = null;

        target2.dirName = null;
        target2.fileCount = null;
        target2.hotTag = null;
        target2.thumb = null;

        // The subclass fields are cleared first, then the base clears the shared ones. A second
        // call throws at the target2 check above.
        super.unbind();
    }
}
