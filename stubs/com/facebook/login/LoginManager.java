// Stand-in for the Facebook SDK's LoginManager (Facebook login). No Facebook here: a login is "cancelled"
// (onCancel) unless a test's own call to setTestAccount named the account that signs in; then onSuccess gets a
// LoginResult whose token the me-request turns into that account's profile. The result reaches the registered
// callback on the main thread, after logInWithReadPermissions returns.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

public final class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private static AccessToken testAccount;
    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * For tests only: the account that the next logins sign in with (email may be null: the profile then has
     * none); a null id makes them cancelled again.
     */
    public static void setTestAccount(String id, String name, String email) {
        if (id == null) {
            testAccount = null;
            return;
        }
        try {
            JSONObject me = new JSONObject().put("id", id).put("name", name);
            if (email != null) me.put("email", email);
            testAccount = new AccessToken("fb-token-" + id, me);
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> target = callback;
        final AccessToken token = testAccount;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null) target.onCancel();
                else target.onSuccess(new LoginResult(token));
            }
        });
    }
}
