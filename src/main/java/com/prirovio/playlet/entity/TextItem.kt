package com.prirovio.playlet.entity

import com.prirovio.playlet.R

/**
 * An entry of a text menu. tag and value name a language and its region; an empty tag closes the menu.
 */
class TextItem(
    val title: String,
    val listener: TextItemClickListener,
    val tag: String,
    val color: Int = R.color.C_1A1A1A,
    val value: String = ""
)
