/*
 * Parses a comma-separated record. Field 0 is the name and field 3 holds a four-character code.
 * When exactly six fields are present, field 5 is an integer sub-code.
 */
package com.tortafen.model.navi;

public class GuideRoadCode {
	String name;
	int code;
	int subCode;

	public GuideRoadCode() {
	}

	public GuideRoadCode(String src) {
		subCode = -1;
		String segs[] = src.split(",");
		if (segs == null || segs.length < 4)
			return;
		name = segs[0];
		code = parseCode(segs[3], 0);
		if (segs.length == 6)
			subCode = Integer.parseInt(segs[5]);
	}

	public int getCode() {
		return code;
	}

	public int getSubCode() {
		return subCode;
	}

	public boolean hasSubCode() {
		return subCode >= 0;
	}

	/**
	 * Reads four characters from offset as six-bit digits: 0-9 give 0-9, A-Z give 10-35, a-z give
	 * 36-61, and others give 0. For example, "00A1" gives 10*64 + 1 = 641.
	 */
	public static int parseCode(String src, int offset) {
		int result = 0;

		for (int i = 0; i < 4; i++) {
			int ch = src.charAt(i + offset);
			result = result << 6;
			if (ch >= '0' && ch <= '9') {
				result += ch - '0';
			} else if (ch >= 'A' && ch <= 'Z') {
				result += ch - 'A' + 10;
			} else if (ch >= 'a' && ch <= 'z') {
				result += ch - 'a' + 36;
			}
		}
		return result;
	}
}
