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
import app.main.base.util.AppPreferences
import app.model.ColoringInfo
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import net.sellevex.coloringbook.ui.paint.PaintActivity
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

    private val app: Context = RuntimeEnvironment.getApplication()

    // Sets app_advertisement on the remote config and a WIFI network; the paint screen is built for
    // a picture as the pager opens it.
    private fun open(advertisement: String, paintCount: Int = 0): ActivityController<PaintActivity> {
        File(app.filesDir, FirebaseRemoteConfig.CONSOLE_FILE)
            .writeText("{\"app_advertisement\": ${org.json.JSONObject.quote(advertisement)}}")
        GlobalRef.sharedInstance.fetchAndActivate()
        AppPreferences.sharedPreferences.edit()
            .putInt(AppPreferences.PrefKey.PAINT_COUNT.value, paintCount).commit()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        Shadow.extract<ShadowNetworkCapabilities>(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        val intent = Intent(app, PaintActivity::class.java)
            .putExtra("COLORING_INFO", ColoringInfo("animal_000", R.drawable.animal_000))
        return Robolectric.buildActivity(PaintActivity::class.java, intent)
    }

    private fun PaintActivity.banner() = findViewById<ViewGroup>(R.id.layoutBanner)

    @Test
    fun bannerLocksPencilUntilNoFillAnswer() {
        val paint = open("{\"isAdMod\":true,\"countInterstitial\":3}").create().get()
        assertFalse(paint.toolsFragment.pencilEnabled)
        assertTrue(paint.banner().getChildAt(0) is AdView)

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, paint.banner().visibility)
        assertTrue(paint.toolsFragment.pencilEnabled)
    }

    @Test
    fun pencilUnlocksAfterFiveSecondsWithoutAnswer() {
        val paint = open("{\"isAdMod\":true}").create().get()
        (paint.banner().getChildAt(0) as AdView).adListener = null

        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(paint.toolsFragment.pencilEnabled)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertTrue(paint.toolsFragment.pencilEnabled)
    }

    @Test
    fun noAdsLeavesPencilFree() {
        val paint = open("{\"isAdMod\":false}").setup().get()
        assertEquals(0, paint.banner().childCount)

        paint.findViewById<View>(R.id.radioPencil).performClick()
        assertEquals(ToolType.PENCIL, paint.toolsFragment.currentTool)
    }

    @Test
    fun leavingOnInterstitialCountLogsNoAdReady() {
        val controller = open("{\"isAdMod\":true,\"countInterstitial\":3}", paintCount = 3).setup()
        shadowOf(Looper.getMainLooper()).idle()
        for (n in listOf("paintCount", "advertisement", "adHelper")) { val f = PaintActivity::class.java.getDeclaredField(n); f.isAccessible = true; println("LOG F " + n + " " + f.get(controller.get())) }
        controller.pause().stop().destroy()

        ShadowLog.getLogs().forEach { println("LOG " + it.tag + " " + it.msg + " " + it.throwable) }
        assertTrue(ShadowLog.getLogsForTag("TAG").any { it.msg == "The interstitial ad wasn't ready yet." })
    }
}
