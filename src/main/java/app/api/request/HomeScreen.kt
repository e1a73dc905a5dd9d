/*
 * Gives the home novel fragment a second name in this package.
 */
package app.api.request

typealias HomeScreen = com.prirovio.playlet.fragment.home.XiaoShuoFragment
