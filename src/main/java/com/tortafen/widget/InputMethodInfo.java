package com.tortafen.widget;

/**
 * Key sets the KeyboardWidget can show.
 */
public class InputMethodInfo {
	/** Quick pin-in letters plus a space key that separates the two road names of a crossroad. */
	public static final int QUICK_PING_IN_WITH_CROSSROAD = 0;
	/** Digits and the lane / alley / number marks of an address. */
	public static final int ADDRESS_NUMBER_ONLY = 1;
}
