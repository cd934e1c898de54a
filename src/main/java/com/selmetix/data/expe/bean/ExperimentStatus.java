package com.selmetix.data.expe.bean;

/**
 * Experiment state as stored in expe_info.status and status_desc: 0 not started, 1 finished.
 */
public class ExperimentStatus {
    private int status;
    private String desc;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
