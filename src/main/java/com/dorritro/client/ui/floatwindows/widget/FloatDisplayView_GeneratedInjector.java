/*
 * Declares one method an injector component implements to receive a FloatDisplayView.
 */
package com.dorritro.client.ui.floatwindows.widget;

public interface FloatDisplayView_GeneratedInjector {
    void injectFloatDisplayView(FloatDisplayView floatDisplayView);
}
