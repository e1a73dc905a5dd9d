/*
 * Declares the Retrofit service for the app's backend. Every method is a POST to a dotted path,
 * resolved against the Retrofit instance's base URL. Apart from the two multipart upload methods,
 * each method sends its whole request as one string in an HTTP header named data, with no body,
 * query or path parameters. Replies are declared as Observables of either a single entity or a
 * BaseListInfo list wrapper, and the Retrofit converter turns the body into that type. Through
 * Retrofit's RxJava adapter, a request goes out when the returned Observable is subscribed; it
 * then emits the parsed reply, or an error for a failed call or an unparsable body.
 */
package app.api

import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.db.entity.BookChapter
import com.prirovio.playlet.db.entity.VideoChapter
import com.prirovio.playlet.entity.AuthorInfo
import com.prirovio.playlet.entity.AutoPayLastChapterInfo
import com.prirovio.playlet.entity.BookCategoryIndexInfo
import com.prirovio.playlet.entity.BookIsFreeInfo
import com.prirovio.playlet.entity.BookmarkInfo
import com.prirovio.playlet.entity.CategoryInfo
import com.prirovio.playlet.entity.CommentInfo
import com.prirovio.playlet.entity.ConsumeRecordInfo
import com.prirovio.playlet.entity.EmailInfo
import com.prirovio.playlet.entity.FeedbackTypeInfo
import com.prirovio.playlet.entity.FreeLimitInfo
import com.prirovio.playlet.entity.GiftInfo
import com.prirovio.playlet.entity.GoogsInfo
import com.prirovio.playlet.entity.HomeBannerInfo
import com.prirovio.playlet.entity.HomeChannelInfo
import com.prirovio.playlet.entity.ImageUrlInfo
import com.prirovio.playlet.entity.MsgInfo
import com.prirovio.playlet.entity.NovelDetailInfo
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.entity.NumInfo
import com.prirovio.playlet.entity.OrderInfo
import com.prirovio.playlet.entity.PaymentInfo
import com.prirovio.playlet.entity.RechargeRecordInfo
import com.prirovio.playlet.entity.ServiceConfig
import com.prirovio.playlet.entity.SignListInfo
import com.prirovio.playlet.entity.SimilarInfo
import com.prirovio.playlet.entity.SimpleReturn
import com.prirovio.playlet.entity.StatusInfo
import com.prirovio.playlet.entity.TaskListInfo
import com.prirovio.playlet.entity.TaskRecordInfo
import com.prirovio.playlet.entity.UidReturn
import com.prirovio.playlet.entity.VideoCategoryIndexInfo
import com.prirovio.playlet.entity.VideoCategoryInfo
import com.prirovio.playlet.entity.VideoConsumeRecordInfo
import com.prirovio.playlet.entity.VideoDetailInfo
import com.prirovio.playlet.entity.VideoHomeBannerInfo
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.entity.VipOpenRecordInfo
import io.reactivex.Observable
import network.BaseApi
import okhttp3.MultipartBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 网络请求接口
 */
interface PlayletApi: BaseApi {

    /**
     * Reply is a BaseListInfo of VideoInfo, the shape shared by most video calls here, so a change
     * to VideoInfo's fields changes how every one of those replies is parsed.
     */
    @POST("App.MediaCore.FeaturedContent")
    fun mediaCoreFeaturedContent(@Header("data") data:String): Observable<BaseListInfo<VideoInfo>>

    /**
     * Same request and reply shape as mediaCoreFeaturedContent; only the path and the data header
     * string tell the two calls apart.
     */
    @POST("App.Media.LibraryList")
    fun mediaLibraryList(@Header("data") data:String): Observable<BaseListInfo<VideoInfo>>

    /**
     * Unlike most calls here, the reply is a single ServiceConfig object rather than a
     * BaseListInfo list wrapper.
     */
    @POST("App.Launch.Settings")
    fun launchSettings(@Header("data") data:String): Observable<ServiceConfig>

    /**
     * 用户解锁奖励
     */
    @POST("App.Client.ClaimReward")
    fun clientClaimReward(@Header("data") data:String): Observable<StatusInfo>

    /**
     * 小说首页数据
     */
    @POST("App.Core.PersonalizedSelection")
    fun corePersonalizedSelection(@Header("data") data:String): Observable<BaseListInfo<NovelInfo>>

