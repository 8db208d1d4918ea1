/*
 * Base screen that gives every subclass a short Toast helper, showMessage.
 */
package com.ralterix.android.moneysavehelper.ui

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    fun showMessage(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
