/*
 * Hook with a single method, run by CallbackRegistry.notifyCallbacks.
 */
package mivevan;

public interface Callback {
    void execute();
}