    /**
     * 小说首页数据
     */
    @POST("App.Core.RequiredReading")
    fun coreRequiredReading(@Header("data") data:String): Observable<BaseListInfo<NovelInfo>>

    /**
     * Posts to App.Client.FileComplaint; the reply is a SimpleReturn.
     */
    @POST("App.Client.FileComplaint")
    fun clientFileComplaint(@Header("data") data:String): Observable<SimpleReturn>

    /**
     *  小说详情
     */
    @POST("App.Novel.Information")
    fun novelInformation(@Header("data") data:String): Observable<NovelDetailInfo>

    /**
     * 小说全部章节接口
     */
    @POST("App.Novel.Part")
    fun novelPart(@Header("data") data:String): Observable<BaseListInfo<BookChapter>>

    /**
     * 小说章节详情接口
     */
    @POST("App.NovelSection.Particulars")
    fun novelSectionParticulars(@Header("data") data:String): Observable<BookChapter>

    /**
     * 用户上传文件接口
     */
    @Multipart
    @POST("App.Distribute.Core")
    fun uploadFile(
        @Query("service") service : String,
        @Query("lang_type") lang_type : String,
        @Part file: MultipartBody.Part?,
        @Query("path") path : String,
        @Query("sign") sign : String,
        @Query("os_type") os_type : String,
        @Query("version_code") version_code : String,
    ): Observable<ImageUrlInfo>

    /**
     * 用户上传文件接口
     */
    @Multipart
    @POST("App.Distribute.Core")
    fun uploadFileWithChannel(
        @Query("service") service : String,
        @Query("lang_type") lang_type : String,
        @Query("version_code") version_code : String,
        @Query("channel") channel : String,
        @Query("os_type") os_type : String,
        @Part file: MultipartBody.Part?,
        @Query("path") path : String,
        @Query("sign") sign : String
    ): Observable<ImageUrlInfo>
    /**
     * 修改用户信息
     */
    @POST("App.Client.ModifyDetails")
    fun modifyDetails(@Header("data") data:String): Observable<UserInfo>

    /**
     *  订阅小说
     */
    @POST("App.Novel.IncludeLibrary")
    fun subscribeNovel(@Header("data") data:String): Observable<SimpleReturn>

    /**
     *  获取用户feedback类型
     */
    @POST("App.Feedback_Core.Category")
    fun feedbackCategory(@Header("data") data:String): Observable<BaseListInfo<FeedbackTypeInfo>>

    /**
     * 提交用户反馈类型
     */
    @POST("App.Feedback_Core.Contribute")
    fun feedbackContribute(@Header("data") data:String): Observable<StatusInfo>

    /**
     *  取消订阅小说
     */
    @POST("App.Novel.RemoveLibrary")
    fun unSubscribeNovel(@Header("data") data:String): Observable<SimpleReturn>

    /**
     * 短视频
     */
    @POST("App.Media.StandardLibrary")
    fun mediaStandardLibrary(@Header("data") data:String): Observable<BaseListInfo<VideoInfo>>

    /**
     * 短视频首页nav栏
     */
    @POST("App.MediaCategory.Core")
    fun mediaCategoryCore(@Header("data") data:String): Observable<VideoCategoryIndexInfo>

    /**
     * 短视频发现
     */
    @POST("App.Media.Discovery")
    fun mediaDiscovery(@Header("data") data:String): Observable<BaseListInfo<VideoInfo>>

    /**
     * 短视频分类
     */
    @POST("App.MediaCore.ContentByCategory")
    fun mediaCoreContentByCategory(@Header("data") data:String): Observable<BaseListInfo<VideoCategoryInfo>>

    /**
     * Reply is one BookCategoryIndexInfo object, while novelGenreFilterListing in the same
     * NovelGenre path group returns a NovelInfo list.
     */
    @POST("App.NovelGenre.Main")
    fun novelGenreMain(@Header("data") data:String): Observable<BookCategoryIndexInfo>

    /**
     * Uses the same BaseListInfo of NovelInfo wrapper as the novel library, search, history and
     * ranking calls.
     */
    @POST("App.NovelGenre.FilterListing")
    fun novelGenreFilterListing(@Header("data") data:String): Observable<BaseListInfo<NovelInfo>>

