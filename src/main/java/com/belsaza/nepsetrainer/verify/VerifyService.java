package com.belsaza.nepsetrainer.verify;

import com.belsaza.nepsetrainer.entity.verify.VerifyResponse;

import l.a0.c_2;
import l.a0.e_2;
import l.a0.o;
import l.t;

/**
 * verificationCode takes any Object and is passed through unchanged.
 */
public interface VerifyService {
    /*Verify user*/
    @e_2
    @o("users/verify")
    e.b.e_2<t<VerifyResponse>> verifyUser(@c_2("verificationCode") Object verificationCode);

}
