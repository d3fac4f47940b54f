/*
 * Declares one method that takes a VideoActivity and injects it.
 */
package com.dorritro.client.ui.player;

public interface VideoActivity_GeneratedInjector {
  void injectVideoActivity(VideoActivity videoActivity);
}
