/*
 * Maps subscription type strings to enum constants, each constant's type string equal to its own
 * name, with lookups going through a map built once from all constants.
 */
package com.dornevik.speedhive.models.products.chips

enum class MstSubscriptionType(val type: String) {
    UNKNOWN("UNKNOWN"),
    PROCHIPFLEX("PROCHIPFLEX"),
    PROCHIPTIMER("PROCHIPTIMER"),
    TRANXFLEX("TRANXFLEX"),
    X2GPS("X2GPS"),
    X2LAPTRIGGER("X2LAPTRIGGER"),
    X2RESULTS("X2RESULTS"),
    X2TRACKING("X2TRACKING"),
    X2TX("X2TX"),
    X2TXDP("X2TXDP");

    companion object {
        private val map = values().associateBy { it.type }

        // Unmapped or missing types fall back to UNKNOWN
        @JvmStatic
        fun from(type: String?) = map[type] ?: UNKNOWN
    }
}
