/*
 * Holds the username that UserDataStore.findUserByUsername matches against the user table.
 */
package com.selmetix.data.base.request;

public class FindUserRequest {
    private String username;
    private String pwd;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
