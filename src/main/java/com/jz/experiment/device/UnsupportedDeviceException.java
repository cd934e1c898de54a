/*
 * Unchecked exception that carries only a detail message, so callers need not declare it.
 */
package com.jz.experiment.device;

public class UnsupportedDeviceException extends RuntimeException{
    public UnsupportedDeviceException(String detailMessage) {
        super(detailMessage);
    }
}
