package com.selmetix.base.response;

/**
 * Base of the data layer's responses; err is 0 on success.
 */
public class BaseResponse {
    private int err;

    public void setErr(int err) {
        this.err = err;
    }

    public int getErrCode() {
        return err;
    }
}
