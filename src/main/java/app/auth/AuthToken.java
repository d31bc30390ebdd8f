/*
 * Wraps one token string as a value: equals, hashCode and toString all derive from that string
 * alone, so instances built from the same token are equal.
 */
package app.auth;

import com.google.android.gms.common.internal.Objects;

public class AuthToken {
    private String token;

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without touching the token.
        if (!(obj instanceof AuthToken)) return false;
        AuthToken that = (AuthToken) obj;
        return Objects.equal(this.token, that.token);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(token);
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this)
                .add("token", token)
                .toString();
    }

    public AuthToken(String token){
        this.token = token;
    }

    public String getToken(){
        return token;
    }
}
