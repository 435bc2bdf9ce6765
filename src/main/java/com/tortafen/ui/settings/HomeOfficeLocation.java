/*
 * A plain holder with public fields, whose defaults describe an unset place. isEmpty looks at type
 * alone.
 */
package com.tortafen.ui.settings;

/**
 * The saved home or office place (NaviSettings keys "SetHome..." / "SetOffice..."): its type
 * (-1 while nothing is set), address, name, region, map position lon / lat and road id. title is
 * a user label shown instead of the name when not blank.
 */
public class HomeOfficeLocation {
	/**
	 * Any value other than -1 counts as set, even if address and name stay empty.
	 */
	public int type = -1;
	public String address = "";
	public String name = "";
	public String region = "";
	public String title = "";
	public int lon;
	public int lat;
	public int roadId;

	/**
	 * True while no place is saved (type -1), as NaviSettings returns it then.
	 */
	public boolean isEmpty() {
		return type == -1;
	}
}
