/*
 * Declares the one method that injects dependencies into an ApplicationEnter; SingletonC
 * implements it.
 */
package com.dorritro.client;

public interface ApplicationEnter_GeneratedInjector {
  void injectApplicationEnter(ApplicationEnter applicationApplicationEnter);
}
