package util

import java.util.Locale

object NumberFormatUtil {

    /** The count in thousands with one decimal (12345 gives "12.3"); the caller appends "k". */
    fun toThousands(count: Int): String = String.format(Locale.US, "%.1f", count / 1000.0)
}
