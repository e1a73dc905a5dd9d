package toast

import android.widget.Toast
import com.prirovio.playlet.MyApplication

/** A short toast shown through the application context, so any caller can use it. */
object ToastUtils {

    fun show(message: CharSequence?) {
        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show()
    }
}
