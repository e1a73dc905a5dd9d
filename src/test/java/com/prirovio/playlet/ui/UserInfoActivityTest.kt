/*
 * Robolectric tests of the profile screen reached from settings. openProfile creates a server
 * user, saves its id, token and name into UserSession, opens SettingActivity, and builds
 * UserInfoActivity from the intent its profile entry starts. The tests edit the nickname through
 * the edit dialog and check EditDialog with no limit. They also pick an avatar through a faked
 * content uri, then check the server store, the session and what the screen shows.
 */
package com.prirovio.playlet.ui

import account.UserSession
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import app.dialog.EditDialog
import app.dialog.ImageDialog
import com.prirovio.playlet.R
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.WithServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import playlet.server.User

@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest : WithServer() {

    /**
     * Set by openProfile, so each test must open the profile before reading it.
     */
    private lateinit var user: User

    /** Signs a user in and opens the profile from the settings' entry. */
    private fun openProfile(): UserInfoActivity {
        user = server.store.newUser().apply { user_name = "Reader" }
        // Saving the server user's id and token here makes the screens' requests act for this user
        // without going through sign-in.
        UserSession.saveUserInfo(UserInfo().apply { id = user.id; token = user.token; user_name = user.user_name })
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.userInfoTextView.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        return Robolectric.buildActivity(UserInfoActivity::class.java, intent).setup().get()
    }

    @Test
    fun nicknameIsCutAtTheLimitAndSaved() {
        val activity = openProfile()
        assertEquals("Reader", activity.binding.nicknameTextView.text.toString())
        activity.binding.nicknameLayout.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Five characters over the limit are typed, and the saved and shown name must be exactly
        // NICKNAME_MAX_LENGTH long.
        dialog.findViewById<EditText>(R.id.edit).setText("N".repeat(UserInfoActivity.NICKNAME_MAX_LENGTH + 5))
        dialog.findViewById<View>(R.id.tv_right).performClick()
        val name = "N".repeat(UserInfoActivity.NICKNAME_MAX_LENGTH)
        waitFor("nickname saved") { activity.binding.nicknameTextView.text.toString() == name }
        assertEquals(name, user.user_name)
        // A freshly built AccountActivity must show the cut name as well, so the change reaches
        // beyond the profile screen.
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(name, account.binding.userNameTextView.text.toString())
    }

    @Test
    fun editDialogWithoutALimitTakesTypedText() {
        // show() runs before editText is read, since editText is nullable. With no limit given,
        // the typed text comes back unchanged.
        val dialog = EditDialog(openProfile(), "Note").apply { show() }
        dialog.editText!!.setText("Any length")
        assertEquals("Any length", dialog.getText())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickedAvatarIsUploadedSavedAndShownFromTheServer() {
        val activity = openProfile()
        activity.binding.avatarLayout.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // A 4 by 4 solid red PNG is the picked picture. Its bytes are registered behind a content
        // uri so the activity reads them when it handles the picked result.
        val picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val image = java.io.ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = Uri.parse("content://media/picked/face.png")
        shadowOf(activity.contentResolver).registerInputStream(uri, image.inputStream())
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        // Waits until the server user has an avatar key and the session holds the same key. The
        // stored file under that key must equal the picked bytes exactly.
        waitFor("avatar saved") { user.avatar.isNotEmpty() && UserSession.getUserInfo().avatar == user.avatar }
        assertArrayEquals(image, server.store.files[user.avatar])
        // A red pixel at 0,0 shows that the image view displays the picked picture's content.
        waitFor("the picked picture shown") { (activity.binding.avatarImageView.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == Color.RED }
        activity.binding.avatarImageView.performClick()
        // Tapping the avatar opens an ImageDialog whose url is the stored avatar key.
        assertEquals(user.avatar, (ShadowDialog.getLatestDialog() as ImageDialog).url)
    }
}
