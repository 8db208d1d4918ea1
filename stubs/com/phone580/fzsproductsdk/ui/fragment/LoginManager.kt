// Stand-in for the sign-in SDK's LoginManager (sign-in services are not rebuilt here): it keeps
// only whether a user is signed in.
package com.phone580.fzsproductsdk.ui.fragment

class LoginManager private constructor() {

    var isLoggedIn = false

    fun userLogout() {
        isLoggedIn = false
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
