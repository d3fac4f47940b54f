/*
 * Gives typed access to four children of the item_play_list_add layout plus its root. inflate
 * builds the view tree and delegates to bind. bind looks up con_left, thumb, tv_count and tv_title
 * in that order and stops at the first one missing, reporting it by resource name in a
 * NullPointerException. The root must be a RelativeLayout for the final cast to succeed.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;
import com.dorritro.client.common.ui.widget.RoundImageView;

public final class ItemPlayListAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout conLeft;

  @NonNull
  public final RoundImageView thumb;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private ItemPlayListAddBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout conLeft, @NonNull RoundImageView thumb, @NonNull TextView tvCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.conLeft = conLeft;
    this.thumb = thumb;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayListAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayListAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is a separate step, and with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_play_list_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayListAddBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.con_left;
      // Order matters for the error. If thumb and tv_title are both missing, only thumb is
      // reported, since the break happens before tv_title is looked up.
      RelativeLayout conLeft = ViewBindings.findChildViewById(rootView, id);
      if (conLeft == null) {
        break missingId;
      }

      id = R.id.thumb;
      // The assignment casts to RoundImageView, so a thumb of another class throws
      // ClassCastException instead of taking the null path.
      RoundImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPlayListAddBinding((RelativeLayout) rootView, conLeft, thumb, tvCount,
          tvTitle);
    }
    // id keeps the last value assigned before the break, naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
