package density

typealias DensityUtil = util.ViewUtils
