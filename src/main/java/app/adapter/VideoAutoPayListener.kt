package app.adapter

/**
 * Callback receiving a video id and the autopay mode it was switched to.
 */
interface VideoAutoPayListener {
    fun onAutoPayChanged(videoId: Int, mode: Int)
}
