package com.belsaza.nepsetrainer.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

/**
 * Messages for the user and checks on typed text. Called statically and through helper or
 * messageHelper, which hold one instance. Java allows no static and instance method of one
 * signature, so each instance method that shares a static one's name takes a narrower type and
 * calls the static one.
 */
public final class MessageUtils {
    public static final MessageUtils helper = new MessageUtils();

    public static final MessageUtils messageHelper = helper;

    private MessageUtils() {
    }

    public static void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showMessage(Activity activity, String message) {
        showToast((Context) activity, message);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static String removeCommas(String text) {
        return text.replace(",", "");
    }

    public void showSnackbar(ViewGroup view, String message) {
        showSnackbar((View) view, message);
    }

    public void showMessage(View view, String message) {
        showSnackbar(view, message);
    }

    public void showToast(Activity activity, String message) {
        showToast((Context) activity, message);
    }

    public void showError(Activity activity, String message) {
        showToast(activity, message);
    }

    public void showSessionExpired(Activity activity, String message) {
        showToast(activity, message);
    }

    public boolean isEmpty(String text) {
        return isEmpty((CharSequence) text);
    }

    public boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public boolean isValidPassword(String password) {
        return password.length() > 6;
    }

    public boolean passwordsMatch(String password, String confirmPassword) {
        return password.equals(confirmPassword);
    }
}
