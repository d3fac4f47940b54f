/*
 * Declares one method an injector component implements to receive an AddNetworkStreamActivity.
 */
package com.dorritro.client.ui.localvideo;

public interface AddNetworkStreamActivity_GeneratedInjector {
  void injectAddNetworkStreamActivity(AddNetworkStreamActivity addNetworkStreamActivity);
}
