// Stand-in for the Cybeto SDK's OnEnableChangeListener (outside code, not served): written from its callers in this tree.
package com.cybeto.sdk.common;

/**
 * Listener type taken by Bee7.setOnEnableChangeListener; no caller in this tree invokes it.
 */
public interface OnEnableChangeListener {
}
