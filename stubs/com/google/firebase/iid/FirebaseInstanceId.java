/*
 * The library's version gets its token from Firebase's servers and completes later; this one
 * returns a task that is already complete.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * Stand-in for the messaging service's instance id (not served here): the token is made once,
 * at random, and kept in a file in java.io.tmpdir, which Android sets to the app's cache folder.
 */
public final class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        File file = new File(System.getProperty("java.io.tmpdir"), "instance_id");
        try {
            if (!file.exists()) {
                Files.write(file.toPath(), UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
            }
            String token = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return Tasks.<InstanceIdResult>forResult(() -> token);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
