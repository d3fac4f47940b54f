/*
 * Marker interface that adds no members of its own to INotifyBase.
 */
package com.dorritro.core;

import com.dorritro.annotation.INotifyBase;

public interface INotify extends INotifyBase {
}
