/*
 * Shows the welfare layout after calling DisplayUtil.setup(this, true), and finishes the activity
 * when the root welfareLayout receives a click.
 */
package com.prirovio.playlet.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirovio.playlet.R
import display.DisplayUtil

class QianDaoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welfare)
        
        DisplayUtil.setup(this, true)
        findViewById<ConstraintLayout>(R.id.welfareLayout).setOnClickListener {
            finish()
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onResume() {
        super.onResume()
    }
}
