/*
 * Declares one method an injector component implements to receive a LocalVideoActivity.
 */
package com.dorritro.client.ui.localvideo;

public interface LocalVideoActivity_GeneratedInjector {
  void injectLocalVideoActivity(LocalVideoActivity localVideoActivity);
}
