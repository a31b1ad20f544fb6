/*
 * Runtime exception whose message comes from one of several sources: text passed in, a kind that
 * picks one of two fixed messages with 16 choosing the missing-fields one, or an HTTP response
 * rendered as HTTP followed by response.a.d and response.a.c.
 */
package app.fields

open class UnexpectedBranchException : RuntimeException {
    constructor(message: String) : super(message, null)

    constructor(kind: Int) : super(
        if (kind == 16) {
            "Message was missing required fields.  (Lite runtime could not determine which fields were missing)."
        } else {
            "Native exception read from a minidump file"
        }
    )

    constructor(response: hj.L_2) : super("HTTP " + response.a.d + " " + response.a.c)

    constructor() : super()

    constructor(s: String?, kind: Int) : super(s)

    constructor(s: String?, e: Throwable?) : super(s, e)

    constructor(e: Throwable?) : super(e)
}
