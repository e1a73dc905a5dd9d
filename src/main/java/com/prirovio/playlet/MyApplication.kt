package com.prirovio.playlet

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.util.Log
import androidx.room.Room
import com.prirovio.playlet.ads.InterstitialAdManager
import com.prirovio.playlet.db.AppDatabase
import com.prirovio.playlet.db.DataViewModel
import com.prirovio.playlet.db.PaypalOrderManager
import com.tencent.mmkv.MMKV
import java.util.Locale

class MyApplication : Application() {

    companion object {
        // Set in onCreate; lateinit exposes it as a static field, as @JvmField would.
        lateinit var INSTANCE: MyApplication

        fun getInstance(): MyApplication = INSTANCE

        fun instance(): MyApplication = INSTANCE

        @get:JvmName("instanceProperty")
        val instance: MyApplication
            get() = INSTANCE

        val shared: EventTracker
            get() = EventTracker

        fun analytics(): EventTracker = EventTracker

        fun eventReporter(): EventTracker = EventTracker

        fun getEventTracker(): EventTracker = EventTracker

        fun statistics(): EventTracker = EventTracker

        fun tracker(): EventTracker = EventTracker

        /** The user refresher of the pay sheets: reloads the signed-in user (balance, VIP) from the server. */
        fun userViewModel(): UserRefresher = UserRefresher

        fun userManager(): UserRefresher = UserRefresher

        private val paypalOrderManager by lazy { PaypalOrderManager() }

        fun orderManager(): PaypalOrderManager = paypalOrderManager

        fun payManager(): PaypalOrderManager = paypalOrderManager
    }

    /** Analytics is an outside service: events are only logged. */
    object EventTracker {
        private const val TAG = "EventTracker"

        fun logEvent(name: String) {
            Log.d(TAG, name)
        }

        fun reportEvent(name: String) = logEvent(name)

        fun onEvent(name: String) = logEvent(name)

        fun event(name: String) = logEvent(name)

        fun reportRecharge(amount: String?) = logEvent("recharge $amount")

        fun onPurchase(amount: String?) = logEvent("purchase $amount")
    }

    private val dataViewModel by lazy { DataViewModel(this) }

    private val roomDatabase by lazy {
        Room.databaseBuilder(this, AppDatabase::class.java, "playlet.db").allowMainThreadQueries().build()
    }

    private val interstitialAdManager = InterstitialAdManager()

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        MMKV.initialize(this)
        utils.LanguageUtils.applyStoredLanguage(this)
    }

    fun getMyApplication(): MyApplication = this

    // The view model and the database are the running application's, also when reached
    // through another MyApplication object.
    fun getAppViewModel(): DataViewModel = INSTANCE.dataViewModel

    fun appViewModel(): DataViewModel = getAppViewModel()

    /** The welfare tab's account view-model: the app view-model, whose userInfo it updates. */
    fun getAccountViewModel(): DataViewModel = getAppViewModel()

    @get:JvmName("appViewModelProperty")
    val appViewModel: DataViewModel
        get() = getAppViewModel()

    fun getDatabase(): AppDatabase = INSTANCE.roomDatabase

    fun autoPayDao() = getDatabase().autoPayDao()

    private val searchRepository by lazy { search.SearchRepository(getDatabase().searchDao(), "video") }

    fun searchRepository(): search.SearchRepository = INSTANCE.searchRepository

    /** Reports taps on hot words (App.Core.Tap). */
    fun getAppRequest(): request.TapRequest = request.TapRequest

    fun commonRequest(): request.TapRequest = request.TapRequest

    /** The app view-model under the name the book-end page uses (its book repository). */
    fun database(): DataViewModel = getAppViewModel()

    /** Chapters bought in bulk: the reader's batch-buy and download dialogs. */
    fun payManager(): reader.ChapterPurchase = reader.ChapterPurchase

    fun chapterDownloader(): reader.ChapterPurchase = reader.ChapterPurchase

    val viewModel: DataViewModel
        get() = getAppViewModel()

    object UserRefresher {
        fun refreshUserInfo() = app.api.request.GeneralRequest<Any>().fetchAccount { user: UserInfo ->
            account.UserSession.saveUserInfo(user)
            INSTANCE.appViewModel.userInfo.value = user
        }
    }

    /** Takes books off the shelf (the reader's shelf button). */
    fun bookshelfHelper(): account.BookshelfHelper = account.BookshelfHelper

    fun getInterstitialAdManager(): InterstitialAdManager = interstitialAdManager

    fun trackEvent(name: String) = EventTracker.onEvent(name)

    /** The title of the filter label last picked. */
    private var classifyLabel = ""

    fun setClassifyLabel(title: String) {
        classifyLabel = title
    }

    /** This context, or one in the language the user chose when a language tag is stored. */
    fun getLocalizedContext(): Context {
        val languageTag = MMKV.defaultMMKV().decodeString("language_tag", null) ?: return this
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(Locale.forLanguageTag(languageTag))
        return createConfigurationContext(configuration)
    }

    @get:JvmName("localizedContextProperty")
    val localizedContext: Context
        get() = getLocalizedContext()

    fun getAppContext(): Context = applicationContext

    fun appContext(): Context = getAppContext()

    fun appResources(): Resources = resources

    /** Brings the main screen to the front, closing the screens above it. */
    fun backToMain() {
        startActivity(Intent(this, MainActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }
}
