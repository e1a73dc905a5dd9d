package rq

import android.content.Context
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import util.ViewUtils

/** Glide options for a centre-cropped image with rounded corners of the given radius in dp. */
object CornerTransformFactory {

    fun createCornerOptions(context: Context, radiusDp: Int): RequestOptions =
        RequestOptions().transform(CenterCrop(), RoundedCorners(ViewUtils.dp2px(context, radiusDp.toFloat())))

    fun create(context: Context, radiusDp: Int): RequestOptions = createCornerOptions(context, radiusDp)
}
