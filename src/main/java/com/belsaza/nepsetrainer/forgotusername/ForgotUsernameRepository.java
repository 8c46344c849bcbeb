package com.belsaza.nepsetrainer.forgotusername;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import c.c.d.f_2;

import com.belsaza.nepsetrainer.entity.login.ForgotUsernameResponse;
import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.user.api.UserService;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import e.b.g_2;

import g.x.c.h_2;

import i.e0;

import l.t;
import l.u;

/**
 * Publishes the forgot-username outcome. 200 and 401 go to the response holder. Other statuses and
 * any Throwable go to the error holder as Error objects.
 */
public final class ForgotUsernameRepository {

    private final u retrofit;
    private final UserDao userDao;


    private final o<ForgotUsernameResponse> forgotUsernameResponse;
    private final o<Error> error;

    public final LiveData<ForgotUsernameResponse> getForgotUsernameResponse() {
        return forgotUsernameResponse;
    }

    public final o<ForgotUsernameResponse> getMutableForgotUsernameResponse() {
        return forgotUsernameResponse;
    }

    public final o<Error> getError() {
        return error;
    }


    public ForgotUsernameRepository(u retrofit, UserDao userDao) {
        h_2.c(retrofit, "retrofit");
        h_2.c(userDao, "userDao");
        this.retrofit = retrofit;
        this.userDao = userDao;
        this.forgotUsernameResponse = new o<>();
        this.error = new o<>();
    }

    /**
     * Each call starts a new request, but the returned value is always the same field. Earlier
     * observers therefore also see this call's result.
     */
    public final LiveData<ForgotUsernameResponse> requestUsername(String email) {
        h_2.c(email, "email");
        Object service = retrofit.b(UserService.class);
        h_2.b(service, "retrofit.create(UserService::class.java)");
        ((UserService) service).forgotUsername(email).w(e.b.p.a_2.a()).o(e.b.j.b.a_2.a())
                .y(e.b.p.a_2.a()).c(new g_2<t<ForgotUsernameResponse>>() {
                    @Override
                    public void b(e.b.k.b_2 d) {
                        h_2.c(d, "d");
                    }

                    @Override
                    public void a() {
                    }

                    public void g(t<ForgotUsernameResponse> t) {
                        h_2.c(t, "t");
                        int code = t.b();
                       // 402 to 404 and 422 take the last branch. 401 takes the session branch.
                       // Any other non-200 code, e.g. 400 or 503, gets the fixed text, and 500
                       // included.
                       if (code == 200) {
                            // The code and message are set before publishing. A null response
                            // skips each setter.
                            ForgotUsernameResponse forgotUsernameResponse = (ForgotUsernameResponse)t.a();
                            if (forgotUsernameResponse != null) {
                                forgotUsernameResponse.setCode(t.b());
                            }

                            ForgotUsernameResponse responseResponse2 = (ForgotUsernameResponse)t.a();
                            if (responseResponse2 != null) {
                                responseResponse2.setMessage(t.g());
                            }

                            ForgotUsernameRepository.this.getMutableForgotUsernameResponse().l(t.a());
                        } else if ((402 > code || 404 < code) && 422 != code) {
                           // 401 is published as a response, not an error, with the message
                           // replaced by "Session Expired.", so observers must check the code.
                           if (401 == code) {
                               f_2 errorConverter = new f_2();
                               e0 errorBody = t.d();
                               if (errorBody == null) {
                                   h_2.g();
                               }

                               ForgotUsernameResponse retrofitResponse2 = (ForgotUsernameResponse)errorConverter.i(errorBody.R(), ForgotUsernameResponse.class);
                               if (retrofitResponse2 != null) {
                                   retrofitResponse2.setCode(t.b());
                               }

                               if (retrofitResponse2 != null) {
                                   retrofitResponse2.setMessage("Session Expired.");
                               }

                               ForgotUsernameRepository.this.getMutableForgotUsernameResponse().l(retrofitResponse2);
                           } else if (500 == code) {
                                // Only the error is published; this response just records the status code.
                                ForgotUsernameResponse forgotUsernameResponse = new ForgotUsernameResponse(null, null, null, 7, null);
                                forgotUsernameResponse.setCode(t.b());
                                ForgotUsernameRepository.this.getError().l(new Error("Error: Data could not be fetched."));
                            } else {
                                ForgotUsernameRepository.this.getError().l(new Error("Error: Data could not be fetched."));
                            }
                        } else {
                            // 402-404 and 422 carry the server's message in the error body.
                            f_2 errorConverter = new f_2();
                            e0 errorBody = t.d();
                            if (errorBody == null) {
                                h_2.g();
                            }

                            ForgotUsernameResponse retrofitResponse2 = (ForgotUsernameResponse)errorConverter.i(errorBody.R(), ForgotUsernameResponse.class);
                            if (retrofitResponse2 != null) {
                                retrofitResponse2.setCode(t.b());
                            }

                            o<Error> errorData = ForgotUsernameRepository.this.getError();
                            // A body that parses to null falls back to the fixed text. The
                            // password flow publishes null text in that case instead.
                            if (retrofitResponse2 != null) {
                                errorData.l(new Error(retrofitResponse2.getMessage()));
                            } else {
                                errorData.l(new Error("Error: Data could not be fetched."));
                            }
                        }

                    }

                    // The Throwable is passed to ErrorMapper.convert rather than replaced by fixed
                    // text.
                    public void f(Throwable e) {
                        h_2.c(e, "e");
                        o<Error> errorData = ForgotUsernameRepository.this.getError();
                        ErrorMapper errorMapper = ErrorMapper.mapper;
                        errorData.l(errorMapper.convert(e));
                    }


                });
        return (LiveData)this.forgotUsernameResponse;
    }
}
