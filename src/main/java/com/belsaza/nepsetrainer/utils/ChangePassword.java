/*
 * Immutable value object carrying the three strings typed into the change-password dialog.
 * ChangePasswordDialog builds one and posts it on the EventBus, and equality, hashing and toString
 * all cover the three fields.
 */
package com.belsaza.nepsetrainer.utils;

import java.util.Objects;

public final class ChangePassword {
    private final String newPassword;
    private final String confirmPassword;
    private final String resetCode;

    public final String getNewPassword() {
        return this.newPassword;
    }

    public final String getConfirmPassword() {
        return this.confirmPassword;
    }

    public final String getResetCode() {
        return this.resetCode;
    }

    public ChangePassword(String newPassword, String confirmPassword, String resetCode) {
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.resetCode = resetCode;
    }

    @Override
    public String toString() {
        return "ChangePassword(newPassword=" + this.newPassword + ", confirmPassword=" + this.confirmPassword + ", resetCode=" + this.resetCode + ")";
    }

    @Override
    public int hashCode() {
        // Combines the field hashes as (h(newPassword) * 31 + h(confirmPassword)) * 31 +
        // h(resetCode), with a null field counting as 0, so objects that are equal under equals
        // get equal hashes.
        String value = this.newPassword;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.confirmPassword;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.resetCode;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. Otherwise the other object must be a ChangePassword
        // (null fails instanceof) whose three fields all match under Objects.equals, where two
        // nulls count as equal.
        if (this != other) {
            if (other instanceof ChangePassword) {
                ChangePassword that = (ChangePassword) other;
                if (Objects.equals(this.newPassword, that.newPassword) && Objects.equals(this.confirmPassword, that.confirmPassword) && Objects.equals(this.resetCode, that.resetCode)) {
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
