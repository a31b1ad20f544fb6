/*
 * Keeps a nullable string value tagged with an integer kind and returns the value from e; each
 * constructor fixes the kind: 4 when empty, 3 for a query, 1 for a campaign id, or whatever kind
 * the caller passes.
 */
package app.fields

import android.content.Context

class CampaignHolder : m4.e_2 {
    companion object {
        internal const val EMPTY = 4
    }

    @JvmField
    val kind: Int

    @JvmField
    var value: String? = null

    constructor() {
        kind = EMPTY
    }

    constructor(value: String?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(query: String) {
        kind = 3
        value = query
    }

    constructor(sdkInstance: Bd.x_2, context: Context?, campaignId: String) {
        kind = 1
        value = campaignId
    }

    override fun c(statement: m4.d_2?) {}

    override fun e(): String? {
        return value
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 2 has its own text, so the value ab prints as <ab>; every other kind uses
            // the superclass toString.
            2 -> "<$value>"
            else -> super.toString()
        }
    }
}
