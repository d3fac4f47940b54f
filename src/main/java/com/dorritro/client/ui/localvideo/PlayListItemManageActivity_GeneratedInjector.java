/*
 * Declares one method an injector component implements to receive a PlayListItemManageActivity.
 */
package com.dorritro.client.ui.localvideo;

public interface PlayListItemManageActivity_GeneratedInjector {
  void injectPlayListItemManageActivity(PlayListItemManageActivity playListItemManageActivity);
}
