// Stand-in for FirebaseUI Auth's FirebaseAuthUIActivityResultContract (com.firebaseui:firebase-ui-auth), not resolvable here.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public class FirebaseAuthUIActivityResultContract
        extends ActivityResultContract<Intent, FirebaseAuthUIAuthenticationResult> {

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input.setClass(context, KickoffActivity.class);
    }

    @Override
    public FirebaseAuthUIAuthenticationResult parseResult(int resultCode, Intent intent) {
        // Keeps only the result code; FirebaseUI also parses the intent's IdpResponse.
        return new FirebaseAuthUIAuthenticationResult(resultCode);
    }
}
