package com.tortafen.utility;

/**
 * Result callback for the N3 database check:
 * onConfirm when the database is present, onCancel otherwise.
 */
public interface ConfirmationCallback
{
	void onConfirm();
	void onCancel();
}
