package account

import com.google.gson.Gson
import com.prirovio.playlet.UserInfo
import com.tencent.mmkv.MMKV

/**
 * The signed-in user, kept as JSON in MMKV. With nobody signed in every read gives a blank
 * UserInfo; signed in means a saved user with a token.
 */
object UserSession {

    private const val USER_INFO_KEY = "user_info"

    private val gson = Gson()

    val accountHolder = account.AccountHolder

    @get:JvmName("userInfoProperty")
    val userInfo: UserInfo
        get() = getUserInfo()

    val currentUser: UserInfo
        get() = getUserInfo()

    @get:JvmName("userIdProperty")
    val userId: String
        get() = getUserId()

    @get:JvmName("isLoggedInProperty")
    val isLoggedIn: Boolean
        get() = isLoggedIn()

    fun getUserInfo(): UserInfo {
        val json = MMKV.defaultMMKV().decodeString(USER_INFO_KEY, null) ?: return UserInfo()
        return gson.fromJson(json, UserInfo::class.java)
    }

    fun userInfo(): UserInfo = getUserInfo()

    fun currentUser(): UserInfo = getUserInfo()

    fun getUserId(): String = getUserInfo().id

    fun getToken(): String = getUserInfo().token

    fun isLoggedIn(): Boolean = !getUserInfo().token.isNullOrEmpty()

    fun isLogin(): Boolean = isLoggedIn()

    fun saveUserInfo(userInfo: UserInfo) {
        MMKV.defaultMMKV().encode(USER_INFO_KEY, gson.toJson(userInfo))
    }

    fun clearUser() {
        MMKV.defaultMMKV().removeValueForKey(USER_INFO_KEY)
    }

    /** Prefix of the per-user MMKV keys: the user's id, empty for a guest. */
    fun keyPrefix(): String = getUserId()

    fun userPrefix(): String = getUserId()

    object AccountHolder {
        fun getUserInfo(): UserInfo = UserSession.getUserInfo()

        fun isLoggedIn(): Boolean = UserSession.isLoggedIn()

        fun clear() = UserSession.clearUser()
    }
}
