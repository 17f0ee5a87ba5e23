/*
 * Checks, under Robolectric, how the app_advertisement remote config value decides the paint
 * screen's ads: whether a banner AdView is added, how the pencil stays locked until the banner
 * answers or five seconds pass, and which closed painting looks for an interstitial. Each test
 * writes the config through the console file, activates it and fakes a WIFI network before
 * PaintActivity is built for animal_000. Tests of the lock stop at create(), so the main looper
 * has not run yet; the others run the full setup.
 */
package net.sellevex.coloringbook

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.enums.ToolType
import app.globals.GlobalRef
import app.model.ColoringInfo
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import net.sellevex.coloringbook.ui.paint.PaintActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /**
     * The application context: its filesDir holds the console file, and its ConnectivityManager is
     * the one shadowed below.
     */
    private val app: Context = RuntimeEnvironment.getApplication()

    // Sets app_advertisement on the remote config and a WIFI network; the paint screen is built for
    // a picture as the pager opens it.
    private fun open(advertisement: String): ActivityController<PaintActivity> {
        // JSONObject.quote turns the inner JSON into an escaped string literal, so
        // app_advertisement holds the whole object as text, e.g. {"isAdMod":true} is stored as one
        // quoted string.
        File(app.filesDir, FirebaseRemoteConfig.CONSOLE_FILE)
            .writeText("{\"app_advertisement\": ${JSONObject.quote(advertisement)}}")
        // Activated here, before the activity is built, so the values just written are the ones
        // the screen reads.
        GlobalRef.sharedInstance.fetchAndActivate()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // The fake capabilities report WIFI transport and are bound to the active network, so
        // connectivity checks see a WIFI connection.
        val wifi = ShadowNetworkCapabilities.newInstance()
        Shadow.extract<ShadowNetworkCapabilities>(wifi)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        val intent = Intent(app, PaintActivity::class.java)
            .putExtra("COLORING_INFO", ColoringInfo("animal_000", R.drawable.animal_000))
        // Only the controller is returned, so each test chooses how far the lifecycle goes:
        // create() alone or the full setup().
        return Robolectric.buildActivity(PaintActivity::class.java, intent)
    }

    private fun PaintActivity.banner() = findViewById<ViewGroup>(R.id.layoutBanner)

    @Test
    fun bannerLocksPencilUntilNoFillAnswer() {
        // Stopping at create() leaves posted work unrun, so the locked pencil and the AdView in
        // the banner can be seen before any ad answer arrives.
        val paint = open("{\"isAdMod\":true}").create().get()
        assertFalse(paint.toolsFragment.pencilEnabled)
        assertTrue(paint.banner().getChildAt(0) is AdView)

        // Running the posted work delivers the ad's answer; with no ad filled, the banner is
        // hidden and the pencil unlocked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, paint.banner().visibility)
        assertTrue(paint.toolsFragment.pencilEnabled)
    }

    @Test
    fun pencilUnlocksAfterFiveSecondsWithoutAnswer() {
        val paint = open("{\"isAdMod\":true}").create().get()
        (paint.banner().getChildAt(0) as AdView).adListener = null

        // With the listener removed no answer reaches the screen, so idling alone leaves the
        // pencil locked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(paint.toolsFragment.pencilEnabled)
        // Moves the looper clock five seconds ahead, which runs the delayed unlock.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertTrue(paint.toolsFragment.pencilEnabled)
    }

    @Test
    fun noAdsLeavesPencilFree() {
        // With isAdMod false no AdView is added, so the banner stays empty and a pencil click
        // selects the pencil at once.
        val paint = open("{\"isAdMod\":false}").setup().get()
        assertEquals(0, paint.banner().childCount)

        paint.findViewById<View>(R.id.radioPencil).performClick()
        assertEquals(ToolType.PENCIL, paint.toolsFragment.currentTool)
    }

    @Test
    fun onlyLeavingTheCountInterstitialthPaintingLooksForAnInterstitial() {
        // Each pass opens and fully closes a fresh paint screen with countInterstitial 3; the
        // count carries over between passes, so only the third close is expected to log that the
        // interstitial wasn't ready. Clearing the log keeps each pass's messages apart.
        for (painting in 1..3) {
            ShadowLog.clear()
            open("{\"isAdMod\":true,\"countInterstitial\":3}").setup().pause().stop().destroy()
            // Only this exact message under the TAG tag counts; any other tag or text counts as
            // not logged.
            val logged = ShadowLog.getLogsForTag("TAG")
                .any { it.msg == "The interstitial ad wasn't ready yet." }
            assertEquals(painting == 3, logged)
        }
    }
}
