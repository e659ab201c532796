/*
 * Exposes a fixed version number and the list of short-play sources, which holds only RuYiSPZY.
 */
package com.velrelin.extra.tqshortplay

import com.velrelin.extra.base.TQShortPlay

object SPSource {
    @JvmStatic
    fun getVersion(): Long {
        return 102
    }

    @JvmStatic
    fun getSPSources(): List<TQShortPlay> {
        return listOf(
            RuYiSPZY
        )
    }
}
