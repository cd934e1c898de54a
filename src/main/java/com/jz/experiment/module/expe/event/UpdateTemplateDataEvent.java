/*
 * Empty class with no payload; anything handling it relies only on its type.
 */
package com.jz.experiment.module.expe.event;

public class UpdateTemplateDataEvent {
}
