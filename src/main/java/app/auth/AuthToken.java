package app.auth;

import sf.i_2;

public class AuthToken {
    private String token;

    @Override
    public boolean equals(Object obj) {
        // A null argument fails instanceof, so equals(null) returns false.
        if (!(obj instanceof AuthToken)) return false;
        AuthToken that = (AuthToken) obj;
        return i_2.b(this.token, that.token);
    }

    @Override
    public int hashCode() {
        return i_2.c(token);
    }

    /**
     * The string includes the raw token value.
     */
    @Override
    public String toString() {
        return i_2.d(this)
                .a("token", token)
                .toString();
    }

    public AuthToken(String token){
        this.token = token;
    }

    public String getToken(){
        return token;
    }
}
