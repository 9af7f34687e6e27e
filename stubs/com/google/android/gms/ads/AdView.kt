// Stand-in for the ad banner: it loads no ad, and keeps the request it was given and its lifecycle state.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import b.c.b.a.a.d

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var request: d? = null
    var state = "created"

    fun a(request: d) {
        this.request = request
    }

    fun pause() {
        state = "paused"
    }

    fun resume() {
        state = "resumed"
    }

    fun destroy() {
        state = "destroyed"
    }
}
