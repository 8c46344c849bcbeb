package com.belsaza.nepsetrainer.modules.register;

import com.belsaza.nepsetrainer.entity.register.RegisterResponse;

import l.a0.o;
import l.t;

public interface RegisterService {
    /**
     * Each argument is sent under the key in its annotation: name, email and password.
     */
    @l.a0.e_2
    @o("users/sign-up")
    e.b.e_2<t<RegisterResponse>> signUp(@l.a0.c_2("name") Object name, @l.a0.c_2("email") Object email,
            @l.a0.c_2("password") Object password);
}