    /**
     * 短视频点击数添加
     */
    @POST("App.MediaCore.Touch")
    fun mediaCoreTouch(@Header("data") data:String): Observable<StatusInfo>

    /**
     * Reads view history as a VideoInfo list; mediaEpisodeViewHistoryLog and
     * mediaDeleteViewHistory use their own paths and do not return this list.
     */
    @POST("App.Media.ViewHistory")
    fun mediaViewHistory(@Header("data") data:String): Observable<BaseListInfo<VideoInfo>>

    /**
     * Reply is only a StatusInfo, so no updated history comes back; mediaViewHistory has to be
     * called again to read it.
     */
    @POST("App.MediaEpisode.ViewHistoryLog")
    fun mediaEpisodeViewHistoryLog(@Header("data") data:String): Observable<StatusInfo>

    /**
     * Paired with mediaRemoveFromLibrary: both reply with SimpleReturn, and neither returns the
     * resulting library.
     */
    @POST("App.Media.AddToLibrary")
    fun mediaAddToLibrary(@Header("data") data:String): Observable<SimpleReturn>

    /**
     * Counterpart of mediaAddToLibrary on a separate path, with the same data-header request
     * shape.
     */
    @POST("App.Media.RemoveFromLibrary")
    fun mediaRemoveFromLibrary(@Header("data") data:String): Observable<SimpleReturn>

    /**
     * The reply is a SimpleReturn, not the remaining history list.
     */
    @POST("App.Media.DeleteViewHistory")
    fun mediaDeleteViewHistory(@Header("data") data:String): Observable<SimpleReturn>

    /**
     * Reply is one VideoDetailInfo object, unlike the list-returning media calls.
     */
    @POST("App.Media.Information")
    fun mediaInformation(@Header("data") data:String): Observable<VideoDetailInfo>

    /**
     * Sits in the NovelGenre path group but replies with a SimilarInfo object, not a NovelInfo
     * list.
     */
    @POST("App.NovelGenre.FinishedParts")
    fun novelGenreFinishedParts(@Header("data") data:String): Observable<SimilarInfo>

    /**
     * 短视频 分集
     */
    @POST("App.Media.Episode")
    fun mediaEpisode(@Header("data") data:String): Observable<BaseListInfo<VideoChapter>>

    /**
     * 短视频 分集详情
     */
    @POST("App.MediaEpisode.Details")
    fun mediaEpisodeDetails(@Header("data") data:String): Observable<VideoChapter>

    /**
     * Reply is a SimpleReturn; mediaEpisode and mediaEpisodeDetails are the calls that return
     * VideoChapter data.
     */
    @POST("App.MediaEpisode.Duration")
    fun mediaEpisodeDuration(@Header("data") data:String): Observable<SimpleReturn>

    /**
     * 短视频 主页 banner
     */
    @POST("App.MediaCore.BannerAds")
    fun mediaCoreBannerAds(@Header("data") data:String): Observable<BaseListInfo<VideoHomeBannerInfo>>

    /**
     * Reply is a BaseListInfo of HomeChannelInfo, the only call here that uses that item type.
     */
    @POST("App.Core.Route")
    fun coreRoute(@Header("data") data:String): Observable<BaseListInfo<HomeChannelInfo>>

    /**
     * Reads bookmarks as a BaseListInfo of BookmarkInfo; the next method posts to this exact path.
     */
    @POST("App.NovelSection.BookmarkCollection")
    fun novelSectionBookmarkCollection(@Header("data") data:String): Observable<BaseListInfo<BookmarkInfo>>

    /**
     * Posts to the same App.NovelSection.BookmarkCollection path as
     * novelSectionBookmarkCollection. Only the data header content differs between the two
     * requests, and this reply is parsed as SimpleReturn instead of a BookmarkInfo list.
     */
    @POST("App.NovelSection.BookmarkCollection")
    fun novelSectionUpdateBookmarkCollection(@Header("data") data:String): Observable<SimpleReturn>

    /**
     * Returns HomeBannerInfo items, the same item type as corePromotion; the video banner calls
     * use VideoHomeBannerInfo instead.
     */
    @POST("App.Core.Location")
    fun coreLocation(@Header("data") data:String): Observable<BaseListInfo<HomeBannerInfo>>

    /**
     * Reply is only a StatusInfo; no content is returned.
     */
    @POST("App.MediaCore.Deep")
    fun mediaCoreDeep(@Header("data") data:String): Observable<StatusInfo>

