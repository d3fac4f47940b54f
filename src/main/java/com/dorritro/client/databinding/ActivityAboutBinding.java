/*
 * Binds the about screen's layout to typed references. inflate turns R.layout.activity_about into
 * a view tree, and bind looks up eight required child views by ID and hands them, with the root,
 * to the private constructor. The resulting object exposes each view as a final field and the root
 * through getRoot. If any required view is absent, bind throws instead of returning a partial
 * binding.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adNativeContainer;

  @NonNull
  public final LinearLayout adViewContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout rlDecs;

  @NonNull
  public final TextView textContact;

  @NonNull
  public final TextView textDecs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvVersion;

  /**
   * The constructor is private, so every instance comes from bind, after all eight views have been
   * found non-null.
   */
  private ActivityAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adNativeContainer, @NonNull LinearLayout adViewContainer,
      @NonNull ImageView ivLogo, @NonNull RelativeLayout rlDecs, @NonNull TextView textContact,
      @NonNull TextView textDecs, @NonNull Toolbar toolbar, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.adNativeContainer = adNativeContainer;
    this.adViewContainer = adViewContainer;
    this.ivLogo = ivLogo;
    this.rlDecs = rlDecs;
    this.textContact = textContact;
    this.textDecs = textDecs;
    this.toolbar = toolbar;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching; the view is added afterwards only when asked. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID before searching, so breaking out of the labeled block leaves id
    // naming exactly the view that was missing.
    missingId: {
      id = R.id.ad_native_container;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
      LinearLayout adNativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (adNativeContainer == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      LinearLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rl_decs;
      RelativeLayout rlDecs = ViewBindings.findChildViewById(rootView, id);
      if (rlDecs == null) {
        break missingId;
      }

      id = R.id.text_contact;
      TextView textContact = ViewBindings.findChildViewById(rootView, id);
      if (textContact == null) {
        break missingId;
      }

      id = R.id.text_decs;
      TextView textDecs = ViewBindings.findChildViewById(rootView, id);
      if (textDecs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of any other type throws ClassCastException
      // here.
      return new ActivityAboutBinding((RelativeLayout) rootView, adNativeContainer,
          adViewContainer, ivLogo, rlDecs, textContact, textDecs, toolbar, tvVersion);
    }
    // Turns the numeric ID into its resource name so the message says which view is absent, for
    // example one ending in id/tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
