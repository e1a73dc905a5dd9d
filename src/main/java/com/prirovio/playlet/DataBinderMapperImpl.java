/*
 * Maps Android layout resource ids and view tag strings to the binding classes that wrap inflated
 * views, for the androidx data binding runtime. A static SparseIntArray turns each R.layout id
 * into a dense internal id from 1 to 132. getDataBinder checks the root view's tag, picks one of
 * three switch methods by splitting internal ids into blocks of fifty, and builds the matching
 * binding only when the tag equals that layout's expected string. getLayoutId maps a tag string
 * back to a resource id, and convertBrIdToString names bindable-property ids. All tables are
 * static, filled once in static initializers and only read afterwards.
 */
package com.prirovio.playlet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import np.ActivityAccountBinding;
import np.ActivityCommentItemBinding;
import np.ActivityReportBinding;
import np.ItemBookshelfHistory2Binding;
import np.ItemFankuiTypeBinding;
import np.ItemShibaJinBinding;
import np.YouXuanItemBinding;
import np.ActivityLoginBinding;
import np.FragmentAutoPayManagerBinding;
import np.FragmentReadChapterBinding;
import np.FragmentVideoHomeRankListBinding;
import np.ItemLayoutTabBinding;
import np.ItemVipRightBinding;
import np.ActivityScoreBinding;
import np.ItemBookshelfLinear2Binding;
import np.ItemFreeLimitBinding;
import np.ItemTablayoutBinding;
import np.ActivityMainBinding;
import np.FragmentBookAutoPayBinding;
import np.FragmentRechargeListBinding;
import np.ItemLoadMoreBinding;
import np.ActivityAuthorBinding;
import np.ItemWatchHistoryBinding;
import np.ActivitySearchBinding;
import np.ItemCategoryPageBinding;
import np.ItemFreeLimitHengBinding;
import np.ItemTableBinding;
import np.ActivityMyCommentBinding;
import np.FragmentBookCityBinding;
import np.FragmentRecommendBinding;
import np.ActivityAuthorWebBinding;
import np.ItemWelfareBinding;
import np.ActivitySettingBinding;
import np.FragmentVideoRankListBinding;
import np.ItemCategoryTypeBinding;
import np.ItemFreeLimitListBinding;
import np.ItemTagBinding;
import np.ActivityNovelDetailBinding;
import np.FragmentCategoryBinding;
import np.FragmentRewardListBinding;
import np.ActivityAutoPayManagerBinding;
import np.ActivityUserInfoBinding;
import np.FragmentWelfareBinding;
import np.ItemChapterBinding;
import np.ItemHomeBannerBinding;
import np.ItemTaskRecordBinding;
import np.FragmentChapterBinding;
import np.FragmentSendCommentBinding;
import np.ItemPowerfulListBinding;
import np.ActivityCommentBinding;
import np.ItemXihuangBinding;
import np.ActivityPhoneBinding;
import np.ActivityVideoPlayerBinding;
import np.IncludePowerBinding;
import np.ItemCommentBinding;
import np.ItemHomeForYourBinding;
import np.ItemTextBinding;
import np.FragmentConsumeListBinding;
import np.FragmentShelfBook2Binding;
import np.ItemRankBinding;
import np.ItemZaizhuiBinding;
import np.ActivityRankBinding;
import np.ActivityVideoRankBinding;
import np.ItemAuthorBookListBinding;
import np.ItemCommentItemBinding;
import np.ItemHomeForYourListBinding;
import np.FragmentDetailChapterBinding;
import np.FragmentShelfVideoBinding;
import np.ActivityFabPingLunBinding;
import np.ActivityReBoBinding;
import np.ActivityVideoSearchBinding;
import np.ItemAutopayListBinding;
import np.ItemCommentItemDetailBinding;
import np.ItemHomeMustReadBinding;
import np.ItemReadHistoryBinding;
import np.ItemVideoAutopayListBinding;
import np.FragmentFrequencyDivisionBinding;
import np.FragmentShouCangBinding;
import np.ActivityForbid18Binding;
import np.ActivityReJuBinding;
import np.ActivityVipBinding;
import np.ItemBatchDownloadBinding;
import np.ItemCommodityBinding;
import np.ItemHomeMustReadOtherBinding;
import np.ItemReadMenuBinding;
import np.ItemVideoConsumeRecordBinding;
import np.FragmentHomeRankListBinding;
import np.FragmentVideoAutoPayBinding;
import np.ActivityFreeLimitBinding;
import np.VideoItemHomeRankPageBinding;
import np.ActivityReadBinding;
import np.ActivityVipOpenRecordBinding;
import np.ItemBatchPayBinding;
import np.ItemConsumeRecordBinding;
import np.ItemHomeRankBinding;
import np.ItemReadSettingRbBinding;
import np.ItemVideoHomeMustReadOtherBinding;
import np.FragmentMineBinding;
import np.ActivityGoldOpenRecordBinding;
import np.VideoItemHotSearchBinding;
import np.ActivityReadEndBinding;
import np.ActivityWatchHistoryBinding;
import np.ItemBookmarkBinding;
import np.ItemDetailLikeBinding;
import np.ItemHomeRankPageBinding;
import np.ItemRechargeBinding;
import np.ItemVideoshelfHistoryBinding;
import np.FragmentPowerfulListBinding;
import np.FragmentVideoConsumeListBinding;
import np.ActivityHelpAndFeedbackBinding;
import np.VideoItemPowerfulListBinding;
import np.ActivityReadHistoryBinding;
import np.ActivityWebBinding;
import np.ItemBookshelfBannerBinding;
import np.ItemDownloadBookBinding;
import np.ItemHotSearchBinding;
import np.ItemRechargeRecordBinding;
import np.ItemVideoshelfLinearBinding;
import np.FragmentPowerfulSeriesBinding;
import np.FragmentVideoFreDivBinding;
import np.ActivityJingXuanBinding;
import np.VideoItemRankBinding;
import np.ActivityRechargeBinding;
import np.ItemBookshelfEditBinding;
import np.ItemDownloadChapterBinding;
import np.ItemReportBinding;
import np.ActivityZaiZhuiBinding;
import np.FragmentRankListBinding;
import np.FragmentVideoGuangChangBinding;
import np.ItemJingxuanBinding;
import np.ItemVipOpenRecordBinding;
import np.ActivityLaunchBinding;

