/*
 * A one-shot layout listener from AppUtils.showKeyboardWhenReady. On the first global layout it
 * unregisters itself if the observer is still alive, so later layouts do not call it again. It
 * then asks the stored input manager to show the keyboard for the field.
 */
package com.tortafen.utility;

import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class ShowKeyboardOnLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    final EditText editText;
    final InputMethodManager inputManager;

    ShowKeyboardOnLayout(EditText editText, InputMethodManager inputManager) {
        this.editText = editText;
        this.inputManager = inputManager;
    }

    @Override
    public void onGlobalLayout() {

        ViewTreeObserver observer = editText.getViewTreeObserver();
        if (observer.isAlive()) {
            editText.getViewTreeObserver().removeGlobalOnLayoutListener( this );
        }

        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
