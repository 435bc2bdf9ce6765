/*
 * Holds a start and exclusive-end character span within a string.
 */
package com.tortafen.model;

public class TextRange {
	public int start = 0;
	public int end = 0;
	
	public TextRange() {
		
	}

	public TextRange(String _source) {
		if (_source!=null) {
			start = 0;
			end = _source.length();
		}
	}
		
	/**
	 * An absent _find gives start -1 and end of its length minus 1 ("ab": -1 to 1). A null _source
	 * throws inside the try, leaving 0 to 0.
	 */
	public TextRange(String _source, String _find) {
		if (_find!=null) {
			try {
				start = _source.indexOf(_find);
				end = start+_find.length();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isEmpty() {
		return (start==0 && end==0);
	}
	
	public boolean hasRange() {
		return (start!=0 || end!=0);
	}
}
