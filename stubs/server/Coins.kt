// Replacement back end (a stand-in for the real server): payment channels, goods, orders (paid only by a test's own call) and coin records.
package playlet.server

import java.text.SimpleDateFormat
import java.util.Date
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
        time = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
    }
}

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

    userRoute("App.Client.ExpenseHistory") { call, user ->
        call.paged(user.boughtChapters.reversed().mapNotNull { id -> store.chapters.firstOrNull { it.id == id } }.map { chapter ->
            RecordReply(chapter.id, store.novels.firstOrNull { it.book_id == chapter.book_id }?.name ?: "", chapter.title, chapter.coins)
        })
    }

    userRoute("App.Client.ExpenseClipHistory") { call, user ->
        val bought = store.drama.bought[user.id] ?: emptySet<Int>()
        call.paged(store.episodes.filter { it.id in bought }.reversed().map { episode ->
            RecordReply(episode.id, store.videos.firstOrNull { it.video_id == episode.video_id }?.name ?: "", episode.title, episode.coins)
        })
    }

    // Rewards: the days of the current sign-in streak, then the task rewards collected ("id" or "id@day").
    userRoute("App.ClientTask.ActivityLog") { call, user ->
        val welfare = user.welfare
        val signs = (1..welfare.streak).map { day ->
            RecordReply(day, "Sign-in day $day", coins = store.signRewards.firstOrNull { it.day == day }?.coins ?: 0,
                create_time = welfare.lastSign?.minusDays((welfare.streak - day).toLong()).toString())
        }
        val tasks = welfare.collected.mapNotNull { key ->
            val task = store.tasks.firstOrNull { it.id == key.substringBefore("@").toInt() } ?: return@mapNotNull null
            RecordReply(task.id, task.title_en, coins = task.coins, create_time = key.substringAfter("@", ""))
        }
        call.paged((signs + tasks).reversed())
    }
}
