/*
 * Runs account requests against WithServer's test server under Robolectric. A wrong token opens
 * the sign-in screen as a new task while the saved session stays. A disabled account signs out of
 * Firebase, clears the session without starting any screen and sets the network error flag. A
 * refused third-party login reaches the caller's error callback with code 401.
 */
package app.api.request

import account.UserSession
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.ui.SignInActivity
import network.ApiError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseRequesterTest : WithServer() {
    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()

    @Test
    fun unauthorizedReplyOpensSignIn() {
        val user = server.store.newUser()
        // The saved token is not the user's token, so the server should reject the request as
        // unauthorized.
        UserSession.saveUserInfo(UserInfo().apply { id = user.id; token = "not-the-token" })
        GeneralRequest<Any>().fetchAccount { }
        var next: Intent? = null
        waitFor("sign-in screen") { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(SignInActivity::class.java.name, next!!.component!!.className)
        // The start comes from the application context, which is why it carries
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(next!!.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(UserSession.isLoggedIn())
    }

    @Test
    fun disabledAccountSignsOutAndClearsSession() {
        val user = server.store.newUser().apply { disabled = true }
        UserSession.saveUserInfo(UserInfo().apply { id = user.id; token = user.token })
        // A Firebase user is set first, so the later null check shows that the sign-out removed
        // it.
        FirebaseAuth.getInstance().updateCurrentUser(FirebaseUser("uid-1", "id-token"))
        GeneralRequest<Any>().fetchAccount { }
        waitFor("session cleared") { !UserSession.isLoggedIn() }
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals("", UserSession.getUserId())
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(true, app.getAppViewModel().networkError.value)
    }

    @Test
    fun refusedThirdPartyLoginReachesTheCallersErrorHandler() {
        var refused: ApiError? = null
        AccountApi<Any>().loginThirdParty("device", "sys", "", "id-token", { _, _ -> }, { _, error -> refused = error })
        waitFor("the refusal") { refused != null }
        assertEquals(401, refused!!.code)
    }
}
