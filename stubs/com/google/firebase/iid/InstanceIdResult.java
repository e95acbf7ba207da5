// Stand-in for Firebase's InstanceIdResult: the token comes from servers that can't be had here.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
