/*
 * Empty class: an instance carries no data, only its type matters.
 */
package com.jz.experiment.module.expe.event;

public class ExpeNormalFinishEvent {
}