    /**
     * Same StatusInfo-only reply as mediaCoreTouch and mediaCoreDeep, but under the Core path
     * group.
     */
    @POST("App.Core.Tap")
    fun coreTap(@Header("data") data:String): Observable<StatusInfo>

    /**
     * 获取商品
     */
    @POST("App.Asset.Core")
    fun assetCore(@Header("data") data:String): Observable<BaseListInfo<GoogsInfo>>

    /**
     * Reply is one PaymentInfo object; assetCore supplies the GoogsInfo list and
     * financialCreateTransaction returns an OrderInfo.
     */
    @POST("App.Zone.Core")
    fun zoneCore(@Header("data") data:String): Observable<PaymentInfo>

    /**
     * 创建order
     */
    @POST("App.Financial.CreateTransaction")
    fun financialCreateTransaction(@Header("data") data:String): Observable<OrderInfo>

    /**
     * One of several MediaCore calls that return a VideoInfo list; they differ only by path.
     */
    @POST("App.MediaCore.EveryoneChasing")
    fun mediaCoreEveryoneChasing(@Header("data") data:String): Observable<BaseListInfo<VideoInfo>>

    /**
     * Returns VideoHomeBannerInfo items, the same type as mediaCoreBannerAds, not VideoInfo.
     */
    @POST("App.MediaCore.Locale")
    fun mediaCoreLocale(@Header("data") data:String): Observable<BaseListInfo<VideoHomeBannerInfo>>

    /**
     * VideoInfo list reply, the same wrapper as mediaCoreEveryoneChasing and
     * mediaCoreRequiredContent.
     */
    @POST("App.MediaCore.HitAirwaves")
    fun mediaCoreHitAirwaves(@Header("data") data:String): Observable<BaseListInfo<VideoInfo>>

    @POST("App.MediaCore.RequiredContent")
    fun mediaCoreRequiredContent(@Header("data") data:String): Observable<BaseListInfo<VideoInfo>>

    /**
     * Returns CategoryInfo items, the same type as coreRestrictedTop3.
     */
    @POST("App.Core.GenreNovel")
    fun coreGenreNovel(@Header("data") data:String): Observable<BaseListInfo<CategoryInfo>>

    /**
     * NovelInfo list with the same shape as coreRequiredReading; only the path differs.
     */
    @POST("App.Core.InitialRequiredReading")
    fun coreInitialRequiredReading(@Header("data") data:String): Observable<BaseListInfo<NovelInfo>>

    /**
     * Paired with clientAutoBuyClipListingDetails: this call replies only with SimpleReturn, and
     * the listing call returns the VideoInfo items.
     */
    @POST("App.Client.AutoBuyClipFeature")
    fun clientAutoBuyClipFeature(@Header("data") data:String): Observable<SimpleReturn>

    @POST("App.Client.AutoBuyClipListingDetails")
    fun clientAutoBuyClipListingDetails(@Header("data") data:String): Observable<BaseListInfo<VideoInfo>>

    /**
     * Novel-side match of clientAutoBuyClipFeature; its listing call, clientAutoBuyListingDetails,
     * returns NovelInfo rather than VideoInfo.
     */
    @POST("App.Client.AutoBuyFeature")
    fun clientAutoBuyFeature(@Header("data") data:String): Observable<SimpleReturn>

    @POST("App.Client.AutoBuyListingDetails")
    fun clientAutoBuyListingDetails(@Header("data") data:String): Observable<BaseListInfo<NovelInfo>>

    /**
     * SimpleReturn reply; novelSectionBookmarkCollection has to be called again to read the
     * bookmark list afterwards.
     */
    @POST("App.NovelSection.DeleteBookmark")
    fun novelSectionDeleteBookmark(@Header("data") data:String): Observable<SimpleReturn>

    /**
     * Reply is one TaskListInfo object; clientTaskCollectReward replies only with SimpleReturn,
     * and clientTaskActivityLog lists TaskRecordInfo entries.
     */
    @POST("App.ClientTask.TaskList")
    fun clientTaskTaskList(@Header("data") data:String): Observable<TaskListInfo>

    @POST("App.ClientTask.CollectReward")
    fun clientTaskCollectReward(@Header("data") data:String): Observable<SimpleReturn>

