// Stand-in for the ad SDK's entry point (ads are not rebuilt here): only its version.
package com.ralterix.android.ad.core

object AdSdk {
    fun getSdkVersion() = "1.0.0"
}
