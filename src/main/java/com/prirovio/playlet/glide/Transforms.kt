package com.prirovio.playlet.glide

typealias CenterCropTransform = transform.CenterCropTransform

typealias RadiusTransform = transform.RadiusTransform
