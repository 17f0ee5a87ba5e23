/*
 * Exercises the pieces the home screen is built on: JsonHelper parsing AppInfo, AppPreferences
 * reading stored app info and the sound flag, the home activity's start-up hooks, and the update
 * dialog's OK and Cancel buttons. Frames are paused before each test, and idle() moves the main
 * looper clock 100 ms so posted work such as showing a dialog gets to run. launchHome sets up
 * HomeActivity and idles once before any check.
 */
package net.sellevex.coloringbook

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.main.base.util.AppPreferences
import app.main.base.util.AppPreferences.PrefKey
import app.res.ViewIds
import app.update.dialog.UpdateDialogFragment
import app.viewmodel.home.HomeViewModel
import base.json.JsonHelper
import net.sellevex.appbase.font.FontHolder
import net.sellevex.appbase.network.entity.AppInfo
import net.sellevex.appbase.widget.RobotoTextView
import net.sellevex.coloringbook.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BaseTest {

    // The home screen's play button pulses for as long as it runs: frames then wait for the clock.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /**
     * A getter, so each use reads the same preferences object AppPreferences works with.
     */
    private val prefs get() = AppPreferences.sharedPreferences

    // Frames and the posts that show a dialog wait for the clock to move.
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * setup() runs create, start and resume; the idle afterwards lets work posted during start-up
     * run.
     */
    private fun launchHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

    @Test
    fun jsonHelperReadsAppInfoByItsJsonNamesAndRejectsBadText() {
        // The JSON names map onto AppInfo's fields; the comparison needs AppInfo to compare by
        // value.
        val json = "{\"versionCode\":9,\"isRate\":true,\"frequencyRate\":3,\"marketUrl\":\"https://example.org\"}"
        assertEquals(AppInfo(versionCode = 9, isRate = true, frequencyRate = 3, marketUrl = "https://example.org"),
            JsonHelper.fromJson(json, AppInfo::class.java))
        // Null, empty, cut-off text, a string where versionCode needs a number, and a JSON array
        // must all give null rather than throw; each input doubles as the assertion message,
        // naming the failing case.
        listOf(null, "", "{\"versionCode\":", "{\"versionCode\":\"new\"}", "[1]").forEach {
            assertNull(it, JsonHelper.fromJson(it, AppInfo::class.java))
        }
    }

    @Test
    fun preferencesReadStoredAppInfoAndSoundIsOnUntilSwitchedOff() {
        // A fresh test starts with no stored app info.
        assertNull(AppPreferences.appInfo)
        val info = AppInfo(appName = "Coloring", versionCode = 8, forceUpdate = true, messageUpdate = "New pages")
        // Written with the same Moshi instance JsonHelper holds, so the stored string has the form
        // the reader expects.
        val json = JsonHelper.moshiLazy.value.adapter(AppInfo::class.java).toJson(info)
        prefs.edit().putString(PrefKey.APP_INFO.value, json).commit()
        assertEquals(info, AppPreferences.AppInfoProvider.getAppInfo())
        // Unparseable stored text gives null app info instead of an exception.
        prefs.edit().putString(PrefKey.APP_INFO.value, "{broken").commit()
        assertNull(AppPreferences.appInfo)

        // Sound counts as on while no SOUND_ENABLED value is stored.
        assertTrue(AppPreferences.AppInfoProvider.isSoundEnabled())
        prefs.edit().putBoolean(PrefKey.SOUND_ENABLED.value, false).commit()
        assertFalse(AppPreferences.AppInfoProvider.isSoundEnabled())
    }

    @Test
    fun homeScreenRunsItsHooksAfterSettingItsLayout() {
        val activity = launchHome()
        // One launch raises the rate counter from its default 0 to 1.
        assertEquals(1, prefs.getInt(PrefKey.RATE_COUNT.value, 0))
        // observeViewModel found the view model that initialize made, so the app info is observed.
        assertTrue(ViewModelProvider(activity).get(HomeViewModel::class.java).appInfoLiveData.hasObservers())
        // Once the layout is set the play button has a click listener, and findCachedView returns
        // that same view instance.
        val play = activity.findViewById<View>(ViewIds.buttonPlay)!!
        assertTrue(play.hasOnClickListeners())
        assertSame(play, activity.findCachedView<View>(ViewIds.buttonPlay))
    }

    @Test
    fun updateDialogOkReportsOncePerQuickDoubleTapAndCancelOnlyDismisses() {
        val activity = launchHome()
        // Collects, in order, each value the dialogs report through their callback.
        val results = ArrayList<Boolean>()
        // Each call shows a new dialog with the callback set before show, then idles so the
        // fragment's view exists.
        fun show() = UpdateDialogFragment().apply {
            callback = { results.add(it) }
            show(activity.supportFragmentManager, null)
            idle()
        }
        val update = show()
        // The dialog's text uses the font set loaded at start.
        val message = update.requireView().findViewById<RobotoTextView>(ViewIds.textMessage)
        // FontHolder.fontSet is filled at start-up; the dialog's message must use its first
        // typeface.
        assertSame(FontHolder.fontSet!!.typeface1, message.typeface)

        val ok = update.requireView().findViewById<View>(ViewIds.buttonOk)
        // Two clicks before any idle: only one true is reported, and after the idle the dialog is
        // no longer added.
        ok.performClick()
        ok.performClick()
        idle()
        assertEquals(listOf(true), results)
        assertFalse(update.isAdded)
        // After 600 ms of looper time, a click on the same button view reports true again, so
        // repeat clicks are blocked only for a short time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        ok.performClick()
        assertEquals(listOf(true, true), results)

        val cancelled = show()
        // Cancel dismisses without calling the callback, so the list keeps its two entries.
        cancelled.requireView().findViewById<View>(ViewIds.buttonCancel).performClick()
        idle()
        assertFalse(cancelled.isAdded)
        assertEquals(listOf(true, true), results)
    }
}
