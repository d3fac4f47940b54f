/*
 * Binds each view field of a list-row holder to its child view in the inflated row, after the base
 * binding has bound its own fields, and clears the same fields again in unbind. Each binding can
 * be unbound once; a second unbind throws.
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

public class VideoListVB$ViewHolder_ViewBinding extends VideoBaseVB$ViewHolder_ViewBinding {
  private VideoListVB.ViewHolder target;

  @UiThread
  public VideoListVB$ViewHolder_ViewBinding(VideoListVB.ViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is absent from source or
    // the view has another type.
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", MarqueeTextView.class);
    target.fileInfo = Utils.findRequiredViewAsType(source, R.id.file_info, "field 'fileInfo'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", RoundImageView.class);
    target.hotTag = Utils.findRequiredViewAsType(source, R.id.iv_hot_tag, "field 'hotTag'", ImageView.class);
    target.remainDuration = Utils.findRequiredViewAsType(source, R.id.remain_duration, "field 'remainDuration'", TextView.class);
    // thumbAph is fetched as a plain View, so only its presence is required, not its type.
    target.thumbAph = Utils.findRequiredView(source, R.id.thumb_aph, "field 'thumbAph'");
  }

  @Override
  public void unbind() {
    VideoListVB.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind hit the check above. The
    // superclass clears its own fields last.
    this.target = null;

    target.fileName = null;
    target.fileInfo = null;
    target.duration = null;
    target.thumb = null;
    target.hotTag = null;
    target.remainDuration = null;
    target.thumbAph = null;

    super.unbind();
  }
}
