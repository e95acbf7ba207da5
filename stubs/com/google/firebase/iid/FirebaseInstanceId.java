// Stand-in for Firebase's FirebaseInstanceId, whose servers can't be had here: the first request
// fails, as while they can't be reached, the next answers no token yet, later ones a random token.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private int requests;
    private String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        if (requests++ == 0) {
            return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        }
        final String current = token;
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(() -> current);
    }
}
