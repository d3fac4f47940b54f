/*
 * Declares one method an injector component implements to receive a DriFragment.
 */
package com.dorritro.client.ui.localvideo.fragment;

public interface DriFragment_GeneratedInjector {
  void injectDriFragment(DriFragment driFragment);
}
