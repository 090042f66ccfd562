/*
 * Wraps a single UserBodyEntity in its user field, which starts as null.
 */
package com.sydaria.shanda.entity;

public class UserEntity {
    private UserBodyEntity user;

    public UserBodyEntity getUser() {
        return user;
    }

    public void setUser(UserBodyEntity user) {
        this.user = user;
    }
}
