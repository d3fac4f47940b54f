/*
 * Declares one method an injector component implements to receive an
 * AddPlayListItemDialogFragment.
 */
package com.dorritro.client.ui.localvideo;

public interface AddPlayListItemDialogFragment_GeneratedInjector {
  void injectAddPlayListItemDialogFragment(AddPlayListItemDialogFragment addPlayListItemDialogFragment);
}
