package app.dialog

/** Called when a signed-in user taps sign on the daily sign popup; the listener dismisses it. */
fun interface DaySignListener {
    fun onSign(dialog: DaySignDialog)
}
