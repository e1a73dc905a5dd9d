/*
 * Shows the profile from the locally stored account and edits its avatar and nickname. A picked
 * image is read into memory and uploaded as multipart, and the returned url is then saved as the
 * avatar field. The nickname is edited in a dialog capped at NICKNAME_MAX_LENGTH characters. Every
 * change goes through save, which updates the server, stores the returned account in UserSession
 * and the app view model, and redraws the screen.
 */
package com.prirovio.playlet.ui

import account.UserSession
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import app.api.PlayletRequestArgs
import app.api.request.AccountApi
import app.dialog.EditDialog
import app.dialog.ImageDialog
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.UserInfo
import np.ActivityUserInfoBinding
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import rq.ImageLoader

/** The profile: the avatar (tap to preview, the row to upload a new one) and the nickname. */
class UserInfoActivity : NovelBaseActivity<AccountApi<UserInfoActivity>, ActivityUserInfoBinding>(R.layout.activity_user_info) {

    companion object {
        /**
         * Passed to EditDialog as the input limit.
         */
        const val NICKNAME_MAX_LENGTH = 20
    }

    /**
     * The uri is null when the user leaves the picker without choosing, and then nothing is
     * uploaded.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) uploadAvatar(uri)
    }

    override fun setupTitle() {
        setToolbarTitle(getString(R.string.user_info))
    }

    override fun initData() {
        // Starts from the stored account; no server fetch is made here.
        showUser(UserSession.getUserInfo())
    }

    override fun setListener() {
        binding.avatarLayout.setOnClickListener { pickImage.launch("image/*") }
        // The avatar is read from UserSession at tap time, so the preview shows the latest saved
        // one.
        binding.avatarImageView.setOnClickListener { ImageDialog.show(this, UserSession.getUserInfo().avatar) }
        binding.nicknameLayout.setOnClickListener { editNickname() }
    }

    private fun editNickname() {
        // lateinit lets the confirm lambda refer to the dialog created in the same statement; the
        // text is trimmed before saving.
        lateinit var dialog: EditDialog
        dialog = EditDialog(
            this, getString(R.string.nickname), UserSession.getUserInfo().user_name,
            getString(R.string.cancel), getString(R.string.confirm), NICKNAME_MAX_LENGTH,
            rightClickListener = { save("user_name", dialog.getText().trim()) }
        )
        dialog.show()
    }

    private fun uploadAvatar(uri: Uri) {
        // The whole image is read into memory; the non-null assertion throws if the provider gives
        // no stream.
        val bytes = contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        // Sent as form field "file", named after the uri's last path segment or "avatar".
        val file = MultipartBody.Part.createFormData("file", uri.lastPathSegment ?: "avatar", RequestBody.create(MediaType.parse("image/*"), bytes))
        // The upload answers with a url, which is then saved as the avatar field by a second
        // request.
        presenter.uploadAvatar(file, PlayletRequestArgs.create("App.Distribute.Core").build()) { _, info ->
            save("avatar", info.url)
        }
    }

    /** Saves one field on the server, then keeps and shows the account it answers. */
    private fun save(field: String, value: String) {
        presenter.updateDetails(field, value) { _, userInfo ->
            UserSession.saveUserInfo(userInfo)
            // Publishing to the app view model lets observing screens pick up the change.
            MyApplication.instance.appViewModel.userInfo.value = userInfo
            showUser(userInfo)
        }
    }

    private fun showUser(userInfo: UserInfo) {
        binding.nicknameTextView.text = userInfo.user_name
        ImageLoader.load(binding.avatarImageView, userInfo.avatar)
    }
}
