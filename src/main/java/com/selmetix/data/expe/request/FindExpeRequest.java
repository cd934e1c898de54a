/*
 * Request holding one long id; an unset id reads as 0.
 */
package com.selmetix.data.expe.request;

public class FindExpeRequest {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
