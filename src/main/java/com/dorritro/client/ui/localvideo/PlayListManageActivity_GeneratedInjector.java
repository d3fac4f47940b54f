/*
 * Declares one method an injector component implements to receive a PlayListManageActivity.
 */
package com.dorritro.client.ui.localvideo;

public interface PlayListManageActivity_GeneratedInjector {
  void injectPlayListManageActivity(PlayListManageActivity playListManageActivity);
}
