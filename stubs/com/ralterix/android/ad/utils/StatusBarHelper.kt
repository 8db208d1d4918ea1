// Stand-in for the ad SDK's status bar helper: both calls make the status bar transparent.
package com.ralterix.android.ad.utils

import android.app.Activity
import android.graphics.Color

object StatusBarHelper {

    fun setup(activity: Activity) = setStatusBarTransparent(activity)

    fun setStatusBarTransparent(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
