/*
 * Eager singleton that keeps callbacks in registration order and runs them all, in that order,
 * when notifyCallbacks is called.
 */
package mivevan;

import java.util.ArrayList;

public class CallbackRegistry {
    private static CallbackRegistry instance = new CallbackRegistry();

    private ArrayList callbacks = new ArrayList<>();

    private CallbackRegistry() {
    }

    public static CallbackRegistry getInstance() {
        return instance;
    }

    public void notifyCallbacks() {
        for (int i = 0; i < this.callbacks.size(); i++) {
            ((Callback) this.callbacks.get(i)).execute();
        }
    }

    public void register(Callback callback) {
        // Duplicates are kept, so a callback registered twice runs twice.
        this.callbacks.add(callback);
    }
}
