/*
 * Shows one screen of device and display facts, filled once in onCreate after the ad banner starts
 * loading. The text comes from Build fields, a reflective search of Build.VERSION_CODES for the
 * API level name, DisplayMetrics for the pixel, dp and density values, and a reflective
 * getRealSize call for the physical diagonal. Every view is reached through getCachedView, which
 * keeps findViewById results in a map created on first use. The pause, resume and destroy hooks
 * use the same lookup to drive the banner's lifecycle.
 */
package com.jaltedex.screeninfo.activities

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.jaltedex.screeninfo.R
import java.lang.reflect.Modifier
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)


        // The test device ids go into the global request configuration before loadAd, so requests
        // made from those devices are served as test ads.
        var testDeviceIds = ArrayList<String>()
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB")
        testDeviceIds.add("CC90789D869DCF12981AFB72F7040149")
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)
        val adRequest = AdRequest.Builder().build()
        (getCachedView(R.id.adView) as com.google.android.gms.ads.AdView).loadAd(adRequest)


        (getCachedView(R.id.deviceName) as TextView).text = Build.DEVICE
        (getCachedView(R.id.deviceModel) as TextView).text = Build.MODEL
        (getCachedView(R.id.manufacturer) as TextView).text = Build.MANUFACTURER
        (getCachedView(R.id.board) as TextView).text = Build.BOARD


        // The codename is the static field of VERSION_CODES whose value is the API level
        val codenames = Build.VERSION_CODES::class.java.fields


        (getCachedView(R.id.androidVersion) as TextView).text =
            when (Build.VERSION.SDK_INT) {
                // API levels 16 to 28 map to a version name, and any other level, newer ones
                // included, shows UNKNOWN; the release string follows the name.
                16, 17, 18 -> "Jelly Bean"
                19, 20 -> "KitKat"
                21, 22 -> "Lollipop"
                23 -> "Marshmallow"
                24, 25 -> "Nougat"
                26, 27 -> "Oreo"
                28 -> "Pie"
                else -> "UNKNOWN"
            } + " -- " + Build.VERSION.RELEASE

        (getCachedView(R.id.apiLevel) as TextView).text = codenames.first { Modifier.isStatic(it.modifiers) && it.getInt(null) == Build.VERSION.SDK_INT }.name + " -- " + Build.VERSION.SDK_INT


        // These metrics give the app window size, which feeds the px and dp rows; the diagonal
        // below uses the real display size instead.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)


        (getCachedView(R.id.height) as TextView).text = displayMetrics.heightPixels.toString() + " px"
        (getCachedView(R.id.width) as TextView).text = displayMetrics.widthPixels.toString() + " px"

        // Density is the scale over 160 dpi, so a density of 2.625 gives xhdpi and 420 dpi, and a
        // 1080 px wide window shows 411 dp after integer truncation.
        val density = resources.displayMetrics.density
        (getCachedView(R.id.density) as TextView).text =
            (
            when
            {
                density >= 0.5f && density < 1.0f -> "ldpi"
                density == 1.0f -> "mdpi"
                density > 1.0f && density <= 1.5f -> "hdpi"
                density > 1.5f && density < 3.0f -> "xhdpi"
                density >= 3.0f && density < 4.0f -> "xxhdpi"

                else -> "xxxhdpi"
            }) + " -- " + resources.displayMetrics.density


        (getCachedView(R.id.screenDpi) as TextView).text = (resources.displayMetrics.density * DisplayMetrics.DENSITY_DEFAULT).toInt().toString() + " dpi"

        (getCachedView(R.id.heightDp) as TextView).text = ((displayMetrics.heightPixels / resources.displayMetrics.density).toInt()).toString() + " dp"

        (getCachedView(R.id.widthDp) as TextView).text = ((displayMetrics.widthPixels / resources.displayMetrics.density).toInt()).toString() + " dp"

        (getCachedView(R.id.orientation) as TextView).text =
            when (resources.configuration.orientation)
            {
                // Every orientation value other than landscape, undefined included, is shown as
                // Portrait.
                Configuration.ORIENTATION_LANDSCAPE -> "Landscape"
                else -> "Portrait"
            }

        // Both squares start at zero, so if the reflective call fails the diagonal shows 0.00
        // inches.
        var widthInchesSquared = 0.0
        var heightInchesSquared = 0.0
        try {
            val display = windowManager.defaultDisplay
            display.getMetrics(DisplayMetrics())
            val realSize = Point()
            // getRealSize is called reflectively to get the full physical resolution
            Display::class.java.getMethod("getRealSize", Point::class.java).invoke(display, realSize)
            val realWidth = realSize.x
            val realHeight = realSize.y
            val realMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(realMetrics)
            // Each side in inches is pixels over the dots per inch of that axis: 1080 by 2340 px
            // at 420 dpi gives 2.57 and 5.57 inches, whose squares sum to 37.65, so the square
            // root below shows 6.14 inches.
            widthInchesSquared = Math.pow(realWidth.toDouble() / realMetrics.xdpi.toDouble(), 2.0)
            heightInchesSquared = Math.pow(realHeight.toDouble() / realMetrics.ydpi.toDouble(), 2.0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        (getCachedView(R.id.diagonalSizeInches) as TextView).text =


            String.format(
            Locale.US,
            "%.2f",
            Math.sqrt(widthInchesSquared + heightInchesSquared))+" inches"


        (getCachedView(R.id.refreshRateFps) as TextView).text =
            (getSystemService(Activity.WINDOW_SERVICE) as WindowManager).defaultDisplay.refreshRate.toInt().toString() +
                    " fps"




    }


    /**
     * Created on the first lookup; keys are view ids and values are whatever findViewById
     * returned.
     */
    var viewCache: HashMap<Int, View?>? = null


    fun getCachedView(id: Int): View? {

        if (viewCache == null)
            viewCache = HashMap();

        // A null entry counts as not cached, so an id with no view is searched again on every
        // call.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }

        return view
    }

    override fun onDestroy() {

        // The nullable cast guards against a missing banner, which is destroyed before the
        // activity's own teardown.
        if ((getCachedView(R.id.adView) as com.google.android.gms.ads.AdView?) != null)
            (getCachedView(R.id.adView) as com.google.android.gms.ads.AdView).destroy()


        super.onDestroy()
    }

    override fun onPause() {
        // The banner is paused before the superclass pause and resumed after the superclass resume
        // below.
        if ((getCachedView(R.id.adView) as com.google.android.gms.ads.AdView?) != null)

            (getCachedView(R.id.adView) as com.google.android.gms.ads.AdView).pause()



        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        if ((getCachedView(R.id.adView) as com.google.android.gms.ads.AdView?) != null)
            (getCachedView(R.id.adView) as com.google.android.gms.ads.AdView).resume()

    }

}
