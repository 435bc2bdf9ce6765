/*
 * Receives the point chosen as a navigation destination.
 */
package com.tortafen.ui.trip;

import com.tortafen.model.TargetPoint;

public interface TargetPointCallback {

	public void onNavigate(TargetPoint target);
}
