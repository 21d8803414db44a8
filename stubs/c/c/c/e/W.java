package c.c.c.e;

import com.google.firebase.iid.InstanceIdResult;

/** Stand-in for the messaging service's instance id result (not served): a() is the token. */
public final class W implements InstanceIdResult {
    public final String token;

    public W(String token) {
        this.token = token;
    }

    public String a() {
        return token;
    }
}
