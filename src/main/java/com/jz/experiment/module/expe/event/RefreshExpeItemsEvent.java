/*
 * Holds no fields; receivers can act on its type alone.
 */
package com.jz.experiment.module.expe.event;

public class RefreshExpeItemsEvent {
}
