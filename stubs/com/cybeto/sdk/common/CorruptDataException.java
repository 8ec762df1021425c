// Stand-in for the Cybeto SDK's CorruptDataException (outside code, not served): written from its callers in this tree.
package com.cybeto.sdk.common;

/**
 * A stored row failed its checksum; thrown inside a transaction, so it rolls back.
 */
public class CorruptDataException extends RuntimeException {
}
