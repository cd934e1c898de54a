/*
 * Request wrapping one HistoryExperiment, null until setExperiment is called; the getter returns
 * the same reference that was set.
 */
package com.selmetix.data.expe.request;

import com.selmetix.data.expe.bean.HistoryExperiment;

public class GenerateExpeJsonRequest {
    private HistoryExperiment experiment;

    public HistoryExperiment getExperiment() {
        return experiment;
    }

    public void setExperiment(HistoryExperiment experiment) {
        this.experiment = experiment;
    }
}
