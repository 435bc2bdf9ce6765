/*
 * Receives the outcome of a market license recheck: allowed or denied.
 */
package com.tortafen.utility.auther;

public abstract class LicenseRecheckListener {

    protected abstract void onLicenseAllowed();

    protected abstract void onLicenseDenied();
}
