package com.selmetix.data.expe.bean;

/**
 * A sample row of an order result: well row letter, sample type code and sample name.
 */
public class Result {
    private String well;
    private String type;
    private String sample;

    public String getWell() {
        return well;
    }

    public String getType() {
        return type;
    }

    public String getSample() {
        return sample;
    }
}
