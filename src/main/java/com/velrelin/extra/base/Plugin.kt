/*
 * Applies shared defaults to jsoup connections. config chooses the desktop or mobile user-agent,
 * sets a 15000 ms timeout and returns the same connection for chaining.
 */
package com.velrelin.extra.base

import org.jsoup.Connection

val desktopUA = "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.120 Safari/537.3"
val mobileUA = "Mozilla/5.0 (Android 4.4; Mobile; rv:46.0) Gecko/46.0 Firefox/46.0"
fun Connection.config(isDesktop: Boolean = false): Connection {
    this.userAgent(if (isDesktop) desktopUA else mobileUA)
    this.timeout(15000)
    return this
}
