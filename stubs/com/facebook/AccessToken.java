// Stand-in for the Facebook SDK's AccessToken (Facebook login): the token string, and the profile that the
// stand-in GraphRequest's me-request answers with for it.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {
    private final String token;
    final JSONObject me;

    public AccessToken(String token, JSONObject me) {
        this.token = token;
        this.me = me;
    }

    public String getToken() {
        return token;
    }
}
