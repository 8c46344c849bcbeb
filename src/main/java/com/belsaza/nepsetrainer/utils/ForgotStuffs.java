/*
 * Immutable pair of an email address and a tag naming what was forgotten. The forgot dialogs post
 * it on the EventBus, passing "password" or "username" as the tag.
 */
package com.belsaza.nepsetrainer.utils;

import java.util.Objects;

public final class ForgotStuffs {
    private final String email;
    private final String what;

    public final String getEmail() {
        return this.email;
    }

    public final String getWhat() {
        return this.what;
    }

    public ForgotStuffs(String email, String what) {
        this.email = email;
        this.what = what;
    }

    @Override
    public String toString() {
        return "ForgotStuffs(email=" + this.email + ", what=" + this.what + ")";
    }

    @Override
    public int hashCode() {
        // The hash is h(email) * 31 + h(what), with a null field counting as 0.
        String value = this.email;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.what;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Equal when it is the same object, or another ForgotStuffs with a matching email and tag;
        // two nulls match each other through Objects.equals.
        if (this != other) {
            if (other instanceof ForgotStuffs) {
                ForgotStuffs that = (ForgotStuffs) other;
                if (Objects.equals(this.email, that.email) && Objects.equals(this.what, that.what)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }
}
