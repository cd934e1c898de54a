/*
 * Mode subclass whose constructor only passes the name on to Mode.
 */
package com.selmetix.data.expe.bean;

public class DtMode extends Mode {

	public DtMode(String name) {
		super(name);
	}

}
