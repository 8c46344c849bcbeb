/*
 * Static setters that write a register view-model factory and a verify view-model factory straight
 * into a RegisterActivity's fields, each call overwriting the previous value.
 */
package com.belsaza.nepsetrainer.modules.register;

import com.belsaza.nepsetrainer.verify.VerifyViewModelFactory;

public final class RegisterActivityInjector {
    public static void setFactory(final RegisterActivity registerActivity, final RegisterViewModelFactory factory) {
        registerActivity.registerViewModelFactory = factory;
    }

    public static void setVerifyViewModelFactory(final RegisterActivity registerActivity, final VerifyViewModelFactory factory) {
        registerActivity.verifyViewModelFactory = factory;
    }
}
