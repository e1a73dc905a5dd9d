// Replacement back end (a stand-in for the real server): launch settings, visitors, sign-in and the account.
package playlet.server

import java.util.UUID

/** The UserInfo reply. */
class UserInfoReply(
    val id: String,
    val token: String,
    val user_name: String,
    val avatar: String,
    val coins: String,
    val vip_expires_time: Long,
    val svip_expires_time: Long,
    val is_first_recharge: Int,
)

fun userInfo(user: User) = UserInfoReply(
    user.id, user.token, user.user_name, user.avatar, user.coins.toString(),
    user.vip_expires_time, user.svip_expires_time, user.is_first_recharge,
)

class UidReturn(val uid: String)

/** Sets the user's field named by "field" to "value"; only the fields a user may edit. */
fun modifyField(call: Call, user: User): UserInfoReply {
    val value = call.arg("value")
    when (call.arg("field")) {
        "user_name" -> user.user_name = value
        "avatar" -> user.avatar = value
        else -> throw HttpError(400, "field not editable")
    }
    return userInfo(user)
}

fun PlayletServer.accountRoutes() {
    route("App.Launch.Settings") { store.settings }

    // Each registration is a visitor of its own: the app registers once per device, and devices may share a sysId.
    route("App.Core.Visitor") { call ->
        val sysId = call.arg("sysId")
        val visitor = store.newUser().also { it.sysId = sysId }
        UidReturn(visitor.id)
    }

    // The token key holds the provider's ID token here, not a session token.
    route("App.Authorization.ThirdPartyAccess") { call ->
        val uid = call.arg("uid")
        if (uid.isEmpty()) throw HttpError(401, "no account")
        val user = store.users.values.firstOrNull { it.uid == uid }
            ?: store.newUser().also { it.uid = uid; it.user_name = "User ${it.id}" }
        if (user.disabled) throw HttpError(403, "account disabled")
        user.deviceId = call.arg("deviceId")
        user.sysId = call.arg("sysId")
        user.token = UUID.randomUUID().toString()
        userInfo(user)
    }

    userRoute("App.Client.RetrieveAccount") { _, user -> userInfo(user) }

    userRoute("App.Client.DisableAccount") { _, user ->
        user.disabled = true
        userInfo(user)
    }

    userRoute("App.Client.ModifyDetails") { call, user -> modifyField(call, user) }

    userRoute("App.Client.SystemModification") { call, user -> modifyField(call, user) }
}
