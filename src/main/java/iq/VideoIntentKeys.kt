package iq

/** Extra keys of VideoRankActivity's intent. */
object VideoIntentKeys {
    fun rankTypeKey(): String = "video_rank_type"
}
