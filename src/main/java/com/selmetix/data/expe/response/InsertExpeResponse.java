/*
 * BaseResponse that adds one long expeId, which reads as 0 until setExpeId is called.
 */
package com.selmetix.data.expe.response;

import com.selmetix.base.response.BaseResponse;

public class InsertExpeResponse extends BaseResponse {
    private long expeId;

    public long getExpeId() {
        return expeId;
    }

    public void setExpeId(long expeId) {
        this.expeId = expeId;
    }
}
