package com.cybeto.sdk.common;

public enum EventDispatchMode {

    /**
     * track synchronously on client side (callee thread blocks)
     */
    LOCAL_SYNC,

    /**
     * track locally (on client side) asynchronously (callee thread does not
     * block or wait for result)
     */
    LOCAL_ASYNC,

    /**
     * track remotely (on server) asynchronously (callee thread does not block)
     */
    SERVER_ASYNC,
    
    /**
     * Dispatch modes for rewarding clicks, locally and through the service variant.
     */
    LOCAL_REWARDING_CLICK,
    
    LOCAL_REWARDING_CLICK_SVC;
}
