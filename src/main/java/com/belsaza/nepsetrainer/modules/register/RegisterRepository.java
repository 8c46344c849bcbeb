package com.belsaza.nepsetrainer.modules.register;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import c.c.d.f_2;

import com.belsaza.nepsetrainer.entity.register.RegisterResponse;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import e.b.g_2;

import g.x.c.h_2;

import i.e0;

import l.t;
import l.u;

/**
 * Sends sign-up requests. Results go to two holders: 201 and 401 responses go to the user holder,
 * and every other outcome goes to the error holder.
 */
public final class RegisterRepository {
    private final o<RegisterResponse> userLiveData;
    private final o<Error> errorLiveData;
    private final u retrofit;

    /**
     * The user and error holders are created once per repository and shared by every sign-up call,
     * so observers see the results of all calls.
     */
    public RegisterRepository(u retrofit) {
        h_2.c(retrofit, "retrofit");
        this.retrofit = retrofit;
        this.userLiveData = new o<>();
        this.errorLiveData = new o<>();
    }

    public final o<Error> getError() {
        return this.errorLiveData;
    }

    public final LiveData<RegisterResponse> getUser() {
        return this.userLiveData;
    }

    public final o<RegisterResponse> getMutableUser() {
        return this.userLiveData;
    }

    /**
     * Returns the same user holder on every call. The result arrives later, so callers observe it
     * and watch getError for failures.
     */
    public final LiveData<RegisterResponse> signUp(Object name, Object email, Object password) {
        h_2.c(name, "name");
        h_2.c(email, "email");
        h_2.c(password, "password");
        Object service = this.retrofit.b(RegisterService.class);
        h_2.b(service, "retrofit.create(RegisterService::class.java)");
        ((RegisterService) service).signUp(name, email, password).w(e.b.p.a_2.a()).o(e.b.j.b.a_2.a()).y(e.b.p.a_2.a())
                .c(new g_2<t<RegisterResponse>>() {
            @Override
            public void a() {
            }

            @Override
            public void b(e.b.k.b_2 d) {
                h_2.c(d, "d");
            }

            @Override
            public void g(t<RegisterResponse> response) {
                h_2.c(response, "t");
                // Routing by status: 201 and 401 go to user, 402–404 and 422 go to error with the
                // server message, and everything else gets the generic error.
                int code = response.b();
                if (code == 201) {
                    RegisterResponse body = response.a();
                    if (body != null) {
                        // The status is copied into the body so observers can tell a 201 result
                        // from the 401 result posted on the same holder.
                        body.setCode(response.b());
                    }
                    if (body != null) {
                        RegisterResponse currentBody = response.a();
                        body.setMessage(currentBody != null ? currentBody.getMessage() : null);
                    }
                    // A null body is still posted, so user observers must accept null.
                    RegisterRepository.this.getMutableUser().l(body);
                } else if ((402 <= code && code <= 404) || code == 422) {
                    f_2 parser = new f_2();
                    e0 errorBody = response.d();
                    if (errorBody == null) {
                        h_2.g();
                    }
                    RegisterResponse errorResponse = parser.i(com.belsaza.nepsetrainer.R(), RegisterResponse.class);
                    if (errorResponse != null) {
                        errorResponse.setCode(response.b());
                    }
                    o<Error> error = RegisterRepository.this.getError();
                    // With no parsed response a generic message is posted, and returning here
                    // avoids reading the message of a null response.
                    if (errorResponse == null) {
                        error.l(new Error("Error: Data could not be fetched."));
                        return;
                    }
                    error.l(new Error(errorResponse.getMessage()));
                } else if (code == 401) {
                    // an unauthorized answer is handed to the user observers, not the error ones
                    f_2 parser = new f_2();
                    e0 errorBody = response.d();
                    if (errorBody == null) {
                        h_2.g();
                    }
                    RegisterResponse errorResponse = parser.i(com.belsaza.nepsetrainer.R(), RegisterResponse.class);
                    if (errorResponse != null) {
                        errorResponse.setCode(response.b());
                    }
                    if (errorResponse != null) {
                        errorResponse.setMessage(errorResponse.getMessage());
                    }
                    // The parsed response may be null here and is posted as is.
                    RegisterRepository.this.getMutableUser().l(errorResponse);
                } else if (code == 500) {
                    new RegisterResponse(null, null, 3, null).setCode(response.b());
                    RegisterRepository.this.getError().l(new Error("Error: Data could not be fetched."));
                } else {
                    // Any status not matched above, including other 2xx codes, ends as the generic
                    // error.
                    RegisterRepository.this.getError().l(new Error("Error: Data could not be fetched."));
                }
            }

            @Override
            public void f(Throwable throwable) {
                h_2.c(throwable, "e");
                // Failures with no HTTP response at all are turned by ErrorMapper into the same
                // error holder.
                RegisterRepository.this.getError().l(ErrorMapper.Companion.toError(throwable));
            }
        });
        return this.userLiveData;
    }
}
