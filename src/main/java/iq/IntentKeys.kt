package iq

/** Extra keys of RankActivity's intent. */
object IntentKeys {
    fun rankTypeKey(): String = "rank_type"
}
