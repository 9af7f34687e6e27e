// Stand-in for the ad SDK's SDK-wide settings, holding the request configuration in `a`.
package b.c.b.a.e.a

import b.c.b.a.a.m

object pe2 {
    var a: m? = null

    fun a(): pe2? = this
}
