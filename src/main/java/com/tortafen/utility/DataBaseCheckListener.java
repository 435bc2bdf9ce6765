package com.tortafen.utility;

/**
 * Result of LostFileChecker.checkDataBase; exactly one method is called per check.
 */
public interface DataBaseCheckListener
{
	void onReady();

	void onMissingFiles();

	void onNoDatabase();
}
