package image

typealias ImageLoader = rq.ImageLoader
