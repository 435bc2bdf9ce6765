/*
 * Hooks the plan tasks call when work starts, finishes or fails.
 */
package com.tortafen.utility;

public abstract class SyncCallback2 {
    public abstract void onStart();

    public abstract void onFinish();

    public abstract void onError();
}
