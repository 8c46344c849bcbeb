// Stand-in for Google sign-in's GoogleSignInAccount: the signed-in account's fields that the app reads (no photo).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Keeps the fields given at construction; getPhotoUrl always gives null, unlike Google sign-in,
 * which gives the URL of the account's profile photo when it has one.
 */
public final class GoogleSignInAccount {
    private final String id;
    private final String idToken;
    private final String email;
    private final String givenName;
    private final String familyName;

    GoogleSignInAccount(String id, String idToken, String email, String givenName, String familyName) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
