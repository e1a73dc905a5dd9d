package network

/**
 * A reply with a non-2xx HTTP status: code is the status, message the reply's "msg" (or the
 * HTTP message when the reply has none).
 */
class ApiError(val code: Int, message: String?) : Throwable(message)
