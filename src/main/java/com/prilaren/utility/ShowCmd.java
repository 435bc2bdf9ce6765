/*
 * Reads text line by line into this list, trimming each line and keeping file order. A blank line
 * stops the load with an InvalidIniFormatException that carries its line number.
 */
package com.prilaren.utility;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;

public class ShowCmd extends ArrayList<String> {

	private static final long serialVersionUID = 1L;
	
	public ShowCmd() {
	}

	public ShowCmd(InputStreamReader reader) throws IOException {
		this();
		load(reader);
	}
	
	public void load(InputStreamReader reader) throws IOException {
		LineNumberReader lnr = new LineNumberReader(reader);
		String line;
		line = lnr.readLine();
		while(line != null) {
			line = line.trim();
			if(line.length() == 0) parseError(line, lnr.getLineNumber());
			else this.add(line);
			line = lnr.readLine();
		}
		reader.close();
	}

	protected void parseError(String line, int lineNo)
			throws InvalidIniFormatException {
		throw new InvalidIniFormatException("parse error (at line: " + 
				lineNo + "): " + line);
	}
}
