package com.tortafen.utility;

/**
 * Callback invoked after either button of the delete dialog is pressed.
 */
public interface DeleteCallback
{
	void onComplete();
}
