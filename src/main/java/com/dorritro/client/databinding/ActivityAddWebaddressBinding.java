/*
 * Binds the add-website layout to typed references for its twelve required child views: name and
 * address labels and inputs, an icon image and text, ok and cancel buttons, their containers, a
 * ScrollView and a ViewStub. inflate builds R.layout.activity_add_webaddress and passes the tree
 * to bind. bind checks each view in order and builds the binding only when all of them are
 * present. Any missing view makes bind throw with that view's resource name.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

public final class ActivityAddWebaddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field shares its type's simple name; in the declaration the first ScrollView is read as
   * the type and the second as the field.
   */
  @NonNull
  public final ScrollView ScrollView;

  @NonNull
  public final TextView addWebsiteAddress;

  @NonNull
  public final EditText addWebsiteAddressInput;

  @NonNull
  public final ImageView addWebsiteIconImg;

  @NonNull
  public final TextView addWebsiteIconText;

  @NonNull
  public final TextView addWebsiteName;

  @NonNull
  public final EditText addWebsiteNameInput;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout layoutEide;

  @NonNull
  public final LinearLayout layoutOkCancle;

  @NonNull
  public final Button ok;

  /**
   * A ViewStub replaces itself in the hierarchy when inflated, so after that this field still
   * points at the detached stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub otherContent;

  /**
   * The constructor is private, so bind is the only path that creates a binding, and only after
   * all twelve lookups succeed.
   */
  private ActivityAddWebaddressBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView ScrollView, @NonNull TextView addWebsiteAddress,
      @NonNull EditText addWebsiteAddressInput, @NonNull ImageView addWebsiteIconImg,
      @NonNull TextView addWebsiteIconText, @NonNull TextView addWebsiteName,
      @NonNull EditText addWebsiteNameInput, @NonNull Button cancel,
      @NonNull LinearLayout layoutEide, @NonNull LinearLayout layoutOkCancle, @NonNull Button ok,
      @NonNull ViewStub otherContent) {
    this.rootView = rootView;
    this.ScrollView = ScrollView;
    this.addWebsiteAddress = addWebsiteAddress;
    this.addWebsiteAddressInput = addWebsiteAddressInput;
    this.addWebsiteIconImg = addWebsiteIconImg;
    this.addWebsiteIconText = addWebsiteIconText;
    this.addWebsiteName = addWebsiteName;
    this.addWebsiteNameInput = addWebsiteNameInput;
    this.cancel = cancel;
    this.layoutEide = layoutEide;
    this.layoutOkCancle = layoutOkCancle;
    this.ok = ok;
    this.otherContent = otherContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWebaddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWebaddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only shapes layout params, and the root is added by hand
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_webaddress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWebaddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order and each records its ID first, so when several views are
    // missing the exception names the first one in this order, starting with ScrollView.
    missingId: {
      id = R.id.ScrollView;
      // Within bind, ScrollView after this line names the local variable, and that variable is
      // what the constructor call below receives.
      ScrollView ScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView == null) {
        break missingId;
      }

      id = R.id.add_website_address;
      TextView addWebsiteAddress = ViewBindings.findChildViewById(rootView, id);
      if (addWebsiteAddress == null) {
        break missingId;
      }

      id = R.id.add_website_address_input;
      EditText addWebsiteAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (addWebsiteAddressInput == null) {
        break missingId;
      }

      id = R.id.add_website_icon_img;
      ImageView addWebsiteIconImg = ViewBindings.findChildViewById(rootView, id);
      if (addWebsiteIconImg == null) {
        break missingId;
      }

      id = R.id.add_website_icon_text;
      TextView addWebsiteIconText = ViewBindings.findChildViewById(rootView, id);
      if (addWebsiteIconText == null) {
        break missingId;
      }

      id = R.id.add_website_name;
      TextView addWebsiteName = ViewBindings.findChildViewById(rootView, id);
      if (addWebsiteName == null) {
        break missingId;
      }

      id = R.id.add_website_name_input;
      EditText addWebsiteNameInput = ViewBindings.findChildViewById(rootView, id);
      if (addWebsiteNameInput == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.layout_eide;
      LinearLayout layoutEide = ViewBindings.findChildViewById(rootView, id);
      if (layoutEide == null) {
        break missingId;
      }

      id = R.id.layout_ok_cancle;
      LinearLayout layoutOkCancle = ViewBindings.findChildViewById(rootView, id);
      if (layoutOkCancle == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.other_content;
      ViewStub otherContent = ViewBindings.findChildViewById(rootView, id);
      if (otherContent == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list; several arguments share a
      // type, so a swap would still compile.
      return new ActivityAddWebaddressBinding((RelativeLayout) rootView, ScrollView,
          addWebsiteAddress, addWebsiteAddressInput, addWebsiteIconImg, addWebsiteIconText,
          addWebsiteName, addWebsiteNameInput, cancel, layoutEide, layoutOkCancle, ok,
          otherContent);
    }
    // The ID is turned into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
