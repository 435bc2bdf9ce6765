/*
 * Parses a list file into this LinkedHashMap, with keys 0 to N-1 in file order. The first line
 * gives the count N, and each of the next N lines has the form "<ein file>\t<local name>", stored
 * as an EinData. mNumLocal holds N, and getVaule returns it.
 */
package com.prilaren.utility;

import com.prilaren.debug.Debug;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.util.LinkedHashMap;

public class ServiceIni extends LinkedHashMap<Integer, ServiceIni.EinData> {
	private static final long serialVersionUID = 1L;
	private static final String TAG = "ServiceIni";
	private static final String COMMENTS = ";#";
	private static final char SECTION_BEGIN = '[';
	private static final char SECTION_END = ']';
    public int mNumLocal = 0;

	public class EinData {
		private static final long serialVersionUID = 1L;
		private String mLocal;			//data of Local
		private String mEinFile;
		public EinData(String strLocal, String strEinFile) {
			this.mLocal = strLocal;
			this.mEinFile = strEinFile;
		}
		public String getLocal() {
			return mLocal;
		}
		public String getEinFile() {
			return mEinFile;
		}
	}

	public ServiceIni() {
	}

	public ServiceIni(InputStreamReader r) throws IOException {
		this();
		load(r);
	}

	public void load(InputStreamReader InputStreamReader) throws IOException {		//ServiceIni load->parse
		parse(InputStreamReader);
	}

	public int getVaule() {
		return mNumLocal;
	}
	
	protected void parse(final Reader reader) throws IOException {
		// first line: number of entries; each following line: "<ein file>\t<local name>"
		final LineNumberReader in = new LineNumberReader(reader);
		String localName = null, einFile = null;
		String line1 = null;

		// A missing or non-numeric first line throws NumberFormatException rather than
		// InvalidIniFormatException.
		mNumLocal = Integer.valueOf(in.readLine());		//Get String of first line
		for (int i = 0 ; i < mNumLocal ; i++ )
		{
			line1 = in.readLine();
			if (line1 != null)
			{
				line1 = line1.trim();
			}
		
			if (line1 == null || line1.length() == 0)
			{
				Debug.d(TAG, "line1.length() == 0" );
				parseError(line1, i + 1);
			}
			
			int n = 0;
            // Finds the first tab; reaching the last character without one throws. Since the line
            // is trimmed, a tab is never its last character.
            for (; line1.charAt(n) != '\t'; n++) {
                if (n == line1.length() - 1) {
                    parseError(line1, i + 1);
                }
            }
            
            if (line1.charAt(n) == '\t')
            {
            	Debug.d(TAG, "line1.charAt(" + n + ") = '\\t'" );
            	// The file part is trimmed, and the name part keeps any spaces inside it.
            	einFile = line1.substring(0, n).trim();
            	localName = line1.substring(n + 1, line1.length());
	            Debug.d(TAG, "line = " + i + ", strEinFile = " + einFile + ", strLocalName = " + localName );
	            // EinData takes the local name first, the reverse of the order on the line.
	            put(i, new EinData(localName, einFile ));
            }
        }
        // Closes the caller's reader only after all N entries have parsed.
        reader.close();
	}

	protected void parseError(final String line, final int lineNumber)
			throws InvalidIniFormatException {
		throw new InvalidIniFormatException("parse error (at line: "
				+ lineNumber + "): " + line);
	}
}
