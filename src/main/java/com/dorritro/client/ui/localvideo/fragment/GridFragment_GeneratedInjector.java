/*
 * Declares one method an injector component implements to receive a GridFragment.
 */
package com.dorritro.client.ui.localvideo.fragment;

public interface GridFragment_GeneratedInjector {
  void injectGridFragment(GridFragment gridFragment);
}
