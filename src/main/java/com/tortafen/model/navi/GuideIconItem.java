/*
 * Value holder for three icon resource ids, built through a static factory.
 */
package com.tortafen.model.navi;

/**
 * The background resources of the three guide icons of the map screen for a navigation mode.
 * No mode names its own icons, so every mode gives 0: the three backgrounds are cleared.
 */
public class GuideIconItem {
	int leftIcon;
	int centerIcon;
	int rightIcon;

	GuideIconItem(int leftIcon, int centerIcon, int rightIcon) {
		this.leftIcon = leftIcon;
		this.centerIcon = centerIcon;
		this.rightIcon = rightIcon;
	}

	/**
	 * The mode argument is ignored, so every call returns a new all-zero item.
	 */
	public static GuideIconItem forMode(int mode) {
		return new GuideIconItem(0, 0, 0);
	}

	public int getLeftIcon() {
		return leftIcon;
	}

	public int getCenterIcon() {
		return centerIcon;
	}

	public int getRightIcon() {
		return rightIcon;
	}
}
