/*
 * Holds a public name and two integers, cleared to null and zero on construction.
 */
package kr.co.evvovo.engine.struct;

public class DB_KIND_INFO {
	
	public String name;
	public int num;
	public int code;

	public DB_KIND_INFO() {
		init();
	}

	void init() {
		name = null;
		num = 0;
		code = 0;
	}

}
