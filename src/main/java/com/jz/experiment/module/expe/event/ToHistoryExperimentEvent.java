/*
 * Carries one HistoryExperiment given to the constructor; getExperiment returns that same
 * reference, and no setter can replace it.
 */
package com.jz.experiment.module.expe.event;

import com.selmetix.data.expe.bean.HistoryExperiment;

public class ToHistoryExperimentEvent {
    private HistoryExperiment experiment;

    public ToHistoryExperimentEvent(HistoryExperiment experiment) {
        this.experiment = experiment;
    }

    public HistoryExperiment getExperiment() {
        return experiment;
    }
}
