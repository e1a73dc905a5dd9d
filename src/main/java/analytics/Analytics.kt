package analytics

import android.content.Context
import android.util.Log
import java.math.BigDecimal
import java.util.Currency

/** Purchase analytics; analytics is an outside service, so purchases are only logged. */
class Analytics private constructor() {

    fun logPurchase(amount: BigDecimal, currency: Currency) {
        Log.d("Analytics", "purchase $amount ${currency.currencyCode}")
    }

    companion object {
        private val instance = Analytics()

        fun of(context: Context): Analytics = instance

        fun create(context: Context): Analytics = instance
    }
}
