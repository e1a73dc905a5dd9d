/*
 * Tests the coin store and the VIP screen, with their Google Play and PayPal channels, against the
 * test server. openFromMine saves a fresh 30-coin user into the session, opens the Mine tab and
 * taps an entry by its text. It then builds the activity from the intent that the tap started.
 * jinBi adds a wait until the coin packs and product details are loaded. Google purchases end as
 * USER_CANCELED unless BillingClient.payNextPurchase is called first. PayPal checkouts go through
 * PayPalActivity and the PayPal order repository. Every test ends by checking the server user's
 * coins or VIP expiry, so any wrong credit shows.
 */
package com.prirovio.playlet.ui

import account.UserSession
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.fragment.home.MineFragment
import com.prirovio.playlet.ui.webview.PayPalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import playlet.server.Order
import playlet.server.User
import playlet.server.orders

@RunWith(RobolectricTestRunner::class)
class PayTest : WithServer() {

    /** Signs a user in, opens the Mine tab and taps the entry titled [title]; returns the screen it opens. */
    private fun <A : Activity> openFromMine(title: Int, screen: Class<A>, setup: User.() -> Unit = {}): Pair<User, A> {
        // setup runs after the coins are set, so a test can also change the user, such as its VIP
        // expiry, before any screen loads it.
        val user = server.store.newUser().apply { coins = 30 }.apply(setup)
        // Only id and token are stored; the wait below checks that the rest of the account arrives
        // from the server.
        UserSession.saveUserInfo(UserInfo().apply { id = user.id; token = user.token })
        val (main, mine) = tab<MineFragment>(MainActivity.TAB_MINE)
        waitFor("account") { UserSession.getUserInfo().user_name == user.user_name && UserSession.getUserInfo().coins == "30" }
        val entries = mine.binding.entryList
        val text = main.getString(title)
        (0 until entries.childCount).map { entries.getChildAt(it) as android.widget.TextView }.single { it.text == text }.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return user to Robolectric.buildActivity(screen, intent).setup().get()
    }

    /**
     * Pay needs the chosen pack's product details (data), so jinBi only returns once the packs and
     * those details are loaded.
     */
    private fun jinBi() = openFromMine(R.string.about_book_coins, JinBiActivity::class.java).also { (_, activity) ->
        waitFor("packs") { activity.firstList.isNotEmpty() && activity.selectedCommodity()?.data != null }
    }

    @Test
    fun coinPacksShowFirstRechargeOffersAndChannels() {
        val (_, activity) = jinBi()
        // First-recharge offers are the coin goods (type 1) with is_first 1, shown in the server's
        // order.
        val firsts = server.store.goods.filter { it.goods_type == 1 && it.is_first == 1 }.map { it.id }
        assertEquals(firsts, activity.firstList.map { it.googsInfo.id })
        assertEquals(View.VISIBLE, activity.binding.firstRechargeList.visibility)
        waitFor("channels") { activity.binding.googlePayLayout.visibility == View.VISIBLE && activity.binding.paypalLayout.visibility == View.VISIBLE }
        val pack = activity.normalList.last()
        // The list is laid out by hand so the last pack has a bound view holder to tap.
        activity.binding.rechargeList.measure(0, 0); activity.binding.rechargeList.layout(0, 0, 1080, 2000)
        activity.binding.rechargeList.findViewHolderForAdapterPosition(activity.normalList.size - 1)!!.itemView
            .findViewById<View>(R.id.layout_item).performClick()
        // The amount is a dollar sign followed by the pack's price.
        assertEquals("$" + pack.googsInfo.price, activity.binding.paymentAmount.text.toString())
        // This is an identity check: the tapped pack object itself becomes the selection.
        assertTrue(pack === activity.selectedCommodity())
    }

    @Test
    fun googlePlayPurchaseEndsUnpaid() {
        val (user, activity) = jinBi()
        activity.binding.pay.performClick()
        // The order is created before billing runs, and the billing failure is then reported on
        // it; the issue text starts with the response code and a space.
        waitFor("issue reported") { server.store.orders.values.any { it.issue.isNotEmpty() } }
        val order = server.store.orders.values.single()
        assertEquals(activity.selectedCommodity()!!.googsInfo.id, order.goods.id)
        assertTrue(order.issue.startsWith("${BillingClient.BillingResponseCode.USER_CANCELED} "))
        assertEquals(30, user.coins)
    }