    /**
     * Returns SignListInfo items; clientLoginAction is the other call in the ClientLogin group.
     */
    @POST("App.ClientLogin.History")
    fun clientLoginHistory(@Header("data") data:String): Observable<BaseListInfo<SignListInfo>>

    /**
     * Unlike the other SimpleReturn calls, this reply is wrapped in BaseListInfo, so callers read
     * a list of SimpleReturn items.
     */
    @POST("App.ClientLogin.Action")
    fun clientLoginAction(@Header("data") data:String): Observable<BaseListInfo<SimpleReturn>>

    /**
     * VideoInfo list reply, the same shape as mediaHotSearchVideoName and mediaPopularDiscovery.
     */
    @POST("App.Media.RatingSystem")
    fun mediaRatingSystem(@Header("data") data:String): Observable<BaseListInfo<VideoInfo>>

    /**
     * 短视频热搜
     */
    @POST("App.Media.HotSearchVideoName")
    fun mediaHotSearchVideoName(@Header("data") data:String): Observable<BaseListInfo<VideoInfo>>

    @POST("App.Media.PopularDiscovery")
    fun mediaPopularDiscovery(@Header("data") data:String): Observable<BaseListInfo<VideoInfo>>

    /**
     * Reply is a UidReturn, the only call here that uses that type.
     */
    @POST("App.Core.Visitor")
    fun coreVisitor(@Header("data") data:String): Observable<UidReturn>

    /**
     * 小说最终章支付计算（自动购买）
     */
    @POST("App.Novel.PurchaseFinalSection")
    fun novelPurchaseFinalSection(@Header("data") data:String): Observable<AutoPayLastChapterInfo>

    /**
     * 小说购买费用计算
     */
    @POST("App.NovelSection.Purchasable")
    fun novelSectionPurchasable(@Header("data") data:String): Observable<NumInfo>

    /**
     * Replies with SimpleReturn only; novelSectionPurchasable is the call that returns a NumInfo.
     */
    @POST("App.NovelSection.SinglePurchase")
    fun novelSectionSinglePurchase(@Header("data") data:String): Observable<SimpleReturn>

    /**
     * Posts to a separate path from novelSectionSinglePurchase, with an identical request and
     * reply shape.
     */
    @POST("App.NovelSection.MultiplePurchase")
    fun novelSectionMultiplePurchase(@Header("data") data:String): Observable<SimpleReturn>

    /**
     * 我的阅读记录
     */
    @POST("App.Novel.PastReads")
    fun novelPastReads(@Header("data") data:String): Observable<BaseListInfo<NovelInfo>>

    /**
     * 删除阅读记录
     */
    @POST("App.Novel.DeletePastReads")
    fun novelDeletePastReads(@Header("data") data:String): Observable<SimpleReturn>

    /**
     * Replies with SimpleReturn, like the novel section purchase calls.
     */
    @POST("App.MediaEpisode.SingleAcquisition")
    fun mediaEpisodeSingleAcquisition(@Header("data") data:String): Observable<SimpleReturn>

    /**
     * NovelInfo list reply, shared with novelPopularLookup and novelPopularLookupTitle.
     */
    @POST("App.Novel.Lookup")
    fun novelLookup(@Header("data") data:String): Observable<BaseListInfo<NovelInfo>>

    /**
     * 小说搜索
     */
    @POST("App.Novel.PopularLookup")
    fun novelPopularLookup(@Header("data") data:String): Observable<BaseListInfo<NovelInfo>>

    /**
     * Replies with a full UserInfo, as do modifyDetails, clientSystemModification,
     * clientDisableAccount and clientRetrieveAccount.
     */
    @POST("App.Authorization.ThirdPartyAccess")
    fun authorizationThirdPartyAccess(@Header("data") data:String): Observable<UserInfo>

    /**
     * 用户创作的小说全部
     */
    @POST("App.Novel.CreatorNovel")
    fun novelCreatorNovel(@Header("data") data:String): Observable<BaseListInfo<NovelInfo>>

    @POST("App.Client.SystemModification")
    fun clientSystemModification(@Header("data") data:String): Observable<UserInfo>

    /**
     * 删除用户接口
     */
    @POST("App.Client.DisableAccount")
    fun clientDisableAccount(@Header("data") data:String): Observable<UserInfo>

