/*
 * Holds which keyboard an IMEHelper uses; only value 1 counts as the custom panel.
 */
package com.tortafen.utility.ime;

class ImeType {
	
	final IMEHelper owner;
	
	int type = 0;
	
	public ImeType(IMEHelper owner, int type_){
		this.owner = owner;
		this.type = type_;
	};
	
	public boolean isCustomPanel(){
		return this.type == 1; 
	};
	
}
