/*
 * Subclasses supply both callbacks: onSave gets the entered name and onCancel carries no data.
 */
package com.tortafen.utility;

/**
 * Answer of the name dialog shown before a favourite is added: the name entered, or a cancel.
 */
public abstract class AsyncCallback {
	public abstract void onSave(String name);

	public abstract void onCancel();
}
