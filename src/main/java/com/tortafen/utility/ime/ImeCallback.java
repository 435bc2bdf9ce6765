/*
 * Called when the clear icon of the watched EditText is touched.
 */
package com.tortafen.utility.ime;

public interface ImeCallback {
	
	void onEditTouched();
	
}
