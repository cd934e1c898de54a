/*
 * Empty class; an instance signals through its type, with no payload.
 */
package com.jz.experiment.module.expe.event;

public class RefreshStageAdapterEvent {
}
