/*
 * Empty subclass of FileProvider that adds no behaviour of its own.
 */
package com.dorritro.client.common.utils;

import androidx.core.content.FileProvider;

public class ShootFileProvider extends FileProvider {
}
