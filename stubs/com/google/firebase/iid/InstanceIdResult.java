package com.google.firebase.iid;

/** Stand-in for the messaging service's instance id result (not served); see c.c.c.e.W. */
public interface InstanceIdResult {
}
