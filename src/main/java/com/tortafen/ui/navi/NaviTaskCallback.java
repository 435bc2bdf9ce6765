/*
 * Single-method interface; an implementation or lambda supplies the work that execute runs.
 */
package com.tortafen.ui.navi;

public interface NaviTaskCallback {
    void execute();
}
