/*
 * Builds a two-level table from text. Each line is split on single spaces into a KindRow, whose
 * first word selects or creates a group and whose item key selects or creates an item in it. Lines
 * that KindRow rejects are logged and skipped. Groups and items keep the order in which they first
 * appear. findGroup looks groups up by title, and parseCode turns P and B codes into integers.
 */
package com.tortafen.utility;

import com.tortafen.ui.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class KindTable {

	LinkedHashMap<String, KindGroup> kinds = null;
	
	KindTable(String resourceStr) {
		if (kinds == null) {
			kinds = new LinkedHashMap<String, KindGroup>();
			
			String[] lines = splitLines(resourceStr);
			for (String line : lines) {
				String[] data = splitWords(line);
				
				try {
					// A rejected line throws inside KindRow; catching here lets the remaining
					// lines still be read.
					addRow(KindRow.of(data));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}		
	}
	
	public static String[] splitLines(String text) {
		if (BaseActivity.hasText(text))
			return text.split("\n");	
		return null;
	}
	
	public static String[] splitWords(String line) {
		if (BaseActivity.hasText(line))
			return line.split(" ");	
		return null;
	}
	
	public static KindTable parse(String content) {
		return new KindTable(content);
	}
	
	public void addRow(KindRow row) {
		KindGroup group = findOrCreateGroup(row);		
		addItem(row, group);
	}
	
	public KindGroup findOrCreateGroup(KindRow row) {
		KindGroup group = null;
		if (kinds.containsKey(row.groupKey))
			group = kinds.get(row.groupKey);
		else {
			group = new KindGroup(this, row.groupKey, row.groupTitle);
			kinds.put(row.groupKey, group);				
		}
		
		return group;
	}
	
	public void addItem(KindRow row, KindGroup group) {
		KindItem item = null;
		// For a duplicate item key the first row wins, and the later row's code and value are
		// ignored.
		if (group.items.containsKey(row.itemKey))
			item = group.items.get(row.itemKey);
		else {
			// The item's key comes from the row code and its label from the row's item key.
			item = new KindItem(this, row.code, row.itemKey);
			item.values = row.itemValue;
			group.items.put(row.itemKey, item);
		}
	}

	// all groups in insertion order
	public ArrayList<KindGroup> getGroups() {
		ArrayList<KindGroup> list = new ArrayList<KindGroup>();
		if (kinds != null)
			for (String key : kinds.keySet())
				list.add(kinds.get(key));
		return list;		
	}
	
	//find group by title
	public KindGroup findGroup(String title) {
		KindGroup result = null;
		
		// The loop does not stop on a match, so when several groups share a title the last one in
		// order is returned; null is returned when none matches.
		for (Map.Entry<String, KindGroup> entry : kinds.entrySet())
			result = entry.getValue().title.equals(title) ? entry.getValue() : result;
		
		return result;
	}
	
	/**
	 * "P" codes are padded with zeros to 6 digits,
	 * "B" codes get a leading 1 and are padded to 7 digits.
	 * Returns -1 for empty or unparsable codes.
	 */
	public static int parseCode(String code) {
		
		int pad = 0;	
		if (code == null || code.length() == 0)
			return -1;
		
		boolean isPCode = code.startsWith("P");
		boolean isBCode = code.startsWith("B");
		
		
		if (isPCode) {
			// Every 'P' is removed and zeros are appended up to six digits, e.g. "P12" becomes
			// "12" plus four zeros, giving 120000.
			code = code.replace("P", "");
			pad = 6 - code.length();
		}
		else if (isBCode) {
			// Every 'B' becomes '1' and the result is padded to seven digits, e.g. "B3" becomes
			// "13", giving 1300000.
			code = code.replace("B", "1");
			pad = 7 - code.length();
		} 
		
		// A code already at or past its length gets no zeros, and a code with neither prefix is
		// parsed as given.
		for (int p = 1; p <= pad; p++)
			code = code + "0";
		
		try {
			// Values that are non-numeric or too large for an int throw here and end as -1.
			return Integer.valueOf(code);
		} catch (NumberFormatException e) {			
			e.printStackTrace();
		}
		
		
		return -1;
		
	}

}
