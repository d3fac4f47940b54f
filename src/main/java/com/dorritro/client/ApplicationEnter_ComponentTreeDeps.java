/*
 * An empty final class with no members, state or behavior.
 */
package com.dorritro.client;

public final class ApplicationEnter_ComponentTreeDeps {
}
