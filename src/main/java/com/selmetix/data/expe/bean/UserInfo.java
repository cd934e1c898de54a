/*
 * Holds a user's id, name and location list, all assigned through setters; the list is stored as
 * given, not copied.
 */
package com.selmetix.data.expe.bean;

import java.util.List;

/**
 * A user of UserList.json with its locations.
 */
public class UserInfo {
    private int id;
    private String name;
    private List<UserLocation> userLocations;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserLocations(List<UserLocation> userLocations) {
        this.userLocations = userLocations;
    }
}
