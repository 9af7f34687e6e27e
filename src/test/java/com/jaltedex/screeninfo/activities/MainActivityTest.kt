/*
 * Robolectric tests that start the launcher activity and check each info row's text against
 * device, version, screen and density values set per test. Each test first sets up the environment
 * through ShadowBuild, reflection or resource qualifiers, then calls launch for a fresh, fully
 * set-up activity and reads rows through text. A change made inside a test stays in force for
 * later launches in that test, so the loops relaunch after each change.
 */
package com.jaltedex.screeninfo.activities

import android.app.Activity
import android.os.Build
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.jaltedex.screeninfo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers

@RunWith(org.robolectric.RobolectricTestRunner::class)
class MainActivityTest {
    /** Starts the app as the launcher does, from the manifest's MAIN/LAUNCHER entry. */
    @Suppress("UNCHECKED_CAST")
    private fun launch(): ActivityController<Activity> {
        val app = RuntimeEnvironment.getApplication()
        // Both !! fail with a NullPointerException if the manifest declares no launchable
        // activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() runs create, start, postCreate, resume and visible, so the views are filled
        // before any assertion.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
    }

    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun startsFromLauncherAndShowsEveryValue() {
        val activity = launch().get()
        assertNotNull((activity as AppCompatActivity).supportActionBar)
        // The rows are found as the siblings of the ad view; children that are not TextViews are
        // skipped.
        val rows = activity.requireViewById<AdView>(R.id.adView).parent as ViewGroup
        var shown = 0
        for (i in 0 until rows.childCount) {
            val row = rows.getChildAt(i) as? TextView ?: continue
            println(activity.resources.getResourceEntryName(row.id) + ": " + row.text)
            assertTrue(row.text.isNotEmpty())
            shown++
        }
        assertEquals(15, shown)
    }

    @Test
    fun showsDevice() {
        ShadowBuild.setDevice("dev")
        ShadowBuild.setModel("mod")
        ShadowBuild.setManufacturer("maker")
        ShadowBuild.setBoard("brd")
        val activity = launch().get()
        // Each setter feeds one row, so the four texts must come back in this order.
        assertEquals(listOf("dev", "mod", "maker", "brd"), listOf(R.id.deviceName, R.id.deviceModel, R.id.manufacturer, R.id.board).map { activity.text(it) })
    }

    @Test
    fun showsAndroidVersionAndApiCodename() {
        val activity = launch().get()
        assertEquals("UNKNOWN -- 15", activity.text(R.id.androidVersion))
        assertEquals("VANILLA_ICE_CREAM -- 35", activity.text(R.id.apiLevel))
        for ((level, name) in listOf(16 to "Jelly Bean", 19 to "KitKat", 21 to "Lollipop", 28 to "Pie")) {
            // Only SDK_INT changes while the release stays 15, so the name must follow SDK_INT;
            // the default level 35 gives UNKNOWN.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", level)
            assertEquals("$name -- 15", launch().get().text(R.id.androidVersion))
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun showsScreenSizeInPxAndDp() {
        val activity = launch().get()
        // At xxhdpi one dp is 3 px: 891 × 3 = 2673 and 411 × 3 = 1233.
        assertEquals(listOf("2673 px", "1233 px", "891 dp", "411 dp"), listOf(R.id.height, R.id.width, R.id.heightDp, R.id.widthDp).map { activity.text(it) })
    }

    @Test
    fun showsDensityBucketAtEachBoundary() {
        val expected = listOf("ldpi -- 0.75/120 dpi", "mdpi -- 1.0/160 dpi", "hdpi -- 1.5/240 dpi",
            "xhdpi -- 2.0/320 dpi", "xxhdpi -- 3.0/480 dpi", "xxxhdpi -- 4.0/640 dpi")
        for (shown in expected) {
            // The + prefix merges the density into the current qualifiers; "ldpi -- 0.75..."
            // yields "+ldpi".
            RuntimeEnvironment.setQualifiers("+" + shown.substringBefore(" "))
            val activity = launch().get()
            // The density row reads like "ldpi -- 0.75" and the dpi row like "120 dpi".
            assertEquals(shown, activity.text(R.id.density) + "/" + activity.text(R.id.screenDpi))
        }
    }

    @Test
    fun showsLandscapeOrPortrait() {
        assertEquals("Portrait", launch().get().text(R.id.orientation))
        // Without a + this replaces every qualifier, keeping the same size but in landscape.
        RuntimeEnvironment.setQualifiers("w411dp-h891dp-land-xxhdpi")
        assertEquals("Landscape", launch().get().text(R.id.orientation))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun showsDiagonalInInches() {
        // Matches the pixel diagonal over 480 dpi: √(2673² + 1233²) ≈ 2943.7, and 2943.7 / 480 ≈
        // 6.13.
        assertEquals("6.13 inches", launch().get().text(R.id.diagonalSizeInches))
    }

    @Test
    fun showsRefreshRate() {
        assertEquals("60 fps", launch().get().text(R.id.refreshRateFps))
    }

    @Test
    fun loadsBannerForTestDevicesThroughActivityLifecycle() {
        val controller = launch()
        assertEquals(listOf("B3EEABB8EE11C2BE770B684D95219ECB", "CC90789D869DCF12981AFB72F7040149"), MobileAds.getRequestConfiguration().testDeviceIds)
        // The test passes as long as these lifecycle steps throw nothing.
        controller.pause().resume().pause().stop().destroy()
    }
}
