/*
 * BaseResponse carrying a list of HistoryExperiment items; the list reference is stored and
 * returned as given, and it is null, not empty, until setItems.
 */
package com.selmetix.data.expe.response;

import com.selmetix.base.response.BaseResponse;
import com.selmetix.data.expe.bean.HistoryExperiment;

import java.util.List;

public class FindExpeResponse extends BaseResponse {
    private List<HistoryExperiment> items;

    public List<HistoryExperiment> getItems() {
        return items;
    }

    public void setItems(List<HistoryExperiment> items) {
        this.items = items;
    }
}
