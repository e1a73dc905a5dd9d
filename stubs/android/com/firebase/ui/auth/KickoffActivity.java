// Stand-in for FirebaseUI Auth's sign-in screen (com.firebaseui:firebase-ui-auth), not resolvable here: signs the device account in and returns.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;

public class KickoffActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAuth.getInstance().signInDeviceAccount();
        setResult(RESULT_OK);
        finish();
    }
}
