// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), not served here: holds the signed-in user in memory, no real accounts.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    /** The one account of this device that the sign-in screen signs in. */
    private String deviceAccountUid = UUID.randomUUID().toString();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Makes the given user the signed-in one (a test's way in). */
    public Task<Void> updateCurrentUser(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(null);
    }

    /** Test hook: the uid of the device account that the next sign-in gives. */
    public void setDeviceAccountUid(String uid) {
        deviceAccountUid = uid;
    }

    /** What the sign-in screen ends with: the device account signed in with a fresh ID token. */
    public FirebaseUser signInDeviceAccount() {
        currentUser = new FirebaseUser(deviceAccountUid, UUID.randomUUID().toString());
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
