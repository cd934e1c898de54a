/*
 * Mode subclass that adds nothing beyond passing its name to Mode.
 */
package com.selmetix.data.expe.bean;

public class EtMode extends Mode {

    public EtMode(String name) {
        super(name);
    }
}
