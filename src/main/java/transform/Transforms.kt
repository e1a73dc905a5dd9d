package transform

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Glide's centre crop. */
typealias CenterCropTransform = CenterCrop

/** Glide's rounded corners; the radius is in px. */
typealias RadiusTransform = RoundedCorners
