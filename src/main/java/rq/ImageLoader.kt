/*
 * Puts images from URLs into ImageViews through Glide, either as they are or centre-cropped with
 * rounded corners whose dp radius CornerTransformFactory converts to px.
 */
package rq

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads images from URLs into ImageViews with Glide. */
object ImageLoader {

    fun load(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }

    fun loadImage(imageView: ImageView, url: String?) = load(imageView, url)

    fun loadRounded(imageView: ImageView, url: String?, radiusDp: Int) {
        Glide.with(imageView).load(url)
            .apply(CornerTransformFactory.createCornerOptions(imageView.context, radiusDp))
            .into(imageView)
    }
}
