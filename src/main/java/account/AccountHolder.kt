package account

import com.prirovio.playlet.UserInfo

/**
 * The signed-in account under the name some callers use; the store is UserSession's.
 */
object AccountHolder {

    fun getUserId(): String = UserSession.getUserId()

    fun getUserInfo(): UserInfo = UserSession.getUserInfo()

    fun currentUser(): UserInfo = UserSession.currentUser()

    fun isLoggedIn(): Boolean = UserSession.isLoggedIn()

    fun isLogin(): Boolean = UserSession.isLogin()

    fun clear() = UserSession.clearUser()
}
