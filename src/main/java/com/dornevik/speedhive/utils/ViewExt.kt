/*
 * Extension helpers for throttled view clicks and a modal progress dialog.
 */
package com.dornevik.speedhive.utils

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.dornevik.speedhive.R

fun View.onThrottledClick(throttleDelay:Long = 1000, onClick: (View) -> Unit){
    setOnClickListener { v ->
        onClick(this)
        // Ignores further taps until the delayed action re-enables clicks, by default 1000 ms
        // later.
        this.isClickable = false
        this.postDelayed({this.isClickable = true}, throttleDelay)
    }
}

fun Context.showProgressDialog(): Dialog {
    return Dialog(this).also { dialog ->
        dialog.setCancelable(false)
        dialog.setContentView(LayoutInflater.from(dialog.context).inflate(R.layout.alert_progress, null))
        dialog.show()
    }
}
