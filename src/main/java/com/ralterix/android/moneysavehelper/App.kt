/*
 * Starts Koin once per process when the application is created. It registers three singletons: the
 * channel info, the user data store, and a login repository built on that store. It also keeps a
 * sign-in flag that screens and tests read through the App instance.
 */
package com.ralterix.android.moneysavehelper

import android.app.Application
import channel.ChannelInfo
import com.ralterix.android.repository.datastore.UserDataStore
import com.ralterix.android.repository.repo.login.LoginRepository
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.startKoin
import org.koin.dsl.module

class App : Application() {

    /** Whether a user is signed in. The screens clear it on logout. */
    var isLogin = false

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            // The settings, from assets/koin.properties
            androidFileProperties()
            modules(module {
                single { ChannelInfo(getProperty("channel", "")) }
                single { UserDataStore(androidContext()) }
                // get() resolves the UserDataStore single registered above, so the repository and
                // every other caller share one store instance.
                single { LoginRepository(get()) }
            })
        }
    }
}
