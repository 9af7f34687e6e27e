// Stand-in for the ad SDK's request configuration; it keeps the test device ids.
package b.c.b.a.a

class m(val a: Int, val b: Int, val c: String?, val testDeviceIds: List<String>, val e: Any?)
