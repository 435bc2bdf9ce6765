/*
 * Run on the UI thread by CctvTmcCallback.onFirstFrame, it passes that first frame's message to
 * CctvManager.markCctvFound.
 */
package com.tortafen.ui.navi;

import com.tortafen.navi.CctvManager;

class CctvFirstFrameRunnable implements Runnable {
    final CctvTmcCallback callback;

    final String frameId;

    CctvFirstFrameRunnable(CctvTmcCallback callback, String frameId) {
        this.callback = callback;
        this.frameId = frameId;
    }

    @Override
    public void run() {
        CctvManager.markCctvFound(frameId);
    }
}
