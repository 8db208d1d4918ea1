// Stand-in for the account module's login repository: the sign-in server is not rebuilt here, so
// each call ends the account's session locally by clearing the stored user.
package com.ralterix.android.repository.repo.login

import com.ralterix.android.repository.datastore.UserDataStore

class LoginRepository(private val userDataStore: UserDataStore) {

    suspend fun logout() = userDataStore.save(null)

    suspend fun exit() = userDataStore.save(null)

    suspend fun cancelAccount() = userDataStore.save(null)
}
