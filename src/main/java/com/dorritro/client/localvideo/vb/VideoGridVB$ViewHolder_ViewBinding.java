/*
 * Generated binding for the grid row holder. The base binding fills the shared row views, then
 * this one fills the title, info text, thumbnail, hot tag, remaining-time text and selection
 * overlay. unbind() clears these before delegating to the base.
 */
package com.dorritro.client.localvideo.vb;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorritro.android.player.R;
import com.dorritro.client.common.ui.widget.MarqueeTextView;
import com.dorritro.client.common.ui.widget.RoundImageView;

public class VideoGridVB$ViewHolder_ViewBinding extends VideoBaseVB$ViewHolder_ViewBinding {
    private VideoGridVB.ViewHolder target3;

    @UiThread
    public VideoGridVB$ViewHolder_ViewBinding(VideoGridVB.ViewHolder target3, View source) {
        // The base fields are bound first and held under the base target; target3 tracks only this
        // subclass.
        super(target3, source);
        this.target3 = target3;

        target3.fileName = Utils.a(source, R.id.file_name, "field 'fileName'", MarqueeTextView.class);
        target3.fileInfo = Utils.a(source, R.id.file_info, "field 'fileInfo'", TextView.class);
        target3.thumb = Utils.a(source, R.id.thumb, "field 'thumb'", RoundImageView.class);
        target3.hotTag = Utils.a(source, R.id.iv_hot_tag, "field 'hotTag'", ImageView.class);
        target3.remainDuration = Utils.a(source, R.id.remain_duration, "field 'remainDuration'", TextView.class);
        // The overlay is looked up as a plain View, with the required-view check throwing if the
        // layout lacks it.
        target3.thumbAph = Utils.findRequiredView(source, R.id.thumb_aph, "field 'thumbAph'");
    }

    @Override
    public void unbind() {
        VideoGridVB.ViewHolder target3 = this.target3;
        if (target3 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target3 = null;

        target3.fileName = null;
        target3.fileInfo = null;
        target3.thumb = null;
        target3.hotTag = null;
        target3.remainDuration = null;
        target3.thumbAph = null;

        // Delegating last lets the base clear the shared fields and keep its own double-unbind
        // guard.
        super.unbind();
    }
}
