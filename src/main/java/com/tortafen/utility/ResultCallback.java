/*
 * Callback contract for progress, complete, error and cancel events, each carrying a request code
 * and a Bundle.
 */
package com.tortafen.utility;

import android.os.Bundle;

public interface ResultCallback {

    public void onProgress(int requestCode, Bundle result);
    public void onComplete(int requestCode, Bundle result);
    public void onError(int requestCode, Bundle result);
    public void onCancel(int requestCode, Bundle result);
}
