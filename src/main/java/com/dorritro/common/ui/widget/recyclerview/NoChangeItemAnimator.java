/*
 * Keeps DefaultItemAnimator's add, remove and move animations but turns off its change animations.
 */
package com.dorritro.common.ui.widget.recyclerview;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** 关闭change动画的ItemAnimator */
public class NoChangeItemAnimator extends DefaultItemAnimator {
    public NoChangeItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
