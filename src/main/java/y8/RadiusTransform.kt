package y8

typealias RadiusTransform = transform.RadiusTransform
