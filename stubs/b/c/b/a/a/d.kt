// Stand-in for the ad SDK's ad request; the ad service is not rebuilt here.
package b.c.b.a.a

class d(val builder: a_2, val extras: Any?) {
    class a_2
}
