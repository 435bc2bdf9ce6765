/*
 * Hands the N5 build's own salt bytes to the licence check inherited from MarketLicenseCheck,
 * which asks for them through the salt() override.
 */
package com.tortafen.utility.auther;

/**
 * Google Play licence check of the N5 market build (version id 1006): the same check and
 * dialogs as MarketLicenseCheck, with the N5 build's own salt.
 */
public class MarketLicenseCheckN5 extends MarketLicenseCheck {

    public static final byte[] SALT = new byte[] {
            23, -88, 101, 9, -60, 44, -7, 118, -33, 70,
            -2, 91, -120, 15, 63, -49, 100, -77, 28, -5
    };

    @Override
    byte[] salt() {
        return SALT;
    }
}
