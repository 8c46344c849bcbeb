/*
 * Declares the stored-user operations: writing a UserResponse, observing it as LiveData, and
 * removing every stored row.
 */
package com.belsaza.nepsetrainer.room;

import androidx.lifecycle.LiveData;

import com.belsaza.nepsetrainer.entity.login.UserResponse;

public interface UserDao {



    void insert(UserResponse userResponse);

    LiveData<UserResponse> getUser();

    void deleteAll();
}
