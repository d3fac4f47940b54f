/*
 * Declares one method that takes a PlayControlComponent and injects it.
 */
package com.dorritro.client.ui.player;

public interface PlayControlComponent_GeneratedInjector {
  void injectPlayControlComponent(PlayControlComponent playControlComponent);
}
