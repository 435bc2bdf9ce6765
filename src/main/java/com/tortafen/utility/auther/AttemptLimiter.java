/*
 * Strips the two check letters from an eight-character serial, and keeps a static count of failed
 * attempts that reports the limit as reached once the count is five or more.
 */
package com.tortafen.utility.auther;

public class AttemptLimiter {

	static boolean locked = false;
	static int failCount = 0;

	public static String removeCheckChars(String serialNumber) {

		int sum1;
		int sum2;

		String output = serialNumber;

		if (serialNumber.length() == 8) {

			char[] chars = serialNumber.toCharArray();

			// Each check letter is the sum of the three character codes before it, taken mod 26
			// and mapped to 'a'..'z'. Both letters must match, or the input comes back unchanged.
			sum1 = (chars[0] + chars[1] + chars[2]) % 26 + 97;
			sum2 = (chars[4] + chars[5] + chars[6]) % 26 + 97;

			if (sum1 == ((int) chars[3]) && sum2 == ((int) chars[7])) {

				String str1 = output.substring(0, 3);
				String str2 = output.substring(4, 7);

				output = str1 + str2;
			}
		}
		
		return output;
	}

	public static void incrementFailCount() {
		failCount++;
	}

	public static boolean isAttemptLimitReached() {

		boolean reached = failCount >= 5;

		return reached;
	}
}
