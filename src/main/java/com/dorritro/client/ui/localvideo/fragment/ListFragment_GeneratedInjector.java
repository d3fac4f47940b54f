/*
 * Declares one method an injector component implements to receive a ListFragment.
 */
package com.dorritro.client.ui.localvideo.fragment;

public interface ListFragment_GeneratedInjector {
  void injectListFragment(ListFragment listFragment);
}
