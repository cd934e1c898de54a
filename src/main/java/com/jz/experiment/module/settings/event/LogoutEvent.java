/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.jz.experiment.module.settings.event;

public class LogoutEvent{
}
