/*
 * Maps one five-word line of kind data, in order, to group key, group title, code, item key and
 * item value. The constructor throws when the array is null or its length is not exactly five.
 */
package com.tortafen.utility;

public class KindRow {
	
	public String code;
	public String groupKey;
	public String groupTitle;
	public String itemKey;
	public String itemValue;
	
	KindRow(String[] data) throws Exception {
		boolean canParse = data != null && data.length == 5;
		
		if (!canParse) 
			throw new Exception("KindData is null or length is not eq 5");
		else {
			this.groupKey = data[0];
			this.groupTitle = data[1];
			this.code = stripN(data[2]);				
			this.itemKey = data[3];
			this.itemValue = data[4];
		}			
	}
	
	public static KindRow of(String[] data) throws Exception {
		return new KindRow(data);
	}
	
	/**
	 * Removes every lowercase 'n', so "n1n2" becomes "12".
	 */
	static String stripN(String code) {
		return code.replace("n", "");
	}
	

}