    /**
     * UserInfo reply, the same type as clientDisableAccount.
     */
    @POST("App.Client.RetrieveAccount")
    fun clientRetrieveAccount(@Header("data") data:String): Observable<UserInfo>

    /**
     * Reply is a GiftInfo object, a type used by no other call here.
     */
    @POST("App.Client.RewardAccountStatus")
    fun clientRewardAccountStatus(@Header("data") data:String): Observable<GiftInfo>

    /**
     * 会员开通记录
     */
    @POST("App.Financial.MembershipHistory")
    fun financialMembershipHistory(@Header("data") data:String): Observable<BaseListInfo<VipOpenRecordInfo>>

    /**
     * 免费章节
     */
    @POST("App.Complimentary.Core")
    fun complimentaryCore(@Header("data") data:String): Observable<BaseListInfo<NovelInfo>>

    /**
     * 免费章节
     */
    @POST("App.Complimentary.PageContent")
    fun complimentaryPageContent(@Header("data") data:String): Observable<FreeLimitInfo>

    /**
     * 消费明细记录
     */
    @POST("App.Client.ExpenseHistory")
    fun clientExpenseHistory(@Header("data") data:String): Observable<BaseListInfo<ConsumeRecordInfo>>

    /**
     * Video-side expense history whose items are VideoConsumeRecordInfo; clientExpenseHistory
     * returns ConsumeRecordInfo instead.
     */
    @POST("App.Client.ExpenseClipHistory")
    fun clientExpenseClipHistory(@Header("data") data:String): Observable<BaseListInfo<VideoConsumeRecordInfo>>

    /**
     * 充值明细记录
     */
    @POST("App.Client.TopUpHistory")
    fun clientTopUpHistory(@Header("data") data:String): Observable<BaseListInfo<RechargeRecordInfo>>

    /**
     * 小说搜索
     */
    @POST("App.Novel.PopularLookupTitle")
    fun novelPopularLookupTitle(@Header("data") data:String): Observable<BaseListInfo<NovelInfo>>

    /**
     * TaskRecordInfo list under the ClientTask group; clientTaskTaskList returns a TaskListInfo
     * object instead.
     */
    @POST("App.ClientTask.ActivityLog")
    fun clientTaskActivityLog(@Header("data") data:String): Observable<BaseListInfo<TaskRecordInfo>>

    /**
     * VideoInfo list reply under the MediaCore group.
     */
    @POST("App.MediaCore.CustomRecommendations")
    fun mediaCoreCustomRecommendations(@Header("data") data:String): Observable<BaseListInfo<VideoInfo>>

    /**
     * 评论
     */
    @POST("App.NovelReview.ReviewListing")
    fun novelReviewReviewListing(@Header("data") data:String): Observable<BaseListInfo<CommentInfo>>

    /**
     * 我的评论
     */
    @POST("App.NovelReview.MyReviewListing")
    fun novelReviewMyReviewListing(@Header("data") data:String): Observable<BaseListInfo<CommentInfo>>

    /**
     * 评论
     */
    @POST("App.NovelReview.SubmitReview")
    fun novelReviewSubmitReview(@Header("data") data:String): Observable<SimpleReturn>

    /**
     * 评论点赞
     */
    @POST("App.NovelReview.SupportReview")
    fun novelReviewSupportReview(@Header("data") data:String): Observable<SimpleReturn>

    /**
     * Like novelReviewSupportReview, this call replies only with SimpleReturn;
     * novelReviewReviewListing must be called again to read the updated reviews.
     */
    @POST("App.NovelReview.OpposeReview")
    fun novelReviewOpposeReview(@Header("data") data:String): Observable<SimpleReturn>


    /**
     * SimpleReturn reply, the same as the other NovelReview write calls.
     */
    @POST("App.NovelReview.ReportReview")
    fun novelReviewReportReview(@Header("data") data:String): Observable<SimpleReturn>

    /**
     * SimpleReturn reply; novelReviewMyReviewListing returns the CommentInfo entries that remain.
     */
    @POST("App.NovelReview.DeleteReview")
    fun novelReviewDeleteReview(@Header("data") data:String): Observable<SimpleReturn>

    /**
     * One of three Financial confirmation-style calls that reply with SimpleReturn;
     * financialCreateTransaction is the one that returns an OrderInfo.
     */
    @POST("App.Financial.ConfirmTransaction")
    fun financialConfirmTransaction(@Header("data") data:String): Observable<SimpleReturn>

