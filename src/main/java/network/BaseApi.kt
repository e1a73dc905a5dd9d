package network

/**
 * Marker of the Retrofit service interfaces that ApiClient creates.
 */
interface BaseApi
