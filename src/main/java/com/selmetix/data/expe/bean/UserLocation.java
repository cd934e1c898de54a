package com.selmetix.data.expe.bean;

/**
 * A location of a user in UserList.json.
 */
public class UserLocation {
    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
