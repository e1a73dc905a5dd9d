// Replacement back end (a stand-in for the real server): payment channels, goods, orders (paid only by a test's own call) and coin records.
package playlet.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.WeakHashMap

/** An order; no payment with money can be made here, so only a test's own call to [pay] marks it paid. */
class Order(val order_no: String, val userId: String, val goods: Goods, val pay_type: Int, var issue: String = "") {
    var paid = false
        private set
    var time = "" // when it was paid
        private set
    var credited = false

    fun pay() {
        paid = true
        time = recordTime()
    }
}

/** Now on the app's clock (GMT+8, the clock of [welfareToday]), as the records show it. */
fun recordTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm").apply { timeZone = TimeZone.getTimeZone("GMT+8") }.format(Date())

/** What a paid order's goods give: coins with their bonus, or VIP/SVIP days added to the time left; the first top-up is spent. */
fun User.credit(goods: Goods) {
    val days = goods.vip_days * 86400L
    val now = System.currentTimeMillis() / 1000
    when (goods.goods_type) {
        1 -> coins += goods.coins + goods.bonus_coins
        2 -> vip_expires_time = maxOf(vip_expires_time, now) + days
        3 -> svip_expires_time = maxOf(svip_expires_time, now) + days
    }
    is_first_recharge = 0
}

private val orderBooks = WeakHashMap<Store, LinkedHashMap<String, Order>>()

val Store.orders: LinkedHashMap<String, Order> get() = orderBooks.getOrPut(this) { LinkedHashMap() }

private val chapterPurchases = WeakHashMap<User, MutableList<Int>>()

/** Chapter ids the user bought with coins, oldest first (the novel unlock endpoints add to it). */
val User.boughtChapters: MutableList<Int> get() = chapterPurchases.getOrPut(this) { mutableListOf() }

/** A user's coin records as they happened, oldest first: chapters and episodes bought, rewards paid. */
class CoinRecords {
    val chapters = mutableListOf<RecordReply>()
    val episodes = mutableListOf<RecordReply>()
    val rewards = mutableListOf<RecordReply>()
}

private val coinRecords = WeakHashMap<User, CoinRecords>()

val User.records: CoinRecords get() = coinRecords.getOrPut(this) { CoinRecords() }

/** Marks the chapters bought and records each at its price, now. */
fun Store.chaptersBought(user: User, list: List<Chapter>) {
    user.boughtChapters += list.map { it.id }
    val time = recordTime()
    user.records.chapters += list.map { RecordReply(it.id, novels.firstOrNull { n -> n.book_id == it.book_id }?.name ?: "", it.title, it.coins, create_time = time) }
}

/** Records the episode bought at its price, now. */
fun Store.episodeBought(user: User, e: Episode) {
    user.records.episodes += RecordReply(e.id, videos.firstOrNull { it.video_id == e.video_id }?.name ?: "", e.title, e.coins, create_time = recordTime())
}

/** Records a reward of [coins] paid now. */
fun User.rewarded(id: Int, title: String, coins: Int) {
    records.rewards += RecordReply(id, title, coins = coins, create_time = recordTime())
}

class PaymentReply(val channel: List<Int>, val default: Int, val paypal_account: String)

class OrderReply(val order_no: String, val pay_url: String)

class MailReply(val email: String)

/** One line of a record list; each list's entity reads the fields it has. */
class RecordReply(val id: Int, val title: String, val chapter_title: String = "", val coins: Int = 0, val price: String = "", val create_time: String = "")

const val PAYPAL_ACCOUNT = "payments@playlet.example"
const val SERVICE_EMAIL = "support@playlet.example"

fun PlayletServer.coinRoutes() {
    route("App.Zone.Core") { PaymentReply(listOf(0, 1), 0, PAYPAL_ACCOUNT) }

    route("App.Core.Mailbox") { MailReply(SERVICE_EMAIL) }

    route("App.Asset.Core") { call ->
        val goods = store.goods.filter { it.goods_type == call.int("goods_type", 1) }
        ListReply(goods, goods.size, 1, goods.size)
    }

    userRoute("App.Financial.CreateTransaction") { call, user ->
        val goods = store.goods.firstOrNull { it.id == call.int("goods_id", 0) } ?: throw HttpError(404, "goods not found")
        val order = Order(UUID.randomUUID().toString().replace("-", ""), user.id, goods, call.int("pay_type", 1))
        store.orders[order.order_no] = order
        OrderReply(order.order_no, if (order.pay_type == 3) "${baseUrl}PayPal.Checkout?order_no=${order.order_no}" else "")
    }

    // The checkout page: no payment can be made here, so it never returns to the app.
    route("PayPal.Checkout") { SimpleReply("fail", "Payments are not available here") }

    fun confirm(call: Call, user: User): SimpleReply {
        val order = store.orders[call.arg("order_no")]?.takeIf { it.userId == user.id } ?: throw HttpError(404, "order not found")
        if (!order.paid) return SimpleReply("fail", "The order has not been paid", "0")
        if (!order.credited) user.credit(order.goods).also { order.credited = true }
        return SimpleReply("success", "Paid", (order.goods.coins + order.goods.bonus_coins).toString())
    }
    userRoute("App.Financial.ConfirmTransaction") { call, user -> confirm(call, user) }
    userRoute("App.Financial.ConfirmTransactionByPaypal") { call, user -> confirm(call, user) }

    userRoute("App.Financial.TransactionIssues") { call, user ->
        val order = store.orders[call.arg("order_no")]?.takeIf { it.userId == user.id } ?: throw HttpError(404, "order not found")
        order.issue = "${call.arg("res_code")} ${call.arg("res_msg")}"
        SimpleReply("success", "Reported")
    }

    fun paidOrders(user: User, types: List<Int>) = store.orders.values.filter { it.userId == user.id && it.paid && it.goods.goods_type in types }
        .map { RecordReply(it.goods.id, it.goods.title, coins = it.goods.coins + it.goods.bonus_coins, price = it.goods.price, create_time = it.time) }.reversed()
    userRoute("App.Financial.MembershipHistory") { call, user -> call.paged(paidOrders(user, listOf(2, 3))) }
    userRoute("App.Client.TopUpHistory") { call, user -> call.paged(paidOrders(user, listOf(1))) }

    // The records as they happened, newest first.
    userRoute("App.Client.ExpenseHistory") { call, user -> call.paged(user.records.chapters.reversed()) }
    userRoute("App.Client.ExpenseClipHistory") { call, user -> call.paged(user.records.episodes.reversed()) }
    userRoute("App.ClientTask.ActivityLog") { call, user -> call.paged(user.records.rewards.reversed()) }
}
