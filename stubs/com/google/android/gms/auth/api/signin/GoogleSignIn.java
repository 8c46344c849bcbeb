// Stand-in for Google sign-in's GoogleSignIn. No Google here: the sign-in result is a failed Task (ApiException
// 12501, cancelled) unless a test's own call to setTestAccount named the account that signs in; then the Task
// succeeds with that account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    private static GoogleSignInAccount testAccount;

    private GoogleSignIn() {
    }

    /** For tests only: the account that the next sign-ins give; a null id makes them cancelled again. */
    public static void setTestAccount(String id, String email, String givenName, String familyName) {
        testAccount = id == null ? null : new GoogleSignInAccount(id, "google-token-" + id, email, givenName, familyName);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (testAccount == null) return new Task<GoogleSignInAccount>(null, new ApiException(12501));
        return new Task<GoogleSignInAccount>(testAccount, null);
    }
}
