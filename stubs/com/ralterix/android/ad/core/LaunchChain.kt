// Stand-in for the ad SDK's launch chain: proceed runs next, then the launch goes on; abort ends it.
package com.ralterix.android.ad.core

class LaunchChain(private val onProceed: () -> Unit, private val onAbort: () -> Unit) {

    fun proceed(next: () -> Unit) {
        next()
        onProceed()
    }

    fun abort() = onAbort()
}
