/*
 * No fields or methods: the type alone is the whole message.
 */
package com.jz.experiment.module.expe.event;

public class SavedExpeDataEvent {
}
