package app.listeners;

import callbacks.ResultCallbacks;

/**
 * Stores an int code; declares no methods of its own.
 */
public final class CodeHolder implements ResultCallbacks.ErrorCallback {
    public final int code;

    public CodeHolder(int i) {
        this.code = i;
    }
}