/**
 * Holds no instance state, so any number of instances behave the same: every lookup goes through
 * the static tables below. A layout is handled here only if it has four matching entries that
 * agree with each other: a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the
 * switch block chosen by (id - 1) / 50, and a tag entry in InnerLayoutIdLookup. If one of the four
 * is left out, that layout either falls through to a null result or can never be found from its
 * tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats any value that is not above zero as "not one of this mapper's
   * layouts", so an internal id of 0 could never be reached. The ids must also stay contiguous and
   * in this order, because the block split in getDataBinder assumes ids 1 to 50 sit in block 0.
   */
  public static final int LAYOUT_ACTIVITYACCOUNT = 1;

  public static final int LAYOUT_ACTIVITYAUTHOR = 2;

  public static final int LAYOUT_ACTIVITYAUTHORWEB = 3;

  public static final int LAYOUT_ACTIVITYAUTOPAYMANAGER = 4;

  public static final int LAYOUT_ACTIVITYCOMMENT = 5;

  public static final int LAYOUT_ACTIVITYCOMMENTITEM = 6;

  public static final int LAYOUT_ACTIVITYFABPINGLUN = 7;

  /**
   * The constant keeps the digits from its layout name, activity_forbid18, in the same form. Only
   * the number 8 assigned here matters to the dispatch code; the name is never parsed.
   */
  public static final int LAYOUT_ACTIVITYFORBID18 = 8;

  public static final int LAYOUT_ACTIVITYFREELIMIT = 9;

  public static final int LAYOUT_ACTIVITYGOLDOPENRECORD = 10;

  public static final int LAYOUT_ACTIVITYHELPANDFEEDBACK = 11;

  public static final int LAYOUT_ACTIVITYJINGXUAN = 12;

  public static final int LAYOUT_ACTIVITYLAUNCH = 13;

  public static final int LAYOUT_ACTIVITYLOGIN = 14;

  public static final int LAYOUT_ACTIVITYMAIN = 15;

  public static final int LAYOUT_ACTIVITYMYCOMMENT = 16;

  public static final int LAYOUT_ACTIVITYNOVELDETAIL = 17;

  public static final int LAYOUT_ACTIVITYPHONE = 18;

  public static final int LAYOUT_ACTIVITYRANK = 19;

  public static final int LAYOUT_ACTIVITYREBO = 20;

  public static final int LAYOUT_ACTIVITYREJU = 21;

  public static final int LAYOUT_ACTIVITYREAD = 22;

  public static final int LAYOUT_ACTIVITYREADEND = 23;

  public static final int LAYOUT_ACTIVITYREADHISTORY = 24;

  public static final int LAYOUT_ACTIVITYRECHARGE = 25;

  public static final int LAYOUT_ACTIVITYREPORT = 26;

  public static final int LAYOUT_ACTIVITYSCORE = 27;

  public static final int LAYOUT_ACTIVITYSEARCH = 28;

  public static final int LAYOUT_ACTIVITYSETTING = 29;

  public static final int LAYOUT_ACTIVITYUSERINFO = 30;

  public static final int LAYOUT_ACTIVITYVIDEOPLAYER = 31;

  public static final int LAYOUT_ACTIVITYVIDEORANK = 32;

  public static final int LAYOUT_ACTIVITYVIDEOSEARCH = 33;

  public static final int LAYOUT_ACTIVITYVIP = 34;

  public static final int LAYOUT_ACTIVITYVIPOPENRECORD = 35;

  public static final int LAYOUT_ACTIVITYWATCHHISTORY = 36;

  public static final int LAYOUT_ACTIVITYWEB = 37;

  public static final int LAYOUT_ACTIVITYZAIZHUI = 38;

  /**
   * The fragment_ layouts continue the same numbering after the activity_ layouts with no gap.
   * Ordering by name is what keeps each constant in the block whose switch holds its case, so
   * inserting a layout in the middle shifts every later id and can move some of them across a
   * block boundary.
   */
  public static final int LAYOUT_FRAGMENTAUTOPAYMANAGER = 39;

  public static final int LAYOUT_FRAGMENTBOOKAUTOPAY = 40;

  public static final int LAYOUT_FRAGMENTBOOKCITY = 41;

  public static final int LAYOUT_FRAGMENTCATEGORY = 42;

  public static final int LAYOUT_FRAGMENTCHAPTER = 43;

  public static final int LAYOUT_FRAGMENTCONSUMELIST = 44;

  public static final int LAYOUT_FRAGMENTDETAILCHAPTER = 45;

  public static final int LAYOUT_FRAGMENTFREQUENCYDIVISION = 46;

  public static final int LAYOUT_FRAGMENTHOMERANKLIST = 47;

  public static final int LAYOUT_FRAGMENTMINE = 48;

  public static final int LAYOUT_FRAGMENTPOWERFULLIST = 49;

  /**
   * Id 50 is the last id that block 0 handles: (50 - 1) / 50 = 0. Its case therefore lives in
   * getDataBinderBlock0, while the next id, 51, already belongs to block 1.
   */
  public static final int LAYOUT_FRAGMENTPOWERFULSERIES = 50;

  /**
   * Id 51 is the first id in block 1: (51 - 1) / 50 = 1. Its case is the first one in
   * getDataBinderBlock1. Renumbering it to 50 without moving its case would send lookups to block
   * 0, where no case for it exists, and the lookup would return null.
   */
  public static final int LAYOUT_FRAGMENTRANKLIST = 51;

  public static final int LAYOUT_FRAGMENTREADCHAPTER = 52;

  public static final int LAYOUT_FRAGMENTRECHARGELIST = 53;

  public static final int LAYOUT_FRAGMENTRECOMMEND = 54;

  public static final int LAYOUT_FRAGMENTREWARDLIST = 55;

  public static final int LAYOUT_FRAGMENTSENDCOMMENT = 56;

  public static final int LAYOUT_FRAGMENTSHELFBOOK2 = 57;

  public static final int LAYOUT_FRAGMENTSHELFVIDEO = 58;

  public static final int LAYOUT_FRAGMENTSHOUCANG = 59;

  public static final int LAYOUT_FRAGMENTVIDEOAUTOPAY = 60;

  public static final int LAYOUT_FRAGMENTVIDEOCONSUMELIST = 61;

  public static final int LAYOUT_FRAGMENTVIDEOFREDIV = 62;

  public static final int LAYOUT_FRAGMENTVIDEOGUANGCHANG = 63;

  public static final int LAYOUT_FRAGMENTVIDEOHOMERANKLIST = 64;

  public static final int LAYOUT_FRAGMENTVIDEORANKLIST = 65;

  public static final int LAYOUT_FRAGMENTWELFARE = 66;

  /**
   * This layout uses the include_ prefix instead of activity_, fragment_ or item_, but the mapper
   * treats it exactly like the others: one id, one tag string, one binding class.
   */
  public static final int LAYOUT_INCLUDEPOWER = 67;

  public static final int LAYOUT_ITEMAUTHORBOOKLIST = 68;

  public static final int LAYOUT_ITEMAUTOPAYLIST = 69;

  public static final int LAYOUT_ITEMBATCHDOWNLOAD = 70;

  public static final int LAYOUT_ITEMBATCHPAY = 71;

  public static final int LAYOUT_ITEMBOOKMARK = 72;

  public static final int LAYOUT_ITEMBOOKSHELFBANNER = 73;

  public static final int LAYOUT_ITEMBOOKSHELFEDIT = 74;

  public static final int LAYOUT_ITEMBOOKSHELFHISTORY2 = 75;

  public static final int LAYOUT_ITEMBOOKSHELFLINEAR2 = 76;

  public static final int LAYOUT_ITEMCATEGORYPAGE = 77;

  public static final int LAYOUT_ITEMCATEGORYTYPE = 78;

  public static final int LAYOUT_ITEMCHAPTER = 79;

  public static final int LAYOUT_ITEMCOMMENT = 80;

  public static final int LAYOUT_ITEMCOMMENTITEM = 81;

  public static final int LAYOUT_ITEMCOMMENTITEMDETAIL = 82;

  public static final int LAYOUT_ITEMCOMMODITY = 83;

  public static final int LAYOUT_ITEMCONSUMERECORD = 84;

  public static final int LAYOUT_ITEMDETAILLIKE = 85;

  public static final int LAYOUT_ITEMDOWNLOADBOOK = 86;

  public static final int LAYOUT_ITEMDOWNLOADCHAPTER = 87;

  public static final int LAYOUT_ITEMFANKUITYPE = 88;

  public static final int LAYOUT_ITEMFREELIMIT = 89;

  public static final int LAYOUT_ITEMFREELIMITHENG = 90;

  public static final int LAYOUT_ITEMFREELIMITLIST = 91;

  public static final int LAYOUT_ITEMHOMEBANNER = 92;

  public static final int LAYOUT_ITEMHOMEFORYOUR = 93;

  public static final int LAYOUT_ITEMHOMEFORYOURLIST = 94;

  public static final int LAYOUT_ITEMHOMEMUSTREAD = 95;

  public static final int LAYOUT_ITEMHOMEMUSTREADOTHER = 96;

  public static final int LAYOUT_ITEMHOMERANK = 97;

  public static final int LAYOUT_ITEMHOMERANKPAGE = 98;

  public static final int LAYOUT_ITEMHOTSEARCH = 99;

  /**
   * Id 100 is the last id in block 1: (100 - 1) / 50 = 1, so its case is the last one in
   * getDataBinderBlock1.
   */
  public static final int LAYOUT_ITEMJINGXUAN = 100;

  /**
   * Id 101 opens block 2: (101 - 1) / 50 = 2. Block 2 holds ids 101 to 132, thirty-two layouts in
   * all.
   */
  public static final int LAYOUT_ITEMLAYOUTTAB = 101;

  public static final int LAYOUT_ITEMLOADMORE = 102;

  public static final int LAYOUT_ITEMPOWERFULLIST = 103;

  public static final int LAYOUT_ITEMRANK = 104;

  public static final int LAYOUT_ITEMREADHISTORY = 105;

  public static final int LAYOUT_ITEMREADMENU = 106;

  public static final int LAYOUT_ITEMREADSETTINGRB = 107;

  public static final int LAYOUT_ITEMRECHARGE = 108;

  public static final int LAYOUT_ITEMRECHARGERECORD = 109;

  public static final int LAYOUT_ITEMREPORT = 110;

  public static final int LAYOUT_ITEMSHIBAJIN = 111;

  public static final int LAYOUT_ITEMTABLAYOUT = 112;

  public static final int LAYOUT_ITEMTABLE = 113;

  public static final int LAYOUT_ITEMTAG = 114;

  public static final int LAYOUT_ITEMTASKRECORD = 115;

  public static final int LAYOUT_ITEMTEXT = 116;

  public static final int LAYOUT_ITEMVIDEOAUTOPAYLIST = 117;

  public static final int LAYOUT_ITEMVIDEOCONSUMERECORD = 118;

  public static final int LAYOUT_ITEMVIDEOHOMEMUSTREADOTHER = 119;

  public static final int LAYOUT_ITEMVIDEOSHELFHISTORY = 120;

  public static final int LAYOUT_ITEMVIDEOSHELFLINEAR = 121;

  public static final int LAYOUT_ITEMVIPOPENRECORD = 122;

  public static final int LAYOUT_ITEMVIPRIGHT = 123;

  public static final int LAYOUT_ITEMWATCHHISTORY = 124;

  public static final int LAYOUT_ITEMWELFARE = 125;

  public static final int LAYOUT_ITEMXIHUANG = 126;

  public static final int LAYOUT_ITEMZAIZHUI = 127;

  public static final int LAYOUT_VIDEOITEMHOMERANKPAGE = 128;

  public static final int LAYOUT_VIDEOITEMHOTSEARCH = 129;

  public static final int LAYOUT_VIDEOITEMPOWERFULLIST = 130;

  public static final int LAYOUT_VIDEOITEMRANK = 131;

  /**
   * The highest internal id, 132, equals the number of layouts and the capacity given to both
   * lookup tables. A new layout given id 133 would still fall into block 2, since 132 / 50 = 2, so
   * its case would go there. An id of 151 or more would give block 3, which getDataBinder has no
   * branch for, and the lookup would return null.
   */
  public static final int LAYOUT_YOUXUANITEM = 132;

  /**
   * Keyed by R.layout resource id, with the dense internal id as the value. It is sized for all
   * 132 entries. SparseIntArray keeps its keys sorted and finds them by binary search, so the
   * lookup cost does not depend on the order of the puts below. It is public and mutable, but the
   * shown code only reads it after the static initializer fills it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(132);

  static {
    // Each put pairs one resource id with one internal id. Resource names are unique, so the keys
    // never collide. If two puts did use the same key, the later one would silently replace the
    // earlier one, and one layout would stop resolving.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_author, LAYOUT_ACTIVITYAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_author_web, LAYOUT_ACTIVITYAUTHORWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_pay_manager, LAYOUT_ACTIVITYAUTOPAYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment, LAYOUT_ACTIVITYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_item, LAYOUT_ACTIVITYCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fab_ping_lun, LAYOUT_ACTIVITYFABPINGLUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forbid18, LAYOUT_ACTIVITYFORBID18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_free_limit, LAYOUT_ACTIVITYFREELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gold_open_record, LAYOUT_ACTIVITYGOLDOPENRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_and_feedback, LAYOUT_ACTIVITYHELPANDFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jing_xuan, LAYOUT_ACTIVITYJINGXUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_comment, LAYOUT_ACTIVITYMYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_novel_detail, LAYOUT_ACTIVITYNOVELDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone, LAYOUT_ACTIVITYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rank, LAYOUT_ACTIVITYRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_re_bo, LAYOUT_ACTIVITYREBO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_re_ju, LAYOUT_ACTIVITYREJU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read, LAYOUT_ACTIVITYREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_end, LAYOUT_ACTIVITYREADEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_history, LAYOUT_ACTIVITYREADHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_score, LAYOUT_ACTIVITYSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_rank, LAYOUT_ACTIVITYVIDEORANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_search, LAYOUT_ACTIVITYVIDEOSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_open_record, LAYOUT_ACTIVITYVIPOPENRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_history, LAYOUT_ACTIVITYWATCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zai_zhui, LAYOUT_ACTIVITYZAIZHUI);
    // From here on the puts cover the fragment_ layouts, ids 39 to 66. The put order only has to
    // match the constants for readability; correctness depends on each resource id being paired
    // with its own constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auto_pay_manager, LAYOUT_FRAGMENTAUTOPAYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_auto_pay, LAYOUT_FRAGMENTBOOKAUTOPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_city, LAYOUT_FRAGMENTBOOKCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chapter, LAYOUT_FRAGMENTCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_consume_list, LAYOUT_FRAGMENTCONSUMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_chapter, LAYOUT_FRAGMENTDETAILCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_frequency_division, LAYOUT_FRAGMENTFREQUENCYDIVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_rank_list, LAYOUT_FRAGMENTHOMERANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_powerful_list, LAYOUT_FRAGMENTPOWERFULLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_powerful_series, LAYOUT_FRAGMENTPOWERFULSERIES);
    // This put gives fragment_rank_list internal id 51. A request for that resource id therefore
    // goes to block 1, not block 0, even though the two neighbouring fragment puts look identical.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_list, LAYOUT_FRAGMENTRANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_read_chapter, LAYOUT_FRAGMENTREADCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge_list, LAYOUT_FRAGMENTRECHARGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend, LAYOUT_FRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reward_list, LAYOUT_FRAGMENTREWARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_comment, LAYOUT_FRAGMENTSENDCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shelf_book2, LAYOUT_FRAGMENTSHELFBOOK2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shelf_video, LAYOUT_FRAGMENTSHELFVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shou_cang, LAYOUT_FRAGMENTSHOUCANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_auto_pay, LAYOUT_FRAGMENTVIDEOAUTOPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_consume_list, LAYOUT_FRAGMENTVIDEOCONSUMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_fre_div, LAYOUT_FRAGMENTVIDEOFREDIV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_guang_chang, LAYOUT_FRAGMENTVIDEOGUANGCHANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_home_rank_list, LAYOUT_FRAGMENTVIDEOHOMERANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_rank_list, LAYOUT_FRAGMENTVIDEORANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welfare, LAYOUT_FRAGMENTWELFARE);
    // include_power is registered the same way as the screen and item layouts. Without this put,
    // getDataBinder would read 0 for its resource id and return null instead of an
    // IncludePowerBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_power, LAYOUT_INCLUDEPOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_author_book_list, LAYOUT_ITEMAUTHORBOOKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_autopay_list, LAYOUT_ITEMAUTOPAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_batch_download, LAYOUT_ITEMBATCHDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_batch_pay, LAYOUT_ITEMBATCHPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookmark, LAYOUT_ITEMBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookshelf_banner, LAYOUT_ITEMBOOKSHELFBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookshelf_edit, LAYOUT_ITEMBOOKSHELFEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookshelf_history2, LAYOUT_ITEMBOOKSHELFHISTORY2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookshelf_linear2, LAYOUT_ITEMBOOKSHELFLINEAR2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_page, LAYOUT_ITEMCATEGORYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_type, LAYOUT_ITEMCATEGORYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chapter, LAYOUT_ITEMCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_item, LAYOUT_ITEMCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_item_detail, LAYOUT_ITEMCOMMENTITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_commodity, LAYOUT_ITEMCOMMODITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_consume_record, LAYOUT_ITEMCONSUMERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_like, LAYOUT_ITEMDETAILLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_book, LAYOUT_ITEMDOWNLOADBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_chapter, LAYOUT_ITEMDOWNLOADCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fankuitype, LAYOUT_ITEMFANKUITYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_free_limit, LAYOUT_ITEMFREELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_free_limit_heng, LAYOUT_ITEMFREELIMITHENG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_free_limit_list, LAYOUT_ITEMFREELIMITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_banner, LAYOUT_ITEMHOMEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_for_your, LAYOUT_ITEMHOMEFORYOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_for_your_list, LAYOUT_ITEMHOMEFORYOURLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_must_read, LAYOUT_ITEMHOMEMUSTREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_must_read_other, LAYOUT_ITEMHOMEMUSTREADOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_rank, LAYOUT_ITEMHOMERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_rank_page, LAYOUT_ITEMHOMERANKPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_search, LAYOUT_ITEMHOTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jingxuan, LAYOUT_ITEMJINGXUAN);
    // item_layout_tab maps to 101, the first id routed to getDataBinderBlock2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_tab, LAYOUT_ITEMLAYOUTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_load_more, LAYOUT_ITEMLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_powerful_list, LAYOUT_ITEMPOWERFULLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank, LAYOUT_ITEMRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_history, LAYOUT_ITEMREADHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_menu, LAYOUT_ITEMREADMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_setting_rb, LAYOUT_ITEMREADSETTINGRB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge, LAYOUT_ITEMRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_record, LAYOUT_ITEMRECHARGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report, LAYOUT_ITEMREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shiba_jin, LAYOUT_ITEMSHIBAJIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tablayout, LAYOUT_ITEMTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_table, LAYOUT_ITEMTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag, LAYOUT_ITEMTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_record, LAYOUT_ITEMTASKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text, LAYOUT_ITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_autopay_list, LAYOUT_ITEMVIDEOAUTOPAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_consume_record, LAYOUT_ITEMVIDEOCONSUMERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_home_must_read_other, LAYOUT_ITEMVIDEOHOMEMUSTREADOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_videoshelf_history, LAYOUT_ITEMVIDEOSHELFHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_videoshelf_linear, LAYOUT_ITEMVIDEOSHELFLINEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_open_record, LAYOUT_ITEMVIPOPENRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_right, LAYOUT_ITEMVIPRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watch_history, LAYOUT_ITEMWATCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_welfare, LAYOUT_ITEMWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xihuang, LAYOUT_ITEMXIHUANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zaizhui, LAYOUT_ITEMZAIZHUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_item_home_rank_page, LAYOUT_VIDEOITEMHOMERANKPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_item_hot_search, LAYOUT_VIDEOITEMHOTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_item_powerful_list, LAYOUT_VIDEOITEMPOWERFULLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_item_rank, LAYOUT_VIDEOITEMRANK);
    // The last put, for id 132. After the static block runs, the table holds exactly 132 entries,
    // one for each constant above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.you_xuan_item, LAYOUT_YOUXUANITEM);
  }

  /**
   * Returns the other mappers whose layouts and ids the data binding library can consult next to
   * this one. A new list is built on every call, so callers may change it without affecting later
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below. Adding a further dependency only
    // grows the list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The first dependency is the data binding library's base-adapters mapper. It comes first in
    // the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second dependency is the mapper class in the com.android.baselib package. Changing the
    // order only changes the order in the list; the code here does not rank them.
    result.add(new com.android.baselib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout that was inflated to a single root view. It returns null when
   * layoutId is not one of this mapper's 132 layouts. It throws RuntimeException when the view has
   * no tag, and IllegalArgumentException when the tag does not match the layout. Example:
   * R.layout.activity_main looks up 15, (15 - 1) / 50 = 0, block 0 matches
   * "layout/activity_main_0", and the result is a new ActivityMainBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id, including one that belongs to a dependency mapper's layouts, reads
    // as 0 here because that is SparseIntArray's default.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means "not ours", so the tag is read only for known layouts. For an unknown id the view
    // is never touched and the method falls straight to return null.
    if(localizedLayoutId > 0) {
      // The tag on the root view is what the switch cases compare against. It is read once here
      // and passed down, so the block methods never call getTag again.
      final Object tag = view.getTag();
      // A known layout whose root view has a null tag cannot be checked against its expected
      // string. The method fails here with RuntimeException, before any block method runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in blocks of 50 internal ids
      int block = (localizedLayoutId - 1) / 50;
      // With localizedLayoutId from 1 to 132, block is 0, 1 or 2. Examples: id 50 gives 49 / 50 =
      // 0, id 51 gives 50 / 50 = 1, and id 132 gives 131 / 50 = 2. Subtracting 1 first is what
      // keeps id 50 in block 0; plain 50 / 50 would move it to block 1.
      if(block == 0) {
        return getDataBinderBlock0(component, view, localizedLayoutId, tag);
      }
      // Block 1 covers internal ids 51 to 100, from fragment_rank_list to item_jingxuan.
      if(block == 1) {
        return getDataBinderBlock1(component, view, localizedLayoutId, tag);
      }
      // Block 2 covers ids 101 to 132. No branch exists for block 3 or higher, so an id above 150
      // would reach the null return below even though it is in the table.
      if(block == 2) {
        return getDataBinderBlock2(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for layouts this mapper does not know, and for a known id whose block has no branch.
    return null;
  }

  /**
   * Handles internal ids 1 to 50. Each case accepts only its layout's exact tag string and builds
   * that layout's binding from the shared component and the root view. A mismatched tag throws
   * instead of returning, so a null result from this method only means the id has no case here. It
   * is public, so it can be called directly with any id, but then the null-tag check in
   * getDataBinder is skipped. A null tag would still throw IllegalArgumentException, because the
   * string literal's equals returns false for null.
   */
  public final ViewDataBinding getDataBinderBlock0(DataBindingComponent component, View view, int internalId, Object tag) {
    // Switching on the dense internal id instead of on the resource ids lets the cases use the
    // compile-time constants above. The resource ids in R.layout need not be contiguous or known
    // here.
    switch(internalId) {
      // Every case follows the same pattern: the expected tag is "layout/" plus the layout name
      // plus "_0", and the binding class matches the layout name.
      case  LAYOUT_ACTIVITYACCOUNT: {
        // Calling equals on the literal gives false instead of throwing when tag is not a String.
        // For example, an Integer tag of 5 fails the check and reaches the throw below, which
        // prints "Received: 5".
        if("layout/activity_account_0".equals(tag)) {
          return new ActivityAccountBinding(component, view);
        }
        // Thrown when the resource id is known but the view's tag belongs elsewhere. For example,
        // a view tagged "layout/activity_login_0" passed with R.layout.activity_account gives "The
        // tag for activity_account is invalid. Received: layout/activity_login_0". The message
        // always names the layout that was asked for, not the one the tag suggests.
        throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHOR: {
        if("layout/activity_author_0".equals(tag)) {
          return new ActivityAuthorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_author is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHORWEB: {
        if("layout/activity_author_web_0".equals(tag)) {
          return new ActivityAuthorWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_author_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTOPAYMANAGER: {
        if("layout/activity_auto_pay_manager_0".equals(tag)) {
          return new ActivityAutoPayManagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auto_pay_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMENT: {
        if("layout/activity_comment_0".equals(tag)) {
          return new ActivityCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMENTITEM: {
        if("layout/activity_comment_item_0".equals(tag)) {
          return new ActivityCommentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFABPINGLUN: {
        if("layout/activity_fab_ping_lun_0".equals(tag)) {
          return new ActivityFabPingLunBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fab_ping_lun is invalid. Received: " + tag);
      }
      // The tag must keep the digits exactly: "layout/activity_forbid18_0". Changing the layout's
      // file name without changing this literal would make every bind of this layout throw.
      case  LAYOUT_ACTIVITYFORBID18: {
        if("layout/activity_forbid18_0".equals(tag)) {
          return new ActivityForbid18Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forbid18 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFREELIMIT: {
        if("layout/activity_free_limit_0".equals(tag)) {
          return new ActivityFreeLimitBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_free_limit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOLDOPENRECORD: {
        if("layout/activity_gold_open_record_0".equals(tag)) {
          return new ActivityGoldOpenRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gold_open_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELPANDFEEDBACK: {
        if("layout/activity_help_and_feedback_0".equals(tag)) {
          return new ActivityHelpAndFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_and_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJINGXUAN: {
        if("layout/activity_jing_xuan_0".equals(tag)) {
          return new ActivityJingXuanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jing_xuan is invalid. Received: " + tag);
      }
      // Like every other case, activity_launch has no special path. The only check is the exact
      // tag, and the view and component go to the binding constructor unchanged.
      case  LAYOUT_ACTIVITYLAUNCH: {
        if("layout/activity_launch_0".equals(tag)) {
          return new ActivityLaunchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCOMMENT: {
        if("layout/activity_my_comment_0".equals(tag)) {
          return new ActivityMyCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOVELDETAIL: {
        if("layout/activity_novel_detail_0".equals(tag)) {
          return new ActivityNovelDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_novel_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONE: {
        if("layout/activity_phone_0".equals(tag)) {
          return new ActivityPhoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRANK: {
        if("layout/activity_rank_0".equals(tag)) {
          return new ActivityRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREBO: {
        if("layout/activity_re_bo_0".equals(tag)) {
          return new ActivityReBoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_re_bo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREJU: {
        if("layout/activity_re_ju_0".equals(tag)) {
          return new ActivityReJuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_re_ju is invalid. Received: " + tag);
      }
      // activity_read and activity_read_end are separate cases with separate tags. A view tagged
      // "layout/activity_read_end_0" passed with R.layout.activity_read does not fall through to
      // the other case; it throws from this one.
      case  LAYOUT_ACTIVITYREAD: {
        if("layout/activity_read_0".equals(tag)) {
          return new ActivityReadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_read is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREADEND: {
        if("layout/activity_read_end_0".equals(tag)) {
          return new ActivityReadEndBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_read_end is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREADHISTORY: {
        if("layout/activity_read_history_0".equals(tag)) {
          return new ActivityReadHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_read_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGE: {
        if("layout/activity_recharge_0".equals(tag)) {
          return new ActivityRechargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORT: {
        if("layout/activity_report_0".equals(tag)) {
          return new ActivityReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCORE: {
        if("layout/activity_score_0".equals(tag)) {
          return new ActivityScoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_score is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFO: {
        if("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      // The tag for activity_video_player must match exactly. A view inflated from some other
      // layout but passed with this resource id throws here instead of building the wrong binding
      // class.
      case  LAYOUT_ACTIVITYVIDEOPLAYER: {
        if("layout/activity_video_player_0".equals(tag)) {
          return new ActivityVideoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEORANK: {
        if("layout/activity_video_rank_0".equals(tag)) {
          return new ActivityVideoRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOSEARCH: {
        if("layout/activity_video_search_0".equals(tag)) {
          return new ActivityVideoSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIP: {
        if("layout/activity_vip_0".equals(tag)) {
          return new ActivityVipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPOPENRECORD: {
        if("layout/activity_vip_open_record_0".equals(tag)) {
          return new ActivityVipOpenRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_open_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHHISTORY: {
        if("layout/activity_watch_history_0".equals(tag)) {
          return new ActivityWatchHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watch_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYZAIZHUI: {
        if("layout/activity_zai_zhui_0".equals(tag)) {
          return new ActivityZaiZhuiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zai_zhui is invalid. Received: " + tag);
      }
      // The first fragment case. It sits in block 0 only because its id, 39, is at most 50.
      case  LAYOUT_FRAGMENTAUTOPAYMANAGER: {
        if("layout/fragment_auto_pay_manager_0".equals(tag)) {
          return new FragmentAutoPayManagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auto_pay_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKAUTOPAY: {
        if("layout/fragment_book_auto_pay_0".equals(tag)) {
          return new FragmentBookAutoPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_auto_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKCITY: {
        if("layout/fragment_book_city_0".equals(tag)) {
          return new FragmentBookCityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_city is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATEGORY: {
        if("layout/fragment_category_0".equals(tag)) {
          return new FragmentCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHAPTER: {
        if("layout/fragment_chapter_0".equals(tag)) {
          return new FragmentChapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chapter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONSUMELIST: {
        if("layout/fragment_consume_list_0".equals(tag)) {
          return new FragmentConsumeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_consume_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAILCHAPTER: {
        if("layout/fragment_detail_chapter_0".equals(tag)) {
          return new FragmentDetailChapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_chapter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFREQUENCYDIVISION: {
        if("layout/fragment_frequency_division_0".equals(tag)) {
          return new FragmentFrequencyDivisionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_frequency_division is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMERANKLIST: {
        if("layout/fragment_home_rank_list_0".equals(tag)) {
          return new FragmentHomeRankListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_rank_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOWERFULLIST: {
        if("layout/fragment_powerful_list_0".equals(tag)) {
          return new FragmentPowerfulListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_powerful_list is invalid. Received: " + tag);
      }
      // The last case of block 0 (id 50). The next fragment, fragment_rank_list, has id 51 and is
      // handled in getDataBinderBlock1.
      case  LAYOUT_FRAGMENTPOWERFULSERIES: {
        if("layout/fragment_powerful_series_0".equals(tag)) {
          return new FragmentPowerfulSeriesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_powerful_series is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in this block, for example 51 if this method is called
    // directly. getDataBinder never passes such an id here, because of the block division.
    return null;
  }

  /**
   * Handles internal ids 51 to 100, with the same tag check and throw as block 0. The fragment,
   * include and first item layouts share this block only because of where their ids fall after the
   * name-ordered numbering.
   */
  public final ViewDataBinding getDataBinderBlock1(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // fragment_rank_list, id 51, is the first id this block receives from getDataBinder.
      case  LAYOUT_FRAGMENTRANKLIST: {
        if("layout/fragment_rank_list_0".equals(tag)) {
          return new FragmentRankListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREADCHAPTER: {
        if("layout/fragment_read_chapter_0".equals(tag)) {
          return new FragmentReadChapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_read_chapter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECHARGELIST: {
        if("layout/fragment_recharge_list_0".equals(tag)) {
          return new FragmentRechargeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recharge_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECOMMEND: {
        if("layout/fragment_recommend_0".equals(tag)) {
          return new FragmentRecommendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREWARDLIST: {
        if("layout/fragment_reward_list_0".equals(tag)) {
          return new FragmentRewardListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reward_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSENDCOMMENT: {
        if("layout/fragment_send_comment_0".equals(tag)) {
          return new FragmentSendCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHELFBOOK2: {
        if("layout/fragment_shelf_book2_0".equals(tag)) {
          return new FragmentShelfBook2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shelf_book2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHELFVIDEO: {
        if("layout/fragment_shelf_video_0".equals(tag)) {
          return new FragmentShelfVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shelf_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOUCANG: {
        if("layout/fragment_shou_cang_0".equals(tag)) {
          return new FragmentShouCangBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shou_cang is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOAUTOPAY: {
        if("layout/fragment_video_auto_pay_0".equals(tag)) {
          return new FragmentVideoAutoPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_auto_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOCONSUMELIST: {
        if("layout/fragment_video_consume_list_0".equals(tag)) {
          return new FragmentVideoConsumeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_consume_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOFREDIV: {
        if("layout/fragment_video_fre_div_0".equals(tag)) {
          return new FragmentVideoFreDivBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_fre_div is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOGUANGCHANG: {
        if("layout/fragment_video_guang_chang_0".equals(tag)) {
          return new FragmentVideoGuangChangBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_guang_chang is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOHOMERANKLIST: {
        if("layout/fragment_video_home_rank_list_0".equals(tag)) {
          return new FragmentVideoHomeRankListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_home_rank_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEORANKLIST: {
        if("layout/fragment_video_rank_list_0".equals(tag)) {
          return new FragmentVideoRankListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_rank_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELFARE: {
        if("layout/fragment_welfare_0".equals(tag)) {
          return new FragmentWelfareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welfare is invalid. Received: " + tag);
      }
      // The include layout is bound through the same tag check as a full screen layout. Its tag is
      // "layout/include_power_0".
      case  LAYOUT_INCLUDEPOWER: {
        if("layout/include_power_0".equals(tag)) {
          return new IncludePowerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_power is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUTHORBOOKLIST: {
        if("layout/item_author_book_list_0".equals(tag)) {
          return new ItemAuthorBookListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_author_book_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUTOPAYLIST: {
        if("layout/item_autopay_list_0".equals(tag)) {
          return new ItemAutopayListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_autopay_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBATCHDOWNLOAD: {
        if("layout/item_batch_download_0".equals(tag)) {
          return new ItemBatchDownloadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_batch_download is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBATCHPAY: {
        if("layout/item_batch_pay_0".equals(tag)) {
          return new ItemBatchPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_batch_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKMARK: {
        if("layout/item_bookmark_0".equals(tag)) {
          return new ItemBookmarkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bookmark is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKSHELFBANNER: {
        if("layout/item_bookshelf_banner_0".equals(tag)) {
          return new ItemBookshelfBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bookshelf_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKSHELFEDIT: {
        if("layout/item_bookshelf_edit_0".equals(tag)) {
          return new ItemBookshelfEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bookshelf_edit is invalid. Received: " + tag);
      }
      // The "2" in the name is part of the tag, "layout/item_bookshelf_history2_0". A view tagged
      // without it would throw.
      case  LAYOUT_ITEMBOOKSHELFHISTORY2: {
        if("layout/item_bookshelf_history2_0".equals(tag)) {
          return new ItemBookshelfHistory2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bookshelf_history2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKSHELFLINEAR2: {
        if("layout/item_bookshelf_linear2_0".equals(tag)) {
          return new ItemBookshelfLinear2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bookshelf_linear2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYPAGE: {
        if("layout/item_category_page_0".equals(tag)) {
          return new ItemCategoryPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYTYPE: {
        if("layout/item_category_type_0".equals(tag)) {
          return new ItemCategoryTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHAPTER: {
        if("layout/item_chapter_0".equals(tag)) {
          return new ItemChapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chapter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENT: {
        if("layout/item_comment_0".equals(tag)) {
          return new ItemCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENTITEM: {
        if("layout/item_comment_item_0".equals(tag)) {
          return new ItemCommentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENTITEMDETAIL: {
        if("layout/item_comment_item_detail_0".equals(tag)) {
          return new ItemCommentItemDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_item_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMODITY: {
        if("layout/item_commodity_0".equals(tag)) {
          return new ItemCommodityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_commodity is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONSUMERECORD: {
        if("layout/item_consume_record_0".equals(tag)) {
          return new ItemConsumeRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_consume_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILLIKE: {
        if("layout/item_detail_like_0".equals(tag)) {
          return new ItemDetailLikeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_like is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOWNLOADBOOK: {
        if("layout/item_download_book_0".equals(tag)) {
          return new ItemDownloadBookBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOWNLOADCHAPTER: {
        if("layout/item_download_chapter_0".equals(tag)) {
          return new ItemDownloadChapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download_chapter is invalid. Received: " + tag);
      }
      // The tag is written in lower case, item_fankuitype, while the binding class is
      // ItemFankuiTypeBinding. Only the tag string is compared, so the casing of the class name
      // plays no part in matching.
      case  LAYOUT_ITEMFANKUITYPE: {
        if("layout/item_fankuitype_0".equals(tag)) {
          return new ItemFankuiTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fankuitype is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFREELIMIT: {
        if("layout/item_free_limit_0".equals(tag)) {
          return new ItemFreeLimitBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_limit is invalid. Received: " + tag);
      }
      // item_free_limit, item_free_limit_heng and item_free_limit_list are three separate cases.
      // Matching is whole-string equality, so one tag that starts with another's text still
      // selects only its own case.
      case  LAYOUT_ITEMFREELIMITHENG: {
        if("layout/item_free_limit_heng_0".equals(tag)) {
          return new ItemFreeLimitHengBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_limit_heng is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFREELIMITLIST: {
        if("layout/item_free_limit_list_0".equals(tag)) {
          return new ItemFreeLimitListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_limit_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEBANNER: {
        if("layout/item_home_banner_0".equals(tag)) {
          return new ItemHomeBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEFORYOUR: {
        if("layout/item_home_for_your_0".equals(tag)) {
          return new ItemHomeForYourBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_for_your is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEFORYOURLIST: {
        if("layout/item_home_for_your_list_0".equals(tag)) {
          return new ItemHomeForYourListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_for_your_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEMUSTREAD: {
        if("layout/item_home_must_read_0".equals(tag)) {
          return new ItemHomeMustReadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_must_read is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEMUSTREADOTHER: {
        if("layout/item_home_must_read_other_0".equals(tag)) {
          return new ItemHomeMustReadOtherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_must_read_other is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMERANK: {
        if("layout/item_home_rank_0".equals(tag)) {
          return new ItemHomeRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMERANKPAGE: {
        if("layout/item_home_rank_page_0".equals(tag)) {
          return new ItemHomeRankPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_rank_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOTSEARCH: {
        if("layout/item_hot_search_0".equals(tag)) {
          return new ItemHotSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_search is invalid. Received: " + tag);
      }
      // The last case of block 1 (id 100). Ids from 101 upward go to block 2.
      case  LAYOUT_ITEMJINGXUAN: {
        if("layout/item_jingxuan_0".equals(tag)) {
          return new ItemJingxuanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jingxuan is invalid. Received: " + tag);
      }
    }
    // Returns null only for an id outside 51 to 100, which getDataBinder never passes here.
    return null;
  }

  /**
   * Handles internal ids 101 to 132 with the same per-case tag check. This block is not full, so
   * new layouts with ids 133 to 150 could get their cases here without a new branch in
   * getDataBinder.
   */
  public final ViewDataBinding getDataBinderBlock2(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // item_layout_tab, id 101, opens this block.
      case  LAYOUT_ITEMLAYOUTTAB: {
        if("layout/item_layout_tab_0".equals(tag)) {
          return new ItemLayoutTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOADMORE: {
        if("layout/item_load_more_0".equals(tag)) {
          return new ItemLoadMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_load_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOWERFULLIST: {
        if("layout/item_powerful_list_0".equals(tag)) {
          return new ItemPowerfulListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_powerful_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRANK: {
        if("layout/item_rank_0".equals(tag)) {
          return new ItemRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREADHISTORY: {
        if("layout/item_read_history_0".equals(tag)) {
          return new ItemReadHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_read_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREADMENU: {
        if("layout/item_read_menu_0".equals(tag)) {
          return new ItemReadMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_read_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREADSETTINGRB: {
        if("layout/item_read_setting_rb_0".equals(tag)) {
          return new ItemReadSettingRbBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_read_setting_rb is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGE: {
        if("layout/item_recharge_0".equals(tag)) {
          return new ItemRechargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGERECORD: {
        if("layout/item_recharge_record_0".equals(tag)) {
          return new ItemRechargeRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORT: {
        if("layout/item_report_0".equals(tag)) {
          return new ItemReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHIBAJIN: {
        if("layout/item_shiba_jin_0".equals(tag)) {
          return new ItemShibaJinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shiba_jin is invalid. Received: " + tag);
      }
      // item_tablayout and item_table (the next case) have different internal ids and different
      // tags. A view tagged "layout/item_table_0" passed with R.layout.item_tablayout throws here.
      case  LAYOUT_ITEMTABLAYOUT: {
        if("layout/item_tablayout_0".equals(tag)) {
          return new ItemTablayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tablayout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTABLE: {
        if("layout/item_table_0".equals(tag)) {
          return new ItemTableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_table is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTAG: {
        if("layout/item_tag_0".equals(tag)) {
          return new ItemTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTASKRECORD: {
        if("layout/item_task_record_0".equals(tag)) {
          return new ItemTaskRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEXT: {
        if("layout/item_text_0".equals(tag)) {
          return new ItemTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOAUTOPAYLIST: {
        if("layout/item_video_autopay_list_0".equals(tag)) {
          return new ItemVideoAutopayListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_autopay_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOCONSUMERECORD: {
        if("layout/item_video_consume_record_0".equals(tag)) {
          return new ItemVideoConsumeRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_consume_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOHOMEMUSTREADOTHER: {
        if("layout/item_video_home_must_read_other_0".equals(tag)) {
          return new ItemVideoHomeMustReadOtherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_home_must_read_other is invalid. Received: " + tag);
      }
      // The tag uses "videoshelf" as one word, "layout/item_videoshelf_history_0", which the tag
      // string must keep exactly.
      case  LAYOUT_ITEMVIDEOSHELFHISTORY: {
        if("layout/item_videoshelf_history_0".equals(tag)) {
          return new ItemVideoshelfHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_videoshelf_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOSHELFLINEAR: {
        if("layout/item_videoshelf_linear_0".equals(tag)) {
          return new ItemVideoshelfLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_videoshelf_linear is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPOPENRECORD: {
        if("layout/item_vip_open_record_0".equals(tag)) {
          return new ItemVipOpenRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_open_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPRIGHT: {
        if("layout/item_vip_right_0".equals(tag)) {
          return new ItemVipRightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_right is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWATCHHISTORY: {
        if("layout/item_watch_history_0".equals(tag)) {
          return new ItemWatchHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_watch_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWELFARE: {
        if("layout/item_welfare_0".equals(tag)) {
          return new ItemWelfareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_welfare is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMXIHUANG: {
        if("layout/item_xihuang_0".equals(tag)) {
          return new ItemXihuangBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_xihuang is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMZAIZHUI: {
        if("layout/item_zaizhui_0".equals(tag)) {
          return new ItemZaizhuiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_zaizhui is invalid. Received: " + tag);
      }
      // The video_item_ layouts come after the item_ ones in the ordering, so they take ids 128 to
      // 131 at the end of block 2.
      case  LAYOUT_VIDEOITEMHOMERANKPAGE: {
        if("layout/video_item_home_rank_page_0".equals(tag)) {
          return new VideoItemHomeRankPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_item_home_rank_page is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOITEMHOTSEARCH: {
        if("layout/video_item_hot_search_0".equals(tag)) {
          return new VideoItemHotSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_item_hot_search is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOITEMPOWERFULLIST: {
        if("layout/video_item_powerful_list_0".equals(tag)) {
          return new VideoItemPowerfulListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_item_powerful_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOITEMRANK: {
        if("layout/video_item_rank_0".equals(tag)) {
          return new VideoItemRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_item_rank is invalid. Received: " + tag);
      }
      // you_xuan_item is the last case and the highest id, 132.
      case  LAYOUT_YOUXUANITEM: {
        if("layout/you_xuan_item_0".equals(tag)) {
          return new YouXuanItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for you_xuan_item is invalid. Received: " + tag);
      }
    }
    // Returns null for any id outside 101 to 132.
    return null;
  }

  /**
   * The variant for a layout inflated as several root views. It returns null for a null or empty
   * array. For a known layout it requires a tag on the first view and throws RuntimeException
   * without one. Otherwise it returns null: no layout in this mapper has a case that builds a
   * binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view method, with 0 for resource ids not registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining entries of the array are not looked at.
      final Object tag = views[0].getTag();
      // Reports a missing tag the same way the single-view method does, with the same message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known layouts whose first view carries a tag.
    return null;
  }

  /**
   * The reverse direction of getDataBinder: from a tag string such as "layout/activity_main_0" it
   * returns R.layout.activity_main. Any string not in the table, including a tag for a different
   * configuration suffix, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 before the HashMap is touched, matching the result for an unknown string.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here is the first use of that nested class, so its 132
    // puts run on the first call to this method and not when this outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only after the null check. A direct unboxing of a missing key would throw
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property id into its name. Ids 0 to 8 map to the names below; any other id,
   * such as 9 or -1, gives null because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access here triggers InnerBrLookup's static initializer, much as getLayoutId does
    // for its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A table from bindable-property id to name, kept in a nested class so it is filled only when
   * first used.
   */
  public static class InnerBrLookup {
    /**
     * Sized for the nine entries below, ids 0 to 8.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 is "_all", the first key. The other names follow at 1 to 8 in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "back");
      sKeys.put(2, "data");
      // The name is stored as spelled here, "detali", and is returned exactly that way for id 3.
      sKeys.put(3, "detali");
      sKeys.put(4, "edit");
      sKeys.put(5, "isDetail");
      sKeys.put(6, "item");
      sKeys.put(7, "more");
      // "thumb" at 8 is the highest id. Adding a property means adding a key and raising the
      // capacity hint, though SparseArray also grows past it on its own.
      sKeys.put(8, "thumb");
    }
  }

  /**
   * The tag-to-resource table used by getLayoutId. Its keys are the same strings the switch cases
   * compare against, so a tag renamed in one place and not the other breaks one direction of the
   * mapping: binding would still work but getLayoutId would return 0, or the reverse.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The capacity hint of 132 matches the number of entries. HashMap grows on its own if more are
     * added.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(132);

    static {
      // Each key is "layout/" plus the layout name plus "_0", and the value is that layout's
      // resource id. Putting the same key twice would keep only the second value.
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_author_0", R.layout.activity_author);
      sKeys.put("layout/activity_author_web_0", R.layout.activity_author_web);
      sKeys.put("layout/activity_auto_pay_manager_0", R.layout.activity_auto_pay_manager);
      sKeys.put("layout/activity_comment_0", R.layout.activity_comment);
      sKeys.put("layout/activity_comment_item_0", R.layout.activity_comment_item);
      sKeys.put("layout/activity_fab_ping_lun_0", R.layout.activity_fab_ping_lun);
      sKeys.put("layout/activity_forbid18_0", R.layout.activity_forbid18);
      sKeys.put("layout/activity_free_limit_0", R.layout.activity_free_limit);
      sKeys.put("layout/activity_gold_open_record_0", R.layout.activity_gold_open_record);
      sKeys.put("layout/activity_help_and_feedback_0", R.layout.activity_help_and_feedback);
      sKeys.put("layout/activity_jing_xuan_0", R.layout.activity_jing_xuan);
      sKeys.put("layout/activity_launch_0", R.layout.activity_launch);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_my_comment_0", R.layout.activity_my_comment);
      sKeys.put("layout/activity_novel_detail_0", R.layout.activity_novel_detail);
      sKeys.put("layout/activity_phone_0", R.layout.activity_phone);
      sKeys.put("layout/activity_rank_0", R.layout.activity_rank);
      sKeys.put("layout/activity_re_bo_0", R.layout.activity_re_bo);
      sKeys.put("layout/activity_re_ju_0", R.layout.activity_re_ju);
      sKeys.put("layout/activity_read_0", R.layout.activity_read);
      sKeys.put("layout/activity_read_end_0", R.layout.activity_read_end);
      sKeys.put("layout/activity_read_history_0", R.layout.activity_read_history);
      sKeys.put("layout/activity_recharge_0", R.layout.activity_recharge);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/activity_score_0", R.layout.activity_score);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
      sKeys.put("layout/activity_video_rank_0", R.layout.activity_video_rank);
      sKeys.put("layout/activity_video_search_0", R.layout.activity_video_search);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_vip_open_record_0", R.layout.activity_vip_open_record);
      sKeys.put("layout/activity_watch_history_0", R.layout.activity_watch_history);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_zai_zhui_0", R.layout.activity_zai_zhui);
      sKeys.put("layout/fragment_auto_pay_manager_0", R.layout.fragment_auto_pay_manager);
      sKeys.put("layout/fragment_book_auto_pay_0", R.layout.fragment_book_auto_pay);
      sKeys.put("layout/fragment_book_city_0", R.layout.fragment_book_city);
      sKeys.put("layout/fragment_category_0", R.layout.fragment_category);
      sKeys.put("layout/fragment_chapter_0", R.layout.fragment_chapter);
      sKeys.put("layout/fragment_consume_list_0", R.layout.fragment_consume_list);
      sKeys.put("layout/fragment_detail_chapter_0", R.layout.fragment_detail_chapter);
      sKeys.put("layout/fragment_frequency_division_0", R.layout.fragment_frequency_division);
      sKeys.put("layout/fragment_home_rank_list_0", R.layout.fragment_home_rank_list);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_powerful_list_0", R.layout.fragment_powerful_list);
      sKeys.put("layout/fragment_powerful_series_0", R.layout.fragment_powerful_series);
      sKeys.put("layout/fragment_rank_list_0", R.layout.fragment_rank_list);
      sKeys.put("layout/fragment_read_chapter_0", R.layout.fragment_read_chapter);
      sKeys.put("layout/fragment_recharge_list_0", R.layout.fragment_recharge_list);
      sKeys.put("layout/fragment_recommend_0", R.layout.fragment_recommend);
      sKeys.put("layout/fragment_reward_list_0", R.layout.fragment_reward_list);
      sKeys.put("layout/fragment_send_comment_0", R.layout.fragment_send_comment);
      sKeys.put("layout/fragment_shelf_book2_0", R.layout.fragment_shelf_book2);
      sKeys.put("layout/fragment_shelf_video_0", R.layout.fragment_shelf_video);
      sKeys.put("layout/fragment_shou_cang_0", R.layout.fragment_shou_cang);
      sKeys.put("layout/fragment_video_auto_pay_0", R.layout.fragment_video_auto_pay);
      sKeys.put("layout/fragment_video_consume_list_0", R.layout.fragment_video_consume_list);
      sKeys.put("layout/fragment_video_fre_div_0", R.layout.fragment_video_fre_div);
      sKeys.put("layout/fragment_video_guang_chang_0", R.layout.fragment_video_guang_chang);
      sKeys.put("layout/fragment_video_home_rank_list_0", R.layout.fragment_video_home_rank_list);
      sKeys.put("layout/fragment_video_rank_list_0", R.layout.fragment_video_rank_list);
      sKeys.put("layout/fragment_welfare_0", R.layout.fragment_welfare);
      // The include layout's tag resolves through this table like any other, so
      // getLayoutId("layout/include_power_0") returns R.layout.include_power.
      sKeys.put("layout/include_power_0", R.layout.include_power);
      sKeys.put("layout/item_author_book_list_0", R.layout.item_author_book_list);
      sKeys.put("layout/item_autopay_list_0", R.layout.item_autopay_list);
      sKeys.put("layout/item_batch_download_0", R.layout.item_batch_download);
      sKeys.put("layout/item_batch_pay_0", R.layout.item_batch_pay);
      sKeys.put("layout/item_bookmark_0", R.layout.item_bookmark);
      sKeys.put("layout/item_bookshelf_banner_0", R.layout.item_bookshelf_banner);
      sKeys.put("layout/item_bookshelf_edit_0", R.layout.item_bookshelf_edit);
      sKeys.put("layout/item_bookshelf_history2_0", R.layout.item_bookshelf_history2);
      sKeys.put("layout/item_bookshelf_linear2_0", R.layout.item_bookshelf_linear2);
      sKeys.put("layout/item_category_page_0", R.layout.item_category_page);
      sKeys.put("layout/item_category_type_0", R.layout.item_category_type);
      sKeys.put("layout/item_chapter_0", R.layout.item_chapter);
      sKeys.put("layout/item_comment_0", R.layout.item_comment);
      sKeys.put("layout/item_comment_item_0", R.layout.item_comment_item);
      sKeys.put("layout/item_comment_item_detail_0", R.layout.item_comment_item_detail);
      sKeys.put("layout/item_commodity_0", R.layout.item_commodity);
      sKeys.put("layout/item_consume_record_0", R.layout.item_consume_record);
      sKeys.put("layout/item_detail_like_0", R.layout.item_detail_like);
      sKeys.put("layout/item_download_book_0", R.layout.item_download_book);
      sKeys.put("layout/item_download_chapter_0", R.layout.item_download_chapter);
      sKeys.put("layout/item_fankuitype_0", R.layout.item_fankuitype);
      sKeys.put("layout/item_free_limit_0", R.layout.item_free_limit);
      sKeys.put("layout/item_free_limit_heng_0", R.layout.item_free_limit_heng);
      sKeys.put("layout/item_free_limit_list_0", R.layout.item_free_limit_list);
      sKeys.put("layout/item_home_banner_0", R.layout.item_home_banner);
      sKeys.put("layout/item_home_for_your_0", R.layout.item_home_for_your);
      sKeys.put("layout/item_home_for_your_list_0", R.layout.item_home_for_your_list);
      sKeys.put("layout/item_home_must_read_0", R.layout.item_home_must_read);
      sKeys.put("layout/item_home_must_read_other_0", R.layout.item_home_must_read_other);
      sKeys.put("layout/item_home_rank_0", R.layout.item_home_rank);
      sKeys.put("layout/item_home_rank_page_0", R.layout.item_home_rank_page);
      sKeys.put("layout/item_hot_search_0", R.layout.item_hot_search);
      sKeys.put("layout/item_jingxuan_0", R.layout.item_jingxuan);
      sKeys.put("layout/item_layout_tab_0", R.layout.item_layout_tab);
      sKeys.put("layout/item_load_more_0", R.layout.item_load_more);
      sKeys.put("layout/item_powerful_list_0", R.layout.item_powerful_list);
      sKeys.put("layout/item_rank_0", R.layout.item_rank);
      sKeys.put("layout/item_read_history_0", R.layout.item_read_history);
      sKeys.put("layout/item_read_menu_0", R.layout.item_read_menu);
      sKeys.put("layout/item_read_setting_rb_0", R.layout.item_read_setting_rb);
      sKeys.put("layout/item_recharge_0", R.layout.item_recharge);
      sKeys.put("layout/item_recharge_record_0", R.layout.item_recharge_record);
      sKeys.put("layout/item_report_0", R.layout.item_report);
      sKeys.put("layout/item_shiba_jin_0", R.layout.item_shiba_jin);
      sKeys.put("layout/item_tablayout_0", R.layout.item_tablayout);
      sKeys.put("layout/item_table_0", R.layout.item_table);
      sKeys.put("layout/item_tag_0", R.layout.item_tag);
      sKeys.put("layout/item_task_record_0", R.layout.item_task_record);
      sKeys.put("layout/item_text_0", R.layout.item_text);
      sKeys.put("layout/item_video_autopay_list_0", R.layout.item_video_autopay_list);
      sKeys.put("layout/item_video_consume_record_0", R.layout.item_video_consume_record);
      sKeys.put("layout/item_video_home_must_read_other_0", R.layout.item_video_home_must_read_other);
      sKeys.put("layout/item_videoshelf_history_0", R.layout.item_videoshelf_history);
      sKeys.put("layout/item_videoshelf_linear_0", R.layout.item_videoshelf_linear);
      sKeys.put("layout/item_vip_open_record_0", R.layout.item_vip_open_record);
      sKeys.put("layout/item_vip_right_0", R.layout.item_vip_right);
      sKeys.put("layout/item_watch_history_0", R.layout.item_watch_history);
      sKeys.put("layout/item_welfare_0", R.layout.item_welfare);
      sKeys.put("layout/item_xihuang_0", R.layout.item_xihuang);
      sKeys.put("layout/item_zaizhui_0", R.layout.item_zaizhui);
      sKeys.put("layout/video_item_home_rank_page_0", R.layout.video_item_home_rank_page);
      sKeys.put("layout/video_item_hot_search_0", R.layout.video_item_hot_search);
      sKeys.put("layout/video_item_powerful_list_0", R.layout.video_item_powerful_list);
      sKeys.put("layout/video_item_rank_0", R.layout.video_item_rank);
      // The last of the 132 entries. After the static block runs, every tag accepted by a switch
      // case has a matching key here.
      sKeys.put("layout/you_xuan_item_0", R.layout.you_xuan_item);
    }
  }
}
