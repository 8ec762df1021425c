// Stand-in for the Cybeto SDK's NonObfuscatable (outside code, not served): written from its callers in this tree.
package com.cybeto.sdk.common;

/**
 * Marker for public SDK types whose names must survive obfuscation.
 */
public interface NonObfuscatable {
}
