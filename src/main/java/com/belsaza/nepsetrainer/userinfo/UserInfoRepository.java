package com.belsaza.nepsetrainer.userinfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import c.c.d.f_2;

import com.belsaza.nepsetrainer.entity.login.UserResponse;
import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.user.api.UserService;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import e.b.g_2;

import g.x.c.h_2;

import i.e0;

import l.t;
import l.u;

/**
 * Publishes the user-info outcome. 200 and 401 results go out as UserResponse; every other status
 * and any Throwable go out as Error.
 */
public final class UserInfoRepository {

    private final u retrofit;
    private final UserDao userDao;


    private final o<UserResponse> userResponse;
    private final o<Error> error;

    public final LiveData<UserResponse> getUserResponse() {
        return (LiveData)userResponse;
    }

    public final o<UserResponse> getMutableUserResponse() {
        return (o)userResponse;
    }

    public final o<Error> getError() {
        return error;
    }


    public UserInfoRepository(u retrofit, UserDao userDao) {
        h_2.c(retrofit, "retrofit");
        h_2.c(userDao, "userDao");
        this.retrofit = retrofit;
        this.userDao = userDao;
        this.userResponse = new o();
        this.error = new o();
    }

    /**
     * Each call starts a new request, but the returned value is always the same userResponse
     * field. Observers already attached also receive this call's result.
     */
    public final LiveData<UserResponse> fetchUserInfo() {
        Object service = retrofit.b(UserService.class);
        h_2.b(service, "retrofit.create(UserService::class.java)");
        ((UserService)service).getUserInfo().w(e.b.p.a_2.a()).o(e.b.j.b.a_2.a())
                .y(e.b.p.a_2.a()).c(new g_2<t<UserResponse>>() {
                    @Override
                    public void b(e.b.k.b_2 d) {
                        h_2.c(d, "d");
                    }

                    @Override
                    public void a() {
                    }

                    public void g(t<UserResponse> t) {
                        h_2.c(t, "t");
                        int code = t.b();
                        // target and value are filled only by branches that fall through, then
                        // written once at the end. Branches that return publish on their own.
                        o target;
                        Object value;
                        UserResponse userResponse2;
                        // 402 to 404 and 422 go to the last branch, and 401 to the session branch.
                        // Other non-200 codes, such as 400, 500 or 503, end in the fixed error
                        // text.
                        if (code == 200) {
                            userResponse2 = (UserResponse)t.a();
                            if (userResponse2 != null) {
                                userResponse2.setCode(t.b());
                            }

                            userResponse2 = (UserResponse)t.a();
                            if (userResponse2 != null) {
                                // On 200 the message is always the fixed login text, never the
                                // response's own.
                                userResponse2.setMessage("User successfully logged in.");
                            }

                            target = UserInfoRepository.this.getMutableUserResponse();
                            value = t.a();
                        } else if ((402 > code || 404 < code) && 422 != code) {
                            // 401 goes to the response holder with "Session Expired." as its
                            // message, so response observers must check the code.
                            if (401 == code) {
                                f_2 errorConverter = new f_2();
                                e0 errorBody = t.d();
                                if (errorBody == null) {
                                    h_2.g();
                                }

                                UserResponse retrofitResponse2 = (UserResponse)errorConverter.i(errorBody.R(), UserResponse.class);
                                if (retrofitResponse2 != null) {
                                    retrofitResponse2.setCode(t.b());
                                }

                                if (retrofitResponse2 != null) {
                                    retrofitResponse2.setMessage("Session Expired.");
                                }

                                UserInfoRepository.this.getMutableUserResponse().l(retrofitResponse2);
                                // Returning here keeps this branch from the final write, where
                                // target and value would be unassigned.
                                return;
                            }

                            if (500 == code) {
                                // Only the error is published; this response just records the status code.
                                userResponse2 = new UserResponse(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
                                userResponse2.setCode(t.b());
                                target = UserInfoRepository.this.getError();
                                value = new Error("Error: Data could not be fetched.");
                            } else {
                                target = UserInfoRepository.this.getError();
                                value = new Error("Error: Data could not be fetched.");
                            }
                        } else {
                            // 402-404 and 422 carry the server's message in the error body.
                            f_2 errorConverter = new f_2();
                            e0 errorBody = t.d();
                            if (errorBody == null) {
                                h_2.g();
                            }

                            UserResponse retrofitResponse2 = (UserResponse)errorConverter.i(errorBody.R(), UserResponse.class);
                            if (retrofitResponse2 != null) {
                                retrofitResponse2.setCode(t.b());
                            }

                            // With a body that parses to null, the fixed text is used instead.
                            if (retrofitResponse2 != null) {
                                UserInfoRepository.this.getError().l(new Error(retrofitResponse2.getMessage()));
                                return;
                            }

                            UserInfoRepository.this.getError().l(new Error("Error: Data could not be fetched."));
                            return;
                        }

                        target.l(value);
                    }

                    // The Throwable is passed to ErrorMapper.convert rather than replaced by fixed
                    // text.
                    public void f(Throwable e) {
                        h_2.c(e, "e");
                        o<Error> errorData = UserInfoRepository.this.getError();
                        ErrorMapper errorMapper = ErrorMapper.mapper;
                        errorData.l(errorMapper.convert(e));
                    }


                });
        return (LiveData)this.userResponse;
    }
}
