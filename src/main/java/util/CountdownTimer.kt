package util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** One shared countdown: remainingTime holds the seconds left and drops by one each second until 0. */
object CountdownTimer {
    val remainingTime = MutableLiveData<Long>()

    private val handler = Handler(Looper.getMainLooper())

    private val tick = object : Runnable {
        override fun run() {
            val left = (remainingTime.value ?: 0L) - 1
            remainingTime.value = left
            if (left > 0) handler.postDelayed(this, 1000)
        }
    }

    fun start(seconds: Long) {
        handler.removeCallbacks(tick)
        remainingTime.value = seconds
        handler.postDelayed(tick, 1000)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }
}
