/*
 * Collects the app's fixed values in one singleton: server address, a storage directory, integer
 * codes, string keys under which values are passed or stored, back-end service names, date
 * patterns and payment keys. The back-end query strings show how the parts fit: the "?s=" prefix
 * followed by a service name such as "App.Terms.Core", then parameters. No method here builds a
 * request; callers join these strings themselves. Only host and bookDir are mutable. Because they
 * live in the singleton, an assignment is seen by every later reader in the process. All other
 * members are constants with no behaviour.
 */
package account

import java.io.File

import util.StorageUtils

/**
 * The object is initialised on first access to a non-const member, which is when bookDir calls
 * StorageUtils.storageRoot(). Reading a const member alone does not trigger that.
 */
object AppConstants {

    // ── Server ───────────────────────────────────────────────────────────────
    const val SERVER_URL = "https://www.media-host.example/"
    const val SERVER_HOST = "www.media-host.example"

    // ── Runtime values ───────────────────────────────────────────────────────
    var host = "www.media-host.example"
    /**
     * Evaluated once, when the object initialises, so later changes to the storage root are not
     * reflected unless this is reassigned. The trailing separator lets a file name be appended
     * directly. For example, with root "/data" and separator "/", the value is "/data/book/", and
     * adding "x.txt" gives "/data/book/x.txt".
     */
    var bookDir = StorageUtils.storageRoot() + File.separator + "book" + File.separator
        get() = field
        set(value) {
            field = value
        }

    // ── Numeric codes ─────────────────────────────────────────────────────────
    const val CODE_POS_0 = 0
    const val CODE_POS_1 = 1
    const val CODE_POS_2 = 2
    const val CODE_POS_3 = 3
    const val CODE_POS_4 = 4
    const val CODE_POS_5 = 5
    const val CODE_POS_6 = 6
    const val CODE_POS_7 = 7
    const val CODE_POS_8 = 8
    const val CODE_MINUS_ONE = -1
    const val CODE_0 = 0
    const val CODE_1 = 1
    const val CODE_2 = 2
    const val CODE_LEVEL_1 = 1
    const val CODE_LEVEL_2 = 2
    const val CODE_LEVEL_3 = 3
    /**
     * Declaration order has no effect on the values. The type codes run 1 to 7, then jump to 13.
     */
    const val CODE_TYPE_2 = 2
    const val CODE_TYPE_1 = 1
    const val CODE_TYPE_3 = 3
    const val CODE_TYPE_4 = 4
    const val CODE_TYPE_5 = 5
    const val CODE_TYPE_6 = 6
    const val CODE_TYPE_7 = 7
    const val CODE_TYPE_13 = 13


    // ── Keys ──────────────────────────────────────────────────────────────────
    const val NOVEL_ID = "novel_id"
    const val CHAPTER_ID = "chapter_id"
    const val AUTHOR_ID = "author_id"
    const val VIDEO_ID = "video_id"
    const val AUTOPAY_MANAGER = "autopay_manager"
    const val WEB_TITLE = "web_title"
    const val WEB_URL = "web_url"
    const val IS_FIRST = "is_first"
    const val IS_FIRST_READ = "is_first_read"
    const val CONTENT_TYPE = "content_type"
    const val IDENTIFY_TYPE = "identify_type"
    /**
     * Same text as IS_BOOKSHELF further down, so both constants address one and the same entry
     * wherever they serve as keys.
     */
    const val IS_BOOKSHELF_VIDEO = "is_bookshelf"
    const val VIP_TYPE = "vip_type"
    const val IS_LAUNCH_GO = "is_launch_go"
    const val VIDEO_AUTO_PAY_OPENED = "video_auto_pay_opened"
    const val OPEN_ALL_AUTO_PAY = "open_all_auto_pay"
    const val REPORT_TYPE = "report_type"
    const val PINGFEN_ID = "pingfen_id"
    const val PINGFEN_TITLE = "pingfen_title"
    const val PINGFEN_THUMB = "pingfen_thumb"
    /**
     * Same text that opens each back-end query string below. Joined with a service name it gives,
     * for example, "?s=" + CORE_ROUTE = "?s=App.Core.Route".
     */
    const val SEARCH_QUERY_PREFIX = "?s="
    const val EMPTY_STRING = ""
    /**
     * Keys are case-sensitive, and these three are upper case unlike most others, so writers and
     * readers must use the same constant.
     */
    const val COMMENT_ID = "COMMENT_ID"
    const val BOOK_NAME = "BOOK_NAME"
    const val BOOK_IMAGE = "BOOK_IMAGE"
    const val PAYED_NOT_COMPLETED = "payed_not_completed"
    const val PAYED_AND_COMPLETED = "payed_and_completed"

