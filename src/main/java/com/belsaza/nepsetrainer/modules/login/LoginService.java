/*
 * Retrofit interface for the two login calls, with paths resolved against the Retrofit instance's
 * base URL. Each method returns an Observable of the full Response, so HTTP error statuses reach
 * onNext with their code and error body instead of failing the stream.
 */
package com.belsaza.nepsetrainer.modules.login;

public interface LoginService {
    
    @org.jetbrains.annotations.NotNull
    @retrofit2.http.POST(value = "login")
    public abstract io.reactivex.Observable<retrofit2.Response<com.belsaza.nepsetrainer.entity.login.UserResponse>> login(@retrofit2.http.Body
    @org.jetbrains.annotations.NotNull
    com.belsaza.nepsetrainer.entity.login.LoginPojo loginPojo);
    
    /**
     * Sends a form-encoded POST whose six fields carry the given strings under the names username,
     * name, email, userId, userToken and from.
     */
    @org.jetbrains.annotations.NotNull
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST(value = "users/social-sign-up")
    public abstract io.reactivex.Observable<retrofit2.Response<com.belsaza.nepsetrainer.entity.login.UserResponse>> socialSignUp(@retrofit2.http.Field(value = "username")
    @org.jetbrains.annotations.NotNull
    java.lang.String username, @retrofit2.http.Field(value = "name")
    @org.jetbrains.annotations.NotNull
    java.lang.String name, @retrofit2.http.Field(value = "email")
    @org.jetbrains.annotations.NotNull
    java.lang.String email, @retrofit2.http.Field(value = "userId")
    @org.jetbrains.annotations.NotNull
    java.lang.String userId, @retrofit2.http.Field(value = "userToken")
    @org.jetbrains.annotations.NotNull
    java.lang.String userToken, @retrofit2.http.Field(value = "from")
    @org.jetbrains.annotations.NotNull
    java.lang.String from);
}
