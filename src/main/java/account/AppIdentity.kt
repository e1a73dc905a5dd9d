/*
 * Holds the application name as one compile-time constant for shared use.
 */
package account

object AppIdentity {
    const val APP_NAME = "MyApplication"
}