    // ── Back-end query strings ────────────────────────────────────────────────
    const val SEARCH_TERMS_CORE_URL = "?s=App.Terms.Core&company=範例公司&name="
    const val SEARCH_SECURITY_POLICY_URL = "?s=App.SecurityPolicy.Core&company=範例公司&name="
    const val SEARCH_FEEDBACK_ENTRIES_URL = "?s=App.Feedback_Core.Entries&user_id="
    const val SEARCH_WRITER_SIGN_UP_URL = "?s=App.Writer.SignUp&user_id="
    // ── Payment keys ──────────────────────────────────────────────────────────
    const val GOOGLE_PAY_SUCCESS = "google_pay_success"
    const val GOOGLE_PAY_COINS = "google_pay_coins"
    // ── Other ─────────────────────────────────────────────────────────────────
    const val FIRST_GIFT = "first_gift"
    /**
     * The value writes bookid as one word, unlike the constant name, so the stored text must be
     * reached through this constant rather than retyped.
     */
    const val FIRST_MUST_READ_BOOK_ID = "first_must_read_bookid"
    const val SEL_FREQUENCY = "sel_frequency"
    const val HAS_FREQUENCY = "has_frequency"
    const val SEL_GENDER = "sel_genter"
    const val PAYPAL_PAY_COINS = "paypal_pay_coins"
    const val PAYPAL_PAY_SUCCESS = "paypal_pay_success"
    // ── Flags ─────────────────────────────────────────────────────────────────
    const val IS_GO_FROM_BOOKSHELF = "is_go_from_bookshelf"
    const val IS_GO_FROM_DEEPLINK = "is_go_from_deeplink"
    const val IS_BOOKSHELF = "is_bookshelf"
    const val IS_GO_FROM_VIDEOSHELF = "is_go_from_videoshelf"

