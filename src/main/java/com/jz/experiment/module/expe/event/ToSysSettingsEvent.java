/*
 * Wraps a single HistoryExperiment that is set once in the constructor and read through
 * getExperiment; null is stored as given.
 */
package com.jz.experiment.module.expe.event;

import com.selmetix.data.expe.bean.HistoryExperiment;

public class ToSysSettingsEvent {
    private HistoryExperiment experiment;

    public ToSysSettingsEvent(HistoryExperiment experiment) {
        this.experiment=experiment;
    }

    public HistoryExperiment getExperiment() {
        return experiment;
    }
}
