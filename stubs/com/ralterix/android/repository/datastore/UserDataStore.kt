// Stand-in for the account module's user store: a small local store of the signed-in user, kept in
// SharedPreferences.
package com.ralterix.android.repository.datastore

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class UserInfo(val nickname: String, val mobile: String)

class UserDataStore(context: Context) {

    private val prefs = context.getSharedPreferences("user_data", Context.MODE_PRIVATE)

    private val userInfo = MutableStateFlow(
        prefs.getString("nickname", null)?.let { UserInfo(it, prefs.getString("mobile", "")!!) }
    )

    fun userInfoFlow(): Flow<UserInfo?> = userInfo

    fun save(info: UserInfo?) {
        prefs.edit().putString("nickname", info?.nickname).putString("mobile", info?.mobile).apply()
        userInfo.value = info
    }
}