    // ── API service names ─────────────────────────────────────────────────────
    const val CORE_ROUTE = "App.Core.Route"
    const val LAUNCH_SETTINGS = "App.Launch.Settings"
    const val NOVEL_LIBRARY_LIST = "App.Novel.LibraryList"
    const val NOVEL_LIBRARY_BANNER = "App.Novel.LibraryBanner"
    const val NOVEL_REMOVE_LIBRARY = "App.Novel.RemoveLibrary"
    const val NOVEL_INCLUDE_LIBRARY = "App.Novel.IncludeLibrary"
    const val MEDIA_STANDARD_LIBRARY = "App.Media.StandardLibrary"
    const val MEDIA_ADD_TO_LIBRARY = "App.Media.AddToLibrary"
    const val MEDIA_REMOVE_FROM_LIBRARY = "App.Media.RemoveFromLibrary"
    const val MEDIA_LIBRARY_LIST = "App.Media.LibraryList"
    const val MEDIA_LIBRARY_BANNER = "App.Media.LibraryBanner"
    const val CORE_PERSONALIZED_SELECTION = "App.Core.PersonalizedSelection"
    const val CORE_GENRE_NOVEL = "App.Core.GenreNovel"
    const val CORE_FEATURED = "App.Core.Featured"
    const val CORE_RESTRICTED_TOP3 = "App.Core.RestrictedTop3"
    const val CORE_RESTRICTED_18 = "App.Core.Restricted18"
    const val NOVEL_LOOKUP = "App.Novel.Lookup"
    const val NOVEL_LEADERBOARD = "App.Novel.Leaderboard"
    const val MEDIA_FREE_ACCESS = "App.Media.FreeAccess"
    const val CORE_INITIAL_REQUIRED_READING = "App.Core.InitialRequiredReading"
    const val NOVEL_IS_UNLOCKED = "App.Novel.IsUnlocked"
    const val NOVEL_PURCHASABLE = "App.NovelSection.Purchasable"
    const val NOVEL_DEFAULT_LIBRARY = "App.Novel.DefaultLibrary"
    const val MEDIA_PURCHASE_FINAL_EPISODE = "App.Media.PurchaseFinalEpisode"
    const val PAY_GOOGLE_ORDER_SAVE = "App.Pay.GoogleOrderSave"
    const val FINANCIAL_MEMBERSHIP_HISTORY = "App.Financial.MembershipHistory"
    const val FINANCIAL_CREATE_TRANSACTION = "App.Financial.CreateTransaction"
    const val FINANCIAL_CONFIRM_TRANSACTION = "App.Financial.ConfirmTransaction"
    const val FINANCIAL_CONFIRM_TRANSACTION_BY_PAYPAL = "App.Financial.ConfirmTransactionByPaypal"
    const val FINANCIAL_TRANSACTION_ISSUES = "App.Financial.TransactionIssues"
    const val CLIENT_TOP_UP_HISTORY = "App.Client.TopUpHistory"
    const val CLIENT_EXPENSE_HISTORY = "App.Client.ExpenseHistory"
    const val CLIENT_EXPENSE_CLIP_HISTORY = "App.Client.ExpenseClipHistory"
    const val COMPLIMENTARY_CORE = "App.Complimentary.Core"
    const val CLIENT_TASK_TASK_LIST = "App.ClientTask.TaskList"
    const val CLIENT_TASK_COLLECT_REWARD = "App.ClientTask.CollectReward"
    const val CLIENT_TASK_ACTIVITY_LOG = "App.ClientTask.ActivityLog"
    const val NOVEL_AUTO_BUY_FEATURE = "App.Client.AutoBuyFeature"
    const val NOVEL_AUTO_BUY_LISTING_DETAILS = "App.Client.AutoBuyListingDetails"
    const val NOVEL_PURCHASE_FINAL_SECTION = "App.Novel.PurchaseFinalSection"
    const val COMPLIMENTARY_PAGE_CONTENT = "App.Complimentary.PageContent"
    const val MEDIA_POPULAR_DISCOVERY = "App.Media.PopularDiscovery"
    const val MEDIA_CATEGORY_COMPLETED_EPISODE = "App.MediaCategory.CompletedEpisode"
    const val MEDIA_EPISODE_SINGLE_ACQUISITION = "App.MediaEpisode.SingleAcquisition"
    const val CORE_PROMOTION = "App.Core.Promotion"
    const val MEDIA_DISCOVERY = "App.Media.Discovery"
    const val NOVEL_REVIEW_REPORT_REVIEW = "App.NovelReview.ReportReview"
    const val MEDIA_HOT_SEARCH_VIDEO_NAME = "App.Media.HotSearchVideoName"
    const val AUTHORIZATION_THIRD_PARTY_ACCESS = "App.Authorization.ThirdPartyAccess"

    const val MEDIA_CATEGORY_CHOICE_LIST = "App.MediaCategory.ChoiceList"
    const val CORE_MAILBOX = "App.Core.Mailbox"
    const val DISTRIBUTE_CORE = "App.Distribute.Core"
    const val ASSET_CORE = "App.Asset.Core"
    const val ZONE_CORE = "App.Zone.Core"
    const val CORE_LOCATION = "App.Core.Location"
    const val CORE_VISITOR = "App.Core.Visitor"
    const val CORE_TAP =  "App.Core.Tap"
    const val NOVEL_CREATOR = "App.Novel.Creator"