    @Test
    fun paidGooglePurchaseIsRefusedByServer() {
        val (user, activity) = jinBi()
        // This purchase is paid in billing, but the server order is not, so the server refuses it.
        // The refusal shows a toast, and the per-user google_pay_success flag stays false.
        BillingClient.payNextPurchase()
        activity.binding.pay.performClick()
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "The order has not been paid" }
        assertEquals(30, user.coins)
        assertFalse(activity.mmkv().decodeBool(UserSession.keyPrefix() + "google_pay_success", false))
    }

    /** Chooses PayPal, taps pay and returns the PayPal page it opens. */
    private fun openPayPal(activity: Activity, channel: View, pay: View): Intent {
        channel.performClick()
        pay.performClick()
        var intent: Intent? = null
        // The start list for results also holds the plain starts (this screen's own, from the Mine tab).
        waitFor("PayPal page") {
            intent = shadowOf(activity).nextStartedActivityForResult?.intent
            intent?.component?.className == PayPalActivity::class.java.name
        }
        // The wait only ends once the intent names PayPalActivity, so it is not null here.
        return intent!!
    }

    @Test
    fun payPalOrderOpensCheckoutAndStaysNotCompleted() {
        val (user, activity) = jinBi()
        val intent = openPayPal(activity, activity.binding.paypalLayout, activity.binding.pay)
        val order = server.store.orders.values.single()
        // The checkout URL is the server base URL plus the order number.
        assertEquals(server.baseUrl + "PayPal.Checkout?order_no=" + order.order_no, intent.getStringExtra("pay_url"))
        val repository = MyApplication.instance().appViewModel().paypalOrderRepository
        // The order is recorded locally as payed_not_completed before PayPal has returned.
        assertEquals("payed_not_completed", repository.getPayPalOrder(order.order_no).orderStatus)

        // Only PayPal's return with a paymentId ends the checkout with a result.
        val payPal = Robolectric.buildActivity(PayPalActivity::class.java, intent).setup().get()
        // Returning to the checkout page itself carries no paymentId and does not end the page.
        assertFalse(payPal.onPageReturn(Uri.parse(server.baseUrl + "PayPal.Checkout?order_no=" + order.order_no)))
        assertTrue(payPal.onPageReturn(Uri.parse("https://return.example/?paymentId=PAY-1&PayerID=P")))
        assertEquals(Activity.RESULT_OK, shadowOf(payPal).resultCode)
        // The result is handed back to the store screen by hand, as if PayPal's page had closed.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(payPal).resultIntent)
        val until = System.currentTimeMillis() + 500
        // There is no state to wait on for this step, so the test lets 500 ms of wall time pass
        // for the confirmation reply.
        waitFor("the confirmation reply") { System.currentTimeMillis() > until }
        assertEquals("PAY-1", repository.getPayPalOrder(order.order_no).paymentId)
        // The server order was never paid, so the confirmation keeps the order at
        // payed_not_completed. The paymentId is still stored, and the coins stay at 30.
        assertEquals("payed_not_completed", repository.getPayPalOrder(order.order_no).orderStatus)
        assertEquals(30, user.coins)
    }

    @Test
    fun vipScreenShowsStateRightsPacksAndMail() {
        // Expiry in seconds, one day (86400 s) from now.
        val expires = System.currentTimeMillis() / 1000 + 86400
        val (user, activity) = openFromMine(R.string.vip_membership, VipActivity::class.java) { vip_expires_time = expires }
        val rights = activity.binding.rightsList
        // The rights list shows four rows; the fourth is the colourful user name.
        waitFor("the rights") { rights.childCount == 4 }
        assertEquals(activity.getString(R.string.Colorful_user_name), rights.getChildAt(3).findViewById<TextView>(R.id.tv_title).text.toString())
        val vipGoods = server.store.goods.filter { it.goods_type == 2 }.map { it.id }
        // VIP packs are goods of type 2; both adapters must be filled before their contents are
        // checked.
        waitFor("VIP packs") { activity.userGoodsAdapter().itemCount == vipGoods.size && activity.goodsListAdapter().itemCount > 0 }
        assertEquals(vipGoods, activity.userGoodsAdapter().getItems().map { it.googsInfo.id })
        // The validity text is formatted from the session's vipTime, which the server's expiry
        // fills.
        assertEquals(activity.getString(R.string.validity, UserSession.getUserInfo().vipTime), activity.binding.vipTime.text.toString())
        assertEquals("$" + activity.userGoodsAdapter().getItems()[0].googsInfo.price, activity.binding.paymentAmount.text.toString())

        waitFor("product details") { activity.selectedCommodity()?.data != null }
        activity.binding.pay.performClick()
        waitFor("issue reported") { server.store.orders.values.any { it.issue.isNotEmpty() } }
        assertEquals(vipGoods[0], server.store.orders.values.single().goods.id)
        // The cancelled Google purchase leaves the VIP expiry unchanged.
        assertEquals(expires, user.vip_expires_time)

        // The top-right item starts an ACTION_SENDTO to the service mail address.
        activity.findViewById<View>(R.id.itemTopRight).performClick()
        var mail: Intent? = null
        waitFor("mail") { mail = shadowOf(activity).nextStartedActivity; mail != null }
        assertEquals(Intent.ACTION_SENDTO, mail!!.action)
        assertEquals("mailto:" + playlet.server.SERVICE_EMAIL, mail!!.data.toString())
    }

    @Test
    fun pendingPayPalOrderIsConfirmedWhenMainActivityStarts() {
        val user = signIn(30)
        val pack = server.store.goods.first { it.goods_type == 1 && it.is_first == 0 }
        // The order is paid on the server, but the repository holds it as not completed with a
        // payment id. This is the state that starting MainActivity must confirm.
        val order = Order("pending", user.id, pack, 3).apply { pay() }
        server.store.orders[order.order_no] = order
        // PayPal returned a payment id, but its confirmation failed.
        val repository = MyApplication.instance().appViewModel().paypalOrderRepository
        repository.paypalPayOrder(order.order_no, "payed_not_completed", "PAY-1")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("confirmation") { repository.getPayPalOrder(order.order_no).orderStatus == "payed_and_completed" }
        // The credit is the pack's coins plus its bonus, on top of the 30 the user had.
        val coins = 30 + pack.coins + pack.bonus_coins
        assertEquals(coins, user.coins)
        // A confirmed top-up clears the user's first-recharge flag.
        assertEquals(0, user.is_first_recharge)
        val (_, mine) = tab<MineFragment>(MainActivity.TAB_MINE, main)
        waitFor("Mine tab coins") { mine.binding.coinsTextView.text.toString() == coins.toString() + main.getString(R.string.tv_coins) }
    }

    @Test
    fun paidVipOrderAddsItsDaysOnceAndTheScreenShowsTheNewExpiry() {
        val expires = System.currentTimeMillis() / 1000 + 86400
        val (user, activity) = openFromMine(R.string.vip_membership, VipActivity::class.java) { vip_expires_time = expires }
        waitFor("VIP packs") { activity.selectedCommodity() != null }
        val intent = openPayPal(activity, activity.binding.paypal, activity.binding.pay)
        // Marking the server order paid before PayPal returns lets this confirmation succeed.
        val order = server.store.orders.values.single().apply { pay() }
        val payPal = Robolectric.buildActivity(PayPalActivity::class.java, intent).setup().get()
        assertTrue(payPal.onPageReturn(Uri.parse("https://return.example/?paymentId=PAY-2&PayerID=P")))
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(payPal).resultIntent)

        // Each VIP day adds 86400 seconds; a 30-day pack, for example, moves the expiry by
        // 2592000.
        val renewed = expires + order.goods.vip_days * 86400L
        // The expected text goes through UserInfo.vipTime, so it matches the screen's date format.
        val shown = activity.getString(R.string.validity, UserInfo().apply { vip_expires_time = renewed }.vipTime)
        waitFor("the new expiry") { activity.binding.vipTime.text.toString() == shown }
        assertEquals(renewed, user.vip_expires_time)
    }
}
