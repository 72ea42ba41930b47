package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.ResultCallbacks;

/**
 * Stores an owner activity and an int code; declares no methods of its own.
 */
public final class ResultHolder implements ResultCallbacks.ItemCallbackInterface {
    public final int code;
    public final AppCompatActivity owner;

    public ResultHolder(AppCompatActivity appCompatActivity, int i) {
        this.code = i;
        this.owner = appCompatActivity;
    }
}
