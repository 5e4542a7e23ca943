// Stand-in for the Facebook SDK's access token: a user id and a token string.
package com.facebook;

public final class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    /** The token string. */
    public String getToken() {
        return token;
    }

    /** The user id. */
    public String getUserId() {
        return userId;
    }
}
