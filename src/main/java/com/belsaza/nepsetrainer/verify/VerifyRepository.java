package com.belsaza.nepsetrainer.verify;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import c.c.d.f_2;

import com.belsaza.nepsetrainer.entity.verify.VerifyResponse;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import e.b.g_2;

import g.x.c.h_2;

import i.e0;

import l.t;
import l.u;

/**
 * Results and errors are two separate streams that live as long as the repository, so a new
 * observer sees the latest value from any earlier verify call.
 */
public final class VerifyRepository {
    private final u retrofit;
    private final MutableLiveData<VerifyResponse> verifyResult;
    private final MutableLiveData<Error> error;

    public VerifyRepository(u retrofit) {
        h_2.c(retrofit, "retrofit");
        this.retrofit = retrofit;
        this.verifyResult = new MutableLiveData<>();
        error = new MutableLiveData<>();
    }

    public final MutableLiveData<Error> getError() {
        return error;
    }

    public final LiveData<VerifyResponse> getVerifyResult() {
        return verifyResult;
    }

    /**
     * Same object as getVerifyResult, typed mutable for the response handler.
     */
    public final MutableLiveData<VerifyResponse> getMutableVerifyResult() {
        return verifyResult;
    }

    /**
     * Returns at once with the shared verifyResult. The outcome arrives later: on 200 or 401 it
     * comes through verifyResult, and otherwise through error.
     */
    public final LiveData<VerifyResponse> verify(Object verificationCode) {
        h_2.c(verificationCode, "verificationCode");
        Object service = retrofit.b(VerifyService.class);
        h_2.b(service, "retrofit.create(VerifyService::class.java)");
        ((VerifyService) service).verifyUser(verificationCode).w(e.b.p.a_2.a()).o(e.b.j.b.a_2.a()).y(e.b.p.a_2.a()).c(new g_2<t<VerifyResponse>>() {
            @Override
            public void a() {

            }


            @Override
            public void b(e.b.k.b_2 d) {
                h_2.c(d, "d");
            }

            @Override
            public void g(t<VerifyResponse> response) {
                h_2.c(response, "t");
                int code = response.b();
                // On success the body is given the status code and a fixed message that overwrites
                // whatever the server sent. A null body is passed on as null.
                if (code == 200) {
                    VerifyResponse body = response.a();
                    if (body != null) {
                        body.setCode(response.b());
                    }
                    VerifyResponse body2 = response.a();
                    if (body2 != null) {
                        body2.setMessage("User successfully verified. Please proceed to login.");
                    }
                    getMutableVerifyResult().l(response.a());
                } else if (402 <= code && 404 >= code || code == 422) {
                    f_2 parser = new f_2();
                    e0 errorBody = response.d();
                    if (errorBody == null) {
                        h_2.g();
                    }
                    VerifyResponse verifyResponse = parser.i(errorBody.R(), VerifyResponse.class);
                    if (verifyResponse != null) {
                        verifyResponse.setCode(response.b());
                    }
                    if (verifyResponse == null) {
                        getError().l(new Error("Error: Data could not be fetched."));
                        return;
                    } else {
                        getError().l(new Error(verifyResponse.getMessage()));
                        return;
                    }

                } else if (code == 401) {
                    f_2 parser = new f_2();
                    e0 errorBody = response.d();
                    if (errorBody == null) {
                        h_2.g();
                    }
                    VerifyResponse verifyResponse2 = parser.i(errorBody.R(), VerifyResponse.class);
                    if (verifyResponse2 != null) {
                        verifyResponse2.setCode(response.b());
                    }
                    if (verifyResponse2 != null) {
                        verifyResponse2.setMessage("Session Expired.");
                    }
                    getMutableVerifyResult().l(verifyResponse2);
                } else if (code == 500) {
                    new VerifyResponse(null, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null).setCode(response.b());
                    getError().l(new Error("Error: Data could not be fetched."));
                } else {
                    getError().l(new Error("Error: Data could not be fetched."));
                }
            }


            @Override
            public void f(Throwable e) {
                h_2.c(e, "e");
                // Transport failures land here rather than in the status branches.
                getError().l(ErrorMapper.INSTANCE.toError(e));

            }
        });
        return verifyResult;
    }
}
