/*
 * Firebase's interface also declares getId; this one has only getToken.
 */
package com.google.firebase.iid;

/** Stand-in for the messaging service's instance id result (not served): the token. */
public interface InstanceIdResult {
    String getToken();
}
