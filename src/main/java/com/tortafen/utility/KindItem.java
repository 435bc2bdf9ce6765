/*
 * One item of a KindTable group, holding a key, a label and a comma-separated list of codes in
 * values.
 */
package com.tortafen.utility;

public class KindItem {
	
	final KindTable owner;
	
	public KindItem(KindTable owner, String key, String label) {
		this.owner = owner;
		this.key = key;		
		this.label = label;
	}
	
	public String key;
	public String label;
	public String values;
	
	public int[] getValueCodes() {
		
		// Each comma-separated entry goes through KindTable.parseCode, so "P12,B3" gives {120000,
		// 1300000}, and an unparsable entry gives -1.
		String[] values = this.values.split(",");
		int[] codes =  new int[values.length];
		
		for (int i =0; i < values.length; i++) {
			try {
				codes[i] = KindTable.parseCode(values[i]);
			} catch (NumberFormatException e) {			
				e.printStackTrace();
			}
		}
		
		return codes;
	}

}