    @POST("App.Financial.TransactionIssues")
    fun financialTransactionIssues(@Header("data") data:String): Observable<SimpleReturn>

    /**
     * Posts to a separate path from financialConfirmTransaction, with the same request and reply
     * shape.
     */
    @POST("App.Financial.ConfirmTransactionByPaypal")
    fun financialConfirmTransactionByPaypal(@Header("data") data:String): Observable<SimpleReturn>

    /**
     * 阅读时长上报
     */
    @POST("App.NovelSection.ReadingDuration")
    fun novelSectionReadingDuration(@Header("data") data:String): Observable<SimpleReturn>

    /**
     * 阅读小说记录
     */
    @POST("App.NovelSection.ReadingRecord")
    fun novelSectionReadingRecord(@Header("data") data:String): Observable<StatusInfo>

    /**
     * Reply is a BookIsFreeInfo object rather than a StatusInfo or SimpleReturn.
     */
    @POST("App.Novel.IsUnlocked")
    fun novelIsUnlocked(@Header("data") data:String): Observable<BookIsFreeInfo>

    /**
     * 获取小说首页数据
     */
    @POST("App.Novel.LibraryBanner")
    fun novelLibraryBanner(@Header("data") data:String): Observable<BaseListInfo<NovelInfo>>

    /**
     * 获取小说首页数据
     */
    @POST("App.Novel.DefaultLibrary")
    fun novelDefaultLibrary(@Header("data") data:String): Observable<BaseListInfo<NovelInfo>>

    /**
     * 获取小说首页数据
     */
    @POST("App.Novel.LibraryList")
    fun novelLibraryList(@Header("data") data:String): Observable<BaseListInfo<NovelInfo>>

    /**
     * 获取创作者
     */
    @POST("App.Novel.Creator")
    fun novelCreator(@Header("data") data:String): Observable<AuthorInfo>

    /**
     * Returns a VideoInfo list, whereas novelLibraryBanner, despite its similar name, returns
     * NovelInfo.
     */
    @POST("App.Media.LibraryBanner")
    fun mediaLibraryBanner(@Header("data") data:String): Observable<BaseListInfo<VideoInfo>>

    /**
     * NovelInfo list reply, like the other novel ranking and library calls.
     */
    @POST("App.Novel.Leaderboard")
    fun novelLeaderboard(@Header("data") data:String): Observable<BaseListInfo<NovelInfo>>

    /**
     * NovelInfo list under the Core group; coreRestricted18 has the same shape.
     */
    @POST("App.Core.Featured")
    fun coreFeatured(@Header("data") data:String): Observable<BaseListInfo<NovelInfo>>

    @POST("App.Core.Restricted18")
    fun coreRestricted18(@Header("data") data:String): Observable<BaseListInfo<NovelInfo>>

    /**
     * Returns CategoryInfo items, unlike coreRestricted18, which returns NovelInfo.
     */
    @POST("App.Core.RestrictedTop3")
    fun coreRestrictedTop3(@Header("data") data:String): Observable<BaseListInfo<CategoryInfo>>

    /**
     * Returns VideoCategoryInfo items, the same type as mediaCoreContentByCategory.
     */
    @POST("App.MediaCore.Top3Limitations")
    fun mediaCoreTop3Limitations(@Header("data") data:String): Observable<BaseListInfo<VideoCategoryInfo>>

    /**
     * Reply is one MsgInfo object.
     */
    @POST("App.Client.ReplyCount")
    fun clientReplyCount(@Header("data") data:String): Observable<MsgInfo>

    /**
     * HomeBannerInfo list, the same item type as coreLocation.
     */
    @POST("App.Core.Promotion")
    fun corePromotion(@Header("data") data:String): Observable<BaseListInfo<HomeBannerInfo>>

    /**
     * 邮件消息面板
     */
    @POST("App.Core.Mailbox")
    fun coreMailbox(@Header("data") data:String): Observable<EmailInfo>


    /**
     * VideoInfo list under the MediaCategory group; mediaCategoryCore in the same group returns a
     * VideoCategoryIndexInfo object instead.
     */
    @POST("App.MediaCategory.ChoiceList")
    fun mediaCategoryChoiceList(@Header("data") data:String): Observable<BaseListInfo<VideoInfo>>
}
