/*
 * Parses INI-style text into an ordered map from section name to that section's command lines.
 * Each line is trimmed. Blank lines and lines starting with ';' or '#' are skipped, "[name]" opens
 * a section, and every other line is added to the current section. A malformed header, an empty
 * name or a command before the first section throws InvalidIniFormatException, which reports the
 * line number. A repeated section name replaces the earlier list but keeps its original place in
 * the map's order.
 */
package com.prilaren.utility;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CommandIni extends LinkedHashMap<String, CommandIni.Section> {
	private static final long serialVersionUID = 1L;
	private static final char SECTION_BEGIN = '[' ;
	private static final char SECTION_END = ']' ;
	/**
	 * Only a line's first character is tested against these, so a ';' later in a line stays part
	 * of the command.
	 */
	private static final String COMMENTS = ";#" ;

    public CommandIni() {
        super();
    }

	/**
	 * Parsing runs at construction, and the reader is closed after the last line.
	 */
	public CommandIni(InputStreamReader ir) throws IOException {
		this() ;
        load(ir);
    }
    
    public void load( InputStreamReader ir ) throws IOException {
    	parse(ir) ;
    }

    protected void parse(Reader r) throws IOException {
        LineNumberReader lr = new LineNumberReader(r) ;
        String line = lr.readLine() ;
        String section = null;
        Section cmds = null;

        for (; line != null; line = lr.readLine() ) {
        	line = line.trim() ;

            // blank line? comment line?
            if (line.length() == 0 || COMMENTS.indexOf(line.charAt(0)) >= 0) {
            	continue;
            }
            if (line.charAt(0) == SECTION_BEGIN) {
                // parsing section name
                if (line.charAt(line.length() - 1) != SECTION_END) {
                    parseError( line, lr.getLineNumber() ) ;
                }
                section = line.substring(1, line.length() - 1 ) ;
                section = section.trim() ;
                
                if (TextUtils.isEmpty(section)) {
                	parseError(line, lr.getLineNumber()) ;
				}
                
                cmds = addSection(section) ;
            } else {
                // parsing command
            	if (section == null)
            		parseError( line, lr.getLineNumber() ) ;

            	line = line.trim() ;
            	if (!TextUtils.isEmpty(line))
            		addCommand(cmds, line) ;
            }
        }
        r.close();
    }

    /**
     * The number is the 1-based line LineNumberReader has just returned.
     */
    protected void parseError(String line, int lineNumber ) throws InvalidIniFormatException {
        throw new InvalidIniFormatException(
                "parse error (at line: " + lineNumber + "): " + line ) ;
    }

    protected Section addSection(String section) {
    	Section cmds = new Section(section ) ;
        // put replaces any earlier section with the same name.
        put( section, cmds ) ;
        return cmds ;
    }

    /**
     * A null section is ignored rather than rejected.
     */
    protected void addCommand(Section section, String file ) {
    	if( section != null)
    		section.add(file) ;
    }

	/**
	 * The command lines of one section, in file order, together with the section's name.
	 */
	public class Section extends ArrayList<String> {
		private static final long serialVersionUID = 1L;

		private String mName ;

		public Section(String szName) {
			super() ;
			mName = szName ;
		}

		public String getName() {
			return mName ;
		}
	}
}
