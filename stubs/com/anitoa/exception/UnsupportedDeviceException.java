package com.anitoa.exception;

/** Stand-in for the Anitoa SDK's exception for an instrument whose well layout it does not know. */
public class UnsupportedDeviceException extends Exception {
    public UnsupportedDeviceException(String detailMessage) {
        super(detailMessage);
    }
}
