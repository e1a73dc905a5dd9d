// Stand-in for FirebaseUI Auth's FirebaseAuthUIAuthenticationResult (com.firebaseui:firebase-ui-auth), not resolvable here.
package com.firebase.ui.auth;

public class FirebaseAuthUIAuthenticationResult {

    private final Integer resultCode;

    public FirebaseAuthUIAuthenticationResult(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public Integer getResultCode() {
        return resultCode;
    }
}
