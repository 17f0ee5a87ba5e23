/*
 * Drives the home screen under Robolectric: its buttons, the dialogs they open and the store or
 * share intents those dialogs start, the settings that switch sound and music, the update and rate
 * dialogs chosen by remote config, and the exit prompt. launch builds HomeActivity through setup
 * and idles, and console writes an app_info string into remote_config.json before a launch. The
 * helpers find a shown dialog by type, click a view and idle, read the next started activity's
 * URL, and count started music services.
 */
package net.sellevex.coloringbook

import android.animation.AnimationHandler
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import app.main.base.util.AppPreferences
import app.rate.RateDialog
import app.res.ViewIds
import app.setting.SettingDialog
import app.ui.exit.ExitDialog
import app.ui.more.MoreAppDialog
import app.update.dialog.UpdateDialogFragment
import net.sellevex.appbase.widget.RobotoTextView
import net.sellevex.coloringbook.service.BackgroundSoundService
import net.sellevex.coloringbook.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * A getter, so each use fetches the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The store URL the rate, update and exit tests expect; console strings also pass it as
     * marketPackage.
     */
    private val market = "market://details?id=net.sellevex.coloringbook"

    // The play button pulses for as long as the home screen runs, so frames wait for the clock,
    // which each idle() moves on by a few frames.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /**
     * Runs the posted work due within the next 100 ms of looper time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * setup() runs create, start and resume, and the idle lets start-up posts such as dialog shows
     * run.
     */
    private fun launch(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

    // Writes the file that stands for the remote config console.
    private fun console(appInfo: String) =
        File(app.filesDir, "remote_config.json").writeText("{\"app_info\": ${org.json.JSONObject.quote(appInfo)}}")

    /**
     * Returns the first fragment of type T, or null when none is attached, so a test can check
     * that a dialog closed.
     */
    private inline fun <reified T : DialogFragment> HomeActivity.dialog(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * The !! makes a missing view fail at once; the idle lets work posted by the click run.
     */
    private fun HomeActivity.tap(id: Int) = findViewById<View>(id)!!.performClick().also { idle() }

    private fun DialogFragment.tap(id: Int) = requireView().findViewById<View>(id).performClick().also { idle() }

    /**
     * Takes the next started activity off the shadow's queue, so each call consumes one intent.
     */
    private fun HomeActivity.nextUrl() = shadowOf(this).nextStartedActivity.data.toString()

    /**
     * Drains every queued started service and counts those for BackgroundSoundService; the queue
     * is left empty, so a later call counts only new starts.
     */
    private fun startedMusic() = generateSequence { shadowOf(app).nextStartedService }
        .count { it.component?.className == BackgroundSoundService::class.java.name }

    @Test
    fun launchShowsButtonsCreatesChannelStartsMusicAndKeepsAppInfo() {
        val activity = launch()
        // isShown requires each view and all its parents to be visible.
        listOf(ViewIds.imageSetting, ViewIds.imageShare, ViewIds.imageRate, ViewIds.buttonPlay, ViewIds.imageMoreApp)
            .forEach { assertTrue(activity.findViewById<AppCompatImageView>(it)!!.isShown) }
        assertTrue(app.getSystemService(NotificationManager::class.java).getNotificationChannel("coloring_book_channel") != null)
        // One music start is expected for a launch while music is on.
        assertEquals(1, startedMusic())
        // With no console file written, the app info kept at launch has versionCode 7.
        assertEquals(7, AppPreferences.appInfo!!.versionCode)
        assertEquals(1, AppPreferences.sharedPreferences.getInt(AppPreferences.PrefKey.RATE_COUNT.value, 0))
        // A first launch shows no dialog.
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun theButtonStopsPulsingOnceTheHomeScreenIsDestroyed() {
        // Setup without the helper's idle; a whole minute of looper time then lets the pulse run.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertTrue(AnimationHandler.getAnimationCount() > 0)
        // Destroying the activity must end the pulse, so no animation is counted after another
        // minute.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertEquals(0, AnimationHandler.getAnimationCount())
    }

    @Test
    fun buttonsOpenDialogsThatReachTheStore() {
        val activity = launch()
        activity.tap(ViewIds.imageRate)
        // The rate dialog's Ok opens the store URL and closes the dialog.
        activity.dialog<RateDialog>()!!.tap(ViewIds.buttonOk)
        assertEquals(market, activity.nextUrl())
        assertNull(activity.dialog<RateDialog>())

        activity.tap(ViewIds.imageMoreApp)
        activity.dialog<MoreAppDialog>()!!.tap(ViewIds.buttonOk)
        assertEquals("https://play.google.com/store/apps/developer?id=Sellevex", activity.nextUrl())

        activity.tap(ViewIds.imageShare)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Please select", chooser.getStringExtra(Intent.EXTRA_TITLE))
        // The chooser wraps an ACTION_SEND intent whose text is the app name, a newline and the
        // store link.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Coloring Book\nhttps://play.google.com/store/apps/details?id=net.sellevex.coloringbook",
            share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun settingsSwitchSoundAndMusic() {
        val activity = launch()
        // Drains the launch's music start, so later counts see only new starts.
        startedMusic()
        activity.tap(ViewIds.imageSetting)
        val settings = activity.dialog<SettingDialog>()!!
        // Switching sound off is stored in the preferences at once.
        settings.tap(ViewIds.checkSound)
        assertFalse(AppPreferences.AppInfoProvider.isSoundEnabled())
        val music = settings.requireView().findViewById<AppCompatImageView>(ViewIds.checkMusic)
        // createdFromResId tells which drawable the image was made from, before and after the
        // music switch.
        assertEquals(R.drawable.btn_music_on, shadowOf(music.drawable).createdFromResId)
        settings.tap(ViewIds.checkMusic)
        assertEquals(R.drawable.btn_music_off, shadowOf(music.drawable).createdFromResId)
        // Turning music off stops the music service.
        assertEquals(BackgroundSoundService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        // The home screen plays no music while it is off.
        launch()
        // A second launch while music is off starts no music service.
        assertEquals(0, startedMusic())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Switching music back on stores MUSIC_ENABLED as true and starts the service once.
        settings.tap(ViewIds.checkMusic)
        assertTrue(AppPreferences.sharedPreferences.getBoolean(AppPreferences.PrefKey.MUSIC_ENABLED.value, false))
        assertEquals(1, startedMusic())
    }

    @Test
    fun consoleVersionAboveSevenShowsForcedUpdateInsteadOfRate() {
        // versionCode 8 is above the 7 seen without a console file, and forceUpdate is set;
        // frequencyRate 1 with a stored count of 1 would otherwise bring the rate dialog.
        console("{\"versionCode\":8,\"forceUpdate\":true,\"messageUpdate\":\"Get the new pages\",\"isRate\":true,\"frequencyRate\":1,\"marketPackage\":\"$market\"}")
        AppPreferences.sharedPreferences.edit().putInt(AppPreferences.PrefKey.RATE_COUNT.value, 1).commit()
        val activity = launch()
        val update = activity.dialog<UpdateDialogFragment>()!!
        assertNull(activity.dialog<RateDialog>())
        assertEquals("Get the new pages", update.requireView().findViewById<RobotoTextView>(ViewIds.textMessage).text.toString())
        // A forced update hides Cancel, leaving only Ok, which opens the marketPackage URL.
        assertEquals(View.GONE, update.requireView().findViewById<View>(ViewIds.buttonCancel).visibility)
        update.tap(ViewIds.buttonOk)
        assertEquals(market, activity.nextUrl())
    }

    @Test
    fun rateDialogShowsOnTheLaunchWhoseEarlierCountIsFrequencyRate() {
        // frequencyRate 2 with a stored count of 1: the first launch (1 beforehand) shows no rate
        // dialog, the second (2 beforehand) shows it.
        console("{\"versionCode\":7,\"isRate\":true,\"frequencyRate\":2,\"marketPackage\":\"$market\"}")
        AppPreferences.sharedPreferences.edit().putInt(AppPreferences.PrefKey.RATE_COUNT.value, 1).commit()
        assertNull(launch().dialog<RateDialog>())
        val activity = launch()
        activity.dialog<RateDialog>()!!.tap(ViewIds.buttonOk)
        assertEquals(market, activity.nextUrl())
    }

    @Test
    fun backAsksBeforeLeaving() {
        val activity = launch()
        // Back brings the exit prompt instead of finishing; the idle lets the prompt appear.
        activity.onBackPressed()
        idle()
        // Cancel closes the prompt and the activity keeps running.
        activity.dialog<ExitDialog>()!!.tap(ViewIds.buttonCancel)
        assertNull(activity.dialog<ExitDialog>())
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        idle()
        // Ok finishes the activity and stops the music service.
        activity.dialog<ExitDialog>()!!.tap(ViewIds.buttonOk)
        assertTrue(activity.isFinishing)
        assertEquals(BackgroundSoundService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
    }
}
