package com.selmetix.data.base.response;

import com.selmetix.base.response.BaseResponse;
import com.selmetix.data.base.bean.User;

/**
 * The user found, or null when there is none.
 */
public class FindUserResponse extends BaseResponse {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
