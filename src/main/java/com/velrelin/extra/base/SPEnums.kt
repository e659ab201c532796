/*
 * Enum giving one content category a numeric type, a text label and a type id.
 */
package com.velrelin.extra.base

enum class SPEnums(val type: Int, val des: String, val typeId: Int) {
    SHORTPLAY(4, "短剧", 38)
}
