/*
 * Declares one method that takes a SplashActivity and injects it.
 */
package com.dorritro.client.ui.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