    const val NOVEL_CREATOR_NOVEL = "App.Novel.CreatorNovel"

    const val CORE_REQUIRED_READING = "App.Core.RequiredReading"

    const val NOVEL_PART = "App.Novel.Part"

    const val NOVEL_SECTION_BOOKMARK_COLLECTION = "App.NovelSection.BookmarkCollection"

    const val NOVEL_SECTION_PARTICULARS = "App.NovelSection.Particulars"

    const val MEDIA_EPISODE_DURATION = "App.MediaEpisode.Duration"

    /**
     * Same value as MEDIA_EPISODE_DURATION, so the two constants select the same service.
     */
    const val MEDIA_EPISODE_WATCH_DURATION = "App.MediaEpisode.Duration"

    const val MEDIA_CATEGORY_RELATED_CONTENT = "App.MediaCategory.RelatedContent"


    const val NOVEL_POPULAR_LOOKUP = "App.Novel.PopularLookup"

    const val NOVEL_POPULAR_LOOKUP_TITLE = "App.Novel.PopularLookupTitle"

    const val NOVEL_INFORMATION = "App.Novel.Information"

    const val NOVEL_GENRE_MAIN = "App.NovelGenre.Main"

    const val NOVEL_GENRE_FILTER_LISTING = "App.NovelGenre.FilterListing"

    const val NOVEL_SECTION_ADD_BOOKMARK = "App.NovelSection.AddBookmark"

    const val NOVEL_SECTION_DELETE_BOOKMARK = "App.NovelSection.DeleteBookmark"

    const val NOVEL_GENRE_FINISHED_PARTS = "App.NovelGenre.FinishedParts"

    /**
     * These use module App.MediaCore, a different string from the App.Media module used by the
     * MEDIA_ names above.
     */
    const val MEDIA_CORE_BANNER_ADS = "App.MediaCore.BannerAds"

    const val MEDIA_CORE_FEATURED_CONTENT = "App.MediaCore.FeaturedContent"

    const val MEDIA_CORE_CONTENT_BY_CATEGORY = "App.MediaCore.ContentByCategory"


    const val MEDIA_CORE_SELECTION = "App.MediaCore.Selection"

    const val MEDIA_CORE_TOUCH = "App.MediaCore.Touch"

    const val MEDIA_CORE_CORRESPONDENCE = "App.MediaCore.Correspondence"

    const val MEDIA_CORE_ENTRY_MANDATORY_WATCH = "App.MediaCore.EntryMandatoryWatch"

    const val MEDIA_CORE_CUSTOM_RECOMMENDATIONS = "App.MediaCore.CustomRecommendations"

    const val MEDIA_CORE_RESTRICTED_18_CONTENT = "App.MediaCore.Restricted18Content"

    const val MEDIA_CORE_TOP3_LIMITATIONS = "App.MediaCore.Top3Limitations"


    const val MEDIA_CORE_LOCALE = "App.MediaCore.Locale"

    const val MEDIA_CORE_HIT_AIRWAVES = "App.MediaCore.HitAirwaves"

    const val MEDIA_CORE_EVERYONE_CHASING = "App.MediaCore.EveryoneChasing"

    const val MEDIA_CORE_DEEP = "App.MediaCore.Deep"

    const val MEDIA_CORE_GUEST_USER = "App.MediaCore.GuestUser"

    const val MEDIA_CORE_REQUIRED_CONTENT = "App.MediaCore.RequiredContent"

    /**
     * History services: novels use App.Novel and App.NovelSection, media use App.Media and
     * App.MediaEpisode. Each side has a record call, a list call and a delete call.
     */
    const val NOVEL_PAST_READS = "App.Novel.PastReads"

    const val NOVEL_SECTION_READING_RECORD = "App.NovelSection.ReadingRecord"

    const val NOVEL_DELETE_PAST_READS = "App.Novel.DeletePastReads"

    const val NOVEL_SECTION_READING_DURATION = "App.NovelSection.ReadingDuration"

