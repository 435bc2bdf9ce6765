/*
 * Callback fired after a plan's contents change, for example after a row is deleted.
 */
package com.tortafen.ui.trip;

public interface OnPlanChangedListener {
    public void onChanged();
}
