package com.tortafen.ui;

/**
 * This interface provides method for refreshing data.
 */
public interface RefreshListener {

	/**
	 * Refresh data.
	 */
	public void refreshData();

}