    const val MEDIA_EPISODE_VIEW_HISTORY_LOG = "App.MediaEpisode.ViewHistoryLog"

    const val MEDIA_VIEW_HISTORY = "App.Media.ViewHistory"

    const val MEDIA_DELETE_VIEW_HISTORY = "App.Media.DeleteViewHistory"

    const val MEDIA_CATEGORY_CORE = "App.MediaCategory.Core"

    // ── Date formats ─────────────────────────────────────────────────────────
    const val DATE_FORMAT_ISO_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss"
    const val DATE_FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm"
    const val DATE_FORMAT_MONTH_DAY_TIME = "MM-dd HH:mm"
    const val DATE_FORMAT_DATE = "yyyy-MM-dd"
    const val DATE_FORMAT_TIME = "HH:mm"

    // ── Review service names ─────────────────────────────────────────────────
    const val NOVEL_REVIEW_SUBMIT_REVIEW = "App.NovelReview.SubmitReview"

    const val NOVEL_REVIEW_DELETE_REVIEW = "App.NovelReview.DeleteReview"

    const val NOVEL_REVIEW_SUPPORT_REVIEW = "App.NovelReview.SupportReview"

    const val NOVEL_REVIEW_OPPOSE_REVIEW = "App.NovelReview.OpposeReview"

    const val NOVEL_REVIEW_LISTING = "App.NovelReview.ReviewListing"

    const val NOVEL_REVIEW_MY_REVIEW_LISTING = "App.NovelReview.MyReviewListing"

    // ── Client and other service names ───────────────────────────────────────
    const val CLIENT_FILE_COMPLAINT = "App.Client.FileComplaint"

    const val FEEDBACK_CORE_CATEGORY = "App.Feedback_Core.Category"

    const val FEEDBACK_CORE_CONTRIBUTE = "App.Feedback_Core.Contribute"

    const val CLIENT_MODIFY_DETAILS = "App.Client.ModifyDetails"

    const val CLIENT_SYSTEM_MODIFICATION = "App.Client.SystemModification"

    const val CLIENT_DISABLE_ACCOUNT = "App.Client.DisableAccount"

    const val CLIENT_REWARD_ACCOUNT_STATUS = "App.Client.RewardAccountStatus"

    const val CLIENT_RETRIEVE_ACCOUNT = "App.Client.RetrieveAccount"

    const val CLIENT_CLAIM_REWARD = "App.Client.ClaimReward"

    const val CLIENT_LOGIN_ACTION = "App.ClientLogin.Action"

    const val CLIENT_REPLY_COUNT = "App.Client.ReplyCount"

    const val CLIENT_LOGIN_HISTORY = "App.ClientLogin.History"

    /**
     * Novel chapters can be bought singly or in a batch. Media episodes use
     * MEDIA_EPISODE_SINGLE_ACQUISITION above.
     */
    const val NOVEL_SECTION_MULTIPLE_PURCHASE = "App.NovelSection.MultiplePurchase"

    const val NOVEL_SECTION_SINGLE_PURCHASE = "App.NovelSection.SinglePurchase"

    const val MEDIA_INFORMATION = "App.Media.Information"

    const val MEDIA_EPISODE = "App.Media.Episode"

    /**
     * Clip auto-buy services sit in App.Client beside the novel auto-buy ones,
     * NOVEL_AUTO_BUY_FEATURE and NOVEL_AUTO_BUY_LISTING_DETAILS.
     */
    const val CLIENT_AUTO_BUY_CLIP_FEATURE = "App.Client.AutoBuyClipFeature"

    const val MEDIA_EPISODE_DETAILS = "App.MediaEpisode.Details"

    const val CLIENT_AUTO_BUY_CLIP_LISTING_DETAILS = "App.Client.AutoBuyClipListingDetails"

    const val MEDIA_RATING_SYSTEM = "App.Media.RatingSystem"

    const val MEDIA_CREATOR_MEDIA = "App.Media.CreatorMedia"
}
