/*
 * Declares one method an injector component implements to receive an AddPlayListDialogFragment.
 */
package com.dorritro.client.ui.localvideo;

public interface AddPlayListDialogFragment_GeneratedInjector {
  void injectAddPlayListDialogFragment(AddPlayListDialogFragment addPlayListDialogFragment);
}
