/*
 * Holds a name and two integers, cleared to null and zero on construction.
 */
package kr.co.evvovo.engine.struct;

public class DB_ADDR_INFO {

	String name;
	int num;
	int code;

	public DB_ADDR_INFO() {
		init();
	}

	void init() {
		name = null;
		num = 0;
		code = 0;
	}

}
