/*
 * Robolectric tests of push handling. deliver starts MyFirebaseMessagingService with an intent
 * shaped like a message: a "from" extra, optional data keys and a "gcm.notification.body". The
 * tests then read ShadowLog entries by tag and the WorkInfos tagged with MyWorker's class name.
 * Work counts are measured against a snapshot taken first, because earlier tests' work stays
 * listed. The last test starts HomeActivity and replays the service intent it started, to check
 * that the refreshed token is logged.
 */
package net.sellevex.coloringbook

import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import net.sellevex.coloringbook.service.MyFirebaseMessagingService
import net.sellevex.coloringbook.service.MyWorker
import net.sellevex.coloringbook.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * A getter, so the application is looked up on each use rather than held from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    // The home screen's play button pulses for as long as it runs, so frames wait for the clock.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    // WorkManager is process-wide, so work from earlier tests may be listed too.
    private fun workers(): List<WorkInfo> = WorkManager.getInstance(app).getWorkInfosByTag(MyWorker::class.java.name).get()

    /**
     * startCommand with flags 0 and start id 1 hands the message intent to the freshly created
     * service.
     */
    private fun deliver(message: Intent) =
        Robolectric.buildService(MyFirebaseMessagingService::class.java, message).create().startCommand(0, 1)

    /**
     * True when any entry under the tag contains the text as a substring.
     */
    private fun logged(tag: String, text: String) = ShadowLog.getLogsForTag(tag).any { it.msg.contains(text) }

    @Test
    fun dataMessageEnqueuesWorkerThatSucceeds() {
        val before = workers().size
        // Message data leaves out "from" and keys prefixed "gcm.", so only "page" forms the data
        // payload.
        deliver(Intent().putExtra("from", "sender").putExtra("page", "animal_001").putExtra("gcm.notification.body", "New pages"))
        assertTrue(logged("MyFirebaseMsgService", "Message Notification Body: New pages"))
        var infos = workers()
        // WorkManager starts the worker from the main thread and runs it on its own executor.
        for (i in 0 until 200) {
            // Waits for a new entry and also for every listed entry, older ones included, to have
            // succeeded.
            if (infos.size > before && infos.all { it.state == WorkInfo.State.SUCCEEDED }) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
            infos = workers()
        }
        // Exactly one worker per data message.
        assertEquals(before + 1, infos.size)
        assertTrue(infos.all { it.state == WorkInfo.State.SUCCEEDED })
        assertTrue(logged("MyWorker", "Performing long running task"))
    }

    @Test
    fun messageWithoutDataEnqueuesNothing() {
        val before = workers().size
        // No data key, so the service should only log and enqueue nothing.
        deliver(Intent().putExtra("from", "sender").putExtra("gcm.notification.body", "Hello"))
        assertTrue(logged("MyFirebaseMsgService", "From: sender"))
        assertEquals(before, workers().size)
    }

    @Test
    fun homeScreenLogsTheTokenFetchAndTheServiceGetsTheNewToken() {
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(logged("HomeActivity", "msg_token_fmt received"))
        // Drains started services until the one aimed at the messaging service; first throws
        // NoSuchElementException when the sequence ends on null without a match.
        val newToken = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == MyFirebaseMessagingService::class.java.name }
        deliver(newToken)
        // The service must log the same token the home screen put in the intent's "token" extra.
        assertTrue(logged("MyFirebaseMsgService", "Refreshed token: " + newToken.getStringExtra("token")))
    }
}
