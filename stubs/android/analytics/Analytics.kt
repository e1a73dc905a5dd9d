// Stand-in for an outside purchase-analytics service, which is not served here: purchases are only logged.
package analytics

import android.content.Context
import android.util.Log
import java.math.BigDecimal
import java.util.Currency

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
