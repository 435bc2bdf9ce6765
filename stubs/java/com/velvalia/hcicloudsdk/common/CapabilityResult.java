/*
 * Stand-in for the hcicloud speech SDK (cloud speech recognition service), which cannot be had
 * here. No account is authorised, so cloud sessions and the recorder never start.
 */
package com.velvalia.hcicloudsdk.common;

import java.util.ArrayList;
import java.util.List;

public class CapabilityResult {
	private final List<CapabilityItem> list = new ArrayList<CapabilityItem>();

	public List<CapabilityItem> getCapabilityList() {
		return list;
	}
}
