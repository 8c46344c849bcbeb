package com.belsaza.nepsetrainer.forgotpassword;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import c.c.d.f_2;

import com.belsaza.nepsetrainer.entity.ErrorResponse;
import com.belsaza.nepsetrainer.entity.login.ForgotPasswordResponse;
import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.user.api.UserService;

import e.b.g_2;

import g.x.c.h_2;

import i.e0;

import l.t;
import l.u;

/**
 * Publishes the reset request's outcome into two holders. Statuses 200 and 401 go to the response
 * holder. Every other status, and any Throwable, goes to the error holder.
 */
public final class ForgotPasswordRepository {

    private final u retrofit;
    private final UserDao userDao;


    private final o<ForgotPasswordResponse> forgotPasswordResponse;
    private final o<ErrorResponse> error;

    public final LiveData<ForgotPasswordResponse> getForgotPasswordResponse() {
        return forgotPasswordResponse;
    }

    /**
     * This is the same holder that getForgotPasswordResponse returns, and the one the request
     * writes to.
     */
    public final o<ForgotPasswordResponse> getMutableForgotPasswordResponse() {
        return forgotPasswordResponse;
    }

    public final o<ErrorResponse> getError() {
        return error;
    }

    public ForgotPasswordRepository(u retrofit, UserDao userDao) {
        h_2.c(retrofit, "retrofit");
        h_2.c(userDao, "userDao");
        this.retrofit = retrofit;
        this.userDao = userDao;
        this.forgotPasswordResponse = new o<>();
        this.error = new o<>();
    }

    /**
     * Each call starts a new request, but the returned value is always the same field. Observers
     * already attached also receive this call's result. Failures arrive only through getError().
     */
    public final LiveData<ForgotPasswordResponse> requestPasswordReset(String email) {
        h_2.c(email, "email");
        Object service = retrofit.b(UserService.class);
        h_2.b(service, "retrofit.create(UserService::class.java)");
        ((UserService) service).forgotPassword(email).w(e.b.p.a_2.a()).o(e.b.j.b.a_2.a())
                .y(e.b.p.a_2.a()).c(new g_2<t<ForgotPasswordResponse>>() {
                    @Override
                    public void b(e.b.k.b_2 d) {
                        h_2.c(d, "d");
                    }

                    @Override
                    public void a() {
                    }

                    public void g(t<ForgotPasswordResponse> t) {
                        h_2.c(t, "t");
                        int code = t.b();
                        // 200 and 401 go to the response holder. 402, 403, 404 and 422 go to the
                        // last branch. Anything else, such as 400, 418 or 503, gets the fixed
                        // error text. 500 is split out but ends the same way.
                        if (code == 200) {
                            // The code and message are set before publishing so observers see them
                            // on the value. A null response skips each setter.
                            ForgotPasswordResponse forgotPasswordResponse = (ForgotPasswordResponse)t.a();
                            if (forgotPasswordResponse != null) {
                                forgotPasswordResponse.setCode(t.b());
                            }

                            ForgotPasswordResponse responseResponse2 = (ForgotPasswordResponse)t.a();
                            if (responseResponse2 != null) {
                                responseResponse2.setMessage(t.g());
                            }

                            ForgotPasswordRepository.this.getMutableForgotPasswordResponse().l(t.a());
                        } else if ((402 > code || 404 < code) && 422 != code) {
                            // 401 is not reported as an error. The parsed body goes to the
                            // response holder with its message replaced by "Session Expired.", so
                            // response observers must check the code.
                            if (401 == code) {
                                f_2 errorConverter = new f_2();
                                e0 errorBody = t.d();
                                if (errorBody == null) {
                                    h_2.g();
                                }

                                ForgotPasswordResponse retrofitResponse2 = (ForgotPasswordResponse)errorConverter.i(errorBody.R(), ForgotPasswordResponse.class);
                                if (retrofitResponse2 != null) {
                                    retrofitResponse2.setCode(t.b());
                                }

                                if (retrofitResponse2 != null) {
                                    retrofitResponse2.setMessage("Session Expired.");
                                }

                                ForgotPasswordRepository.this.getMutableForgotPasswordResponse().l(retrofitResponse2);
                            } else if (500 == code) {
                                // Only the error is published; this response just records the status code.
                                ForgotPasswordResponse responseResponse3 = new ForgotPasswordResponse(null, null, null, null, 15, null);
                                responseResponse3.setCode(t.b());
                                ForgotPasswordRepository.this.getError().l(new ErrorResponse("Error: Data could not be fetched.", "Error"));
                            } else {
                                ForgotPasswordRepository.this.getError().l(new ErrorResponse("Error: Data could not be fetched.", "Error"));
                            }
                        } else {
                            // 402-404 and 422 carry the server's status text in the error body.
                            f_2 errorConverter = new f_2();
                            e0 errorBody = t.d();
                            if (errorBody == null) {
                                h_2.g();
                            }

                            ForgotPasswordResponse retrofitResponse2 = (ForgotPasswordResponse)errorConverter.i(errorBody.R(), ForgotPasswordResponse.class);
                            if (retrofitResponse2 != null) {
                                retrofitResponse2.setCode(t.b());
                            }

                            o<ErrorResponse> errorData = ForgotPasswordRepository.this.getError();
                            // A body that parses to null still publishes an error, with null text
                            // under the "Error" title.
                            if (retrofitResponse2 == null) {
                                h_2.g();
                                errorData.l(new ErrorResponse(null, "Error"));
                                return;
                            }
                            // The text shown here comes from getStatus(), whereas the username and
                            // user-info flows use getMessage().
                            String status = retrofitResponse2.getStatus();
                            if (status == null) {
                                h_2.g();
                            }
                            errorData.l(new ErrorResponse(status, "Error"));
                        }

                    }

                    // Any Throwable yields the same fixed text as an unexpected status, so its
                    // cause is not shown.
                    public void f(Throwable e) {
                        h_2.c(e, "e");
                        o<ErrorResponse> errorData = ForgotPasswordRepository.this.getError();
                        errorData.l(new ErrorResponse("Error: Data could not be fetched.","Error"));
                    }


                });
        return (LiveData)this.forgotPasswordResponse;
    }
}
