// Stand-in for Firebase's FirebaseInstanceId: a registration that answers no token until after the
// first request, then a random one, as Firebase's servers through Play services would.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        final String current = token;
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(() -> current);
    }
}
