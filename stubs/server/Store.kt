// Replacement back end (a stand-in for the real server): its in-memory store, seeded from seed.json.
package playlet.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.UUID

/** An account: made by sign-in (uid = the provider's uid) or by visitor registration (uid = ""). */
class User(
    val id: String,
    var uid: String = "",
    var deviceId: String = "",
    var sysId: String = "",
    var token: String = UUID.randomUUID().toString(),
    var user_name: String = "",
    var avatar: String = "",
    var coins: Int = 0,
    var vip_expires_time: Long = 0, // epoch seconds, 0 = never had VIP
    var svip_expires_time: Long = 0,
    var is_first_recharge: Int = 1, // 1 until the first top-up
    var disabled: Boolean = false,
)

class Author(var id: String = "", var name: String = "", var avatar: String = "", var sign: String = "")

/** A genre; kind 1 = novels, 2 = videos. */
class Category(var id: Int = 0, var kind: Int = 1, var title: String = "")

class Novel(
    var book_id: Int = 0,
    var name: String = "",
    var thumb: String = "",
    var desc: String = "",
    var author_id: String = "",
    var category_id: Int = 0,
    var channel: Int = 1, // 1 male, 2 female
    var is_18: Int = 0,
    var finish: Int = 1, // 1 ongoing, 2 finished
    var is_vip: Int = 0, // 0 none, 1 VIP, 2 SVIP
    var must_read: String = "",
    var score: Double = 0.0,
    var total_views: Int = 0,
    var total_favors: Int = 0,
    var created: Long = 0,
    var free_limit: Int = 0, // 1 = in the free-limit campaign
)

class Chapter(
    var id: Int = 0,
    var book_id: Int = 0,
    var sort: Int = 0,
    var title: String = "",
    var content: String = "",
    var coins: Int = 0, // price, 0 = free
    var updated: Long = 0,
)

class Video(
    var video_id: Int = 0,
    var name: String = "",
    var thumb: String = "",
    var desc: String = "",
    var category_id: Int = 0,
    var channel: Int = 1,
    var is_18: Int = 0,
    var finish: Int = 1,
    var is_vip: Int = 0,
    var must_read: String = "",
    var score: Double = 0.0,
    var total_views: Int = 0,
    var total_favors: Int = 0,
    var position_id: Int = 0,
    var created: Long = 0,
)

class Episode(
    var id: Int = 0,
    var video_id: Int = 0,
    var sort: Int = 0,
    var title: String = "",
    var source_path: String = "",
    var coins: Int = 0,
    var is_vip: Int = 0, // 0 none, 1 VIP may watch, 2 SVIP may watch
)

/** Goods; goods_type 1 = coin pack, 2 = VIP, 3 = SVIP. */
class Goods(
    var id: Int = 0,
    var goods_type: Int = 1,
    var title: String = "",
    var price: String = "",
    var vip_ori_price: String = "",
    var coins: Int = 0,
    var bonus_coins: Int = 0,
    var vip_days: Int = 0,
    var is_first: Int = 0,
    var google_product_id: String = "",
    var vip_activity_tag: String = "",
    var vip_activity_desc: String = "",
)

/** A task; group "newbie" or "day"; task_identify 9 = reading time (unit_num minutes). */
class Task(
    var id: Int = 0,
    var group: String = "day",
    var title_en: String = "",
    var title_tw: String = "",
    var task_identify: Int = 0,
    var times: Int = 1,
    var unit_num: Int = 0,
    var coins: Int = 0,
)

/** Coins for the n-th day of a sign-in streak. */
class SignReward(var day: Int = 0, var coins: Int = 0)

class Store {
    var settings = JsonObject() // the ServiceConfig of App.Launch.Settings
    var authors = mutableListOf<Author>()
    var categories = mutableListOf<Category>()
    var novels = mutableListOf<Novel>()
    var chapters = mutableListOf<Chapter>()
    var videos = mutableListOf<Video>()
    var episodes = mutableListOf<Episode>()
    var goods = mutableListOf<Goods>()
    var tasks = mutableListOf<Task>()
    var signRewards = mutableListOf<SignReward>()
    val users = LinkedHashMap<String, User>() // by id
    var nextUserId = 10001
    val files = HashMap<String, ByteArray>() // uploads by URL
    var freeLimitStart = System.currentTimeMillis() / 1000 // the free-limit campaign runs a week from when the store starts

    fun newUser(): User {
        val user = User((nextUserId++).toString())
        users[user.id] = user
        return user
    }

    companion object {
        fun seeded(): Store = Store::class.java.getResourceAsStream("/seed.json")!!.reader().use {
            Gson().fromJson(it, Store::class.java)
        }
    }
}
