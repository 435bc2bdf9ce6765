/*
 * Formats an uncaught exception and the thread it ran on into a text crash dump, and writes a
 * given dump to a file whose name carries the current time in milliseconds. The dump holds the
 * thread name and id (labelled PID), the exception message, and one "at" line per stack frame.
 */
package com.tortafen.utility;

import com.tortafen.vr.FileVersionUtil;

import java.io.File;

public class CrashReporter {
	public static String formatCrashReport(Thread t, Throwable e) {
		if (t == null || e == null)
			return null;

		StringBuilder dump = new StringBuilder();
		StackTraceElement[] stArray = e.getStackTrace();

		dump.append("Process: " + t.getName() + ", PID:" + t.getId() + "\n");
		dump.append(e.getMessage() + "\n");

		for (StackTraceElement st: stArray) {
			String stName = (st.isNativeMethod()) ? "Native Method": "";
			dump.append("  at " + st.getClassName() + "." + st.getMethodName());
			dump.append(",("+ st.getFileName() + ":" + st.getLineNumber() + ")" + stName + "\n");
		}
		dump.append("App crashed!");

		return dump.toString();
	}

	public static void writeCrashLog(String path, String dumpString) {
		String fileName = "SoftMobileCrashLog_" + System.currentTimeMillis();
		File file = new File(path, fileName);
		FileVersionUtil.writeTextFile(file.getAbsolutePath(), dumpString);
	}
}
