package com.prirovio.playlet.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.prirovio.playlet.R
import np.ActivityLoginBinding

/**
 * The sign-in screen: opened by the first launch (extra "is_launch_go") and whenever the server
 * answers 401.
 */
class SignInActivity : AppCompatActivity() {

    lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
    }
}
