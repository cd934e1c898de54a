package com.selmetix.data.expe.request;

import com.selmetix.base.response.BaseResponse;
import com.selmetix.data.expe.bean.HistoryExperiment;

/**
 * The experiment found by id with its settings, or null when there is none.
 */
public class FindExpeByIdResponse extends BaseResponse {
    private HistoryExperiment data;

    public HistoryExperiment getData() {
        return data;
    }

    public void setData(HistoryExperiment data) {
        this.data = data;
    }
}
