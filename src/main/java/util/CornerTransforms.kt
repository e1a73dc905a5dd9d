package util

import rq.CornerTransformFactory

object CornerTransforms {
    val factory = CornerTransformFactory
}
