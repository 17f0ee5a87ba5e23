/*
 * Drives an activity whose five image buttons bounce on touch and whose play button pulses in a
 * loop. On start it also creates a notification channel, requests the Firebase messaging token and
 * starts background music unless that is switched off. HomeViewModel loads app info, and each
 * emission decides between an update dialog and a rate dialog. That choice uses values from
 * AppPreferences.AppInfoProvider and the launch count in rateCount. Clicks open the settings,
 * share, rate and more-apps dialogs or the photo page, and back opens an exit dialog that stops
 * the music service before finishing.
 */
package net.sellevex.coloringbook.ui.home

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.core.base.ui.BaseActivity
import app.main.base.util.AppPreferences
import base.common.AppGlobals
import app.res.ViewIds
import app.ui.exit.ExitDialog
import app.ui.home.FcmTokenLogger
import app.ui.home.HomeLaunchCallback
import app.ui.home.HomeRefreshCallback
import app.ui.more.MoreAppDialog
import app.rate.RateDialog
import app.setting.SettingDialog
import app.update.dialog.UpdateDialogFragment
import app.viewmodel.home.HomeViewModel
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import androidx.core.view.ViewCompat
import net.sellevex.appbase.network.entity.AppInfo
import net.sellevex.coloringbook.R
import net.sellevex.coloringbook.service.BackgroundSoundService
import net.sellevex.coloringbook.ui.photo.PhotoPageActivity

class HomeActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_home

    /**
     * Null until initialize gets it from ViewModelProvider, so every use goes through a safe call.
     */
    private var viewModel: HomeViewModel? = null
    /**
     * Holds the stored launch count as read just before incrementRateCount stores it plus one;
     * showRateOrUpdateDialog tests it against frequencyRate.
     */
    private var rateCount = 0
    /**
     * Handle on the running pulse so onDestroy can stop it; each restart of the loop replaces it.
     */
    private var pulse: YoYo.YoYoString? = null


    override fun initialize() {
        val buttonIn = AnimatorInflater.loadAnimator(this, R.animator.button_bounce_effect_in)
        val buttonOut = AnimatorInflater.loadAnimator(this, R.animator.button_bounce_effect_out)

        // loadAnimator returns a plain Animator; the buttons get the touch bounce only when both
        // resources load as sets.
        if (buttonIn is AnimatorSet && buttonOut is AnimatorSet) {
            val buttonViews = mapOf(
                ViewIds.imageSetting to findViewById<AppCompatImageView>(ViewIds.imageSetting),
                ViewIds.imageShare to findViewById<AppCompatImageView>(ViewIds.imageShare),
                ViewIds.imageRate to findViewById<AppCompatImageView>(ViewIds.imageRate),
                ViewIds.buttonPlay to findViewById<AppCompatImageView>(ViewIds.buttonPlay),
                ViewIds.imageMoreApp to findViewById<AppCompatImageView>(ViewIds.imageMoreApp)
            )
            // The same two AnimatorSet instances serve all five buttons; startAnimationSet
            // retargets them to the touched view before each start.
            buttonViews.forEach { (_, view) ->
                view.startAnimationSet(buttonIn, buttonOut)
            }
        }

        startPulseAnimation()

        // Notification channels exist only from API 26, so older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_id)
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_LOW
            )
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }

        // Both outcomes of the token fetch are logged, the token itself never.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(FcmTokenLogger)


        // ViewModelProvider scopes the model to this activity, so a configuration change gets the
        // same instance back.
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        viewModel?.let { model ->
            model.scope.launch { model.loadAppInfo() }
        }

        // Music is on until it is switched off in the settings.
        if (AppPreferences.sharedPreferences.getBoolean(AppPreferences.PrefKey.MUSIC_ENABLED.value, true)) {
            startService(Intent(this, BackgroundSoundService::class.java))
        }
    }

    override fun observeViewModel() {
        // The emitted AppInfo is ignored; each emission reruns the check, which reads its values
        // from AppPreferences.AppInfoProvider. If this runs before initialize sets viewModel,
        // nothing is observed.
        viewModel?.appInfoLiveData?.observe(this, Observer<AppInfo> { showRateOrUpdateDialog() })
    }
    private fun showRateOrUpdateDialog() {
        // A missing app info or versionCode counts as 0; for example versionCode 8 shows the
        // update dialog and never the rate dialog, while 7 falls through to the rate check.
        if ((AppPreferences.AppInfoProvider.getAppInfo()?.versionCode ?: 0) > 7) {
            UpdateDialogFragment().apply {
                show(this@HomeActivity.supportFragmentManager, null)
                callback = HomeLaunchCallback(this@HomeActivity)
            }
        } else {
            val frequencyRate = AppPreferences.AppInfoProvider.getAppInfo()?.frequencyRate ?: 0
            // All four conditions must hold: with isRate true and frequencyRate 3, a rateCount of
            // 3 or 6 shows the dialog, 4 does not, and 0 never does. The frequencyRate > 0 test
            // keeps the modulo from dividing by zero.
            if (AppPreferences.AppInfoProvider.getAppInfo()?.isRate == true && frequencyRate > 0 && rateCount > 0 && rateCount % frequencyRate == 0) {
                RateDialog().apply {
                    show(this@HomeActivity.supportFragmentManager, null)
                    callback = HomeRefreshCallback(this@HomeActivity)
                }
            }
        }
    }

    private fun startPulseAnimation() {
        // Clears any view animation still on the button before the new pulse starts on it.
        findViewById<AppCompatImageView>(ViewIds.buttonPlay).clearAnimation()
        // Waits 2 s, pulses for 2 s with 4 repeats, then onEnd starts the next round.
        pulse = YoYo.with(Techniques.Pulse)
            .delay(2000L)
            .duration(2000L)
            .repeat(4)
            .onEnd { onPulseEnd() }
            .playOn(findViewById<AppCompatImageView>(ViewIds.buttonPlay))
    }

    /**
     * Restarting from onEnd loops the pulse until the activity is destroyed, pausing 2 s between
     * rounds.
     */
    private fun onPulseEnd() {
        if (!isDestroyed) startPulseAnimation()
    }

    override fun setupClickListeners() {
        findViewById<AppCompatImageView>(ViewIds.imageSetting).setOnClickListener {
            SettingDialog().show(supportFragmentManager, null)
        }

        findViewById<AppCompatImageView>(ViewIds.imageShare).setOnClickListener(ShareClickListener())
        findViewById<AppCompatImageView>(ViewIds.imageRate).setOnClickListener {
            RateDialog().apply {
                show(this@HomeActivity.supportFragmentManager, null)
                // This callback opens the store directly, while the rate dialog shown from
                // showRateOrUpdateDialog hands control to HomeRefreshCallback.
                callback = { openMarket() }
            }
        }

        findViewById<AppCompatImageView>(ViewIds.buttonPlay).setOnClickListener {
            if (AppPreferences.AppInfoProvider.isSoundEnabled()) {
                // MediaPlayer.create returns null when the sound can't be prepared, and the chain
                // then skips playback. The completion listener releases each player once its sound
                // ends. The photo page opens whether or not sound plays.
                MediaPlayer.create(AppGlobals.application, R.raw.colortouch_4)
                    ?.apply { setOnCompletionListener { it.release() } }?.start()
            }
            startActivity(Intent(this@HomeActivity, PhotoPageActivity::class.java))
        }
        findViewById<AppCompatImageView>(ViewIds.imageMoreApp).setOnClickListener {
            MoreAppDialog().apply {
                show(this@HomeActivity.supportFragmentManager, null)
                resultCallback = { openMoreApps() }
            }
        }
    }

    override fun onBackPressed() {
        // Back never finishes the activity directly; the exit dialog decides.
        ExitDialog().apply {
            show(this@HomeActivity.supportFragmentManager, null)
            // true stops the music and finishes the activity; false only closes the dialog.
            resultCallback = { if (it) handleBackPress() else dismiss() }
        }
    }
    private fun handleBackPress()
    {
        // A service started with startService keeps running apart from this activity, so it has to
        // be stopped before finishing.
        stopService(Intent(this, BackgroundSoundService::class.java))
        finish()
    }
    fun openMarket() {
        // If marketPackage is null nothing opens and no fallback runs. The marketUrl is tried only
        // when starting the first intent throws, for example when no app handles that URI.
        try {
            AppPreferences.AppInfoProvider.getAppInfo()?.marketPackage?.let {
                startActivity(Intent(Intent.ACTION_VIEW,Uri.parse(it)))
            }
        } catch (ex: Exception) {
            AppPreferences.AppInfoProvider.getAppInfo()?.marketUrl?.let {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse( it)))
            }
        }
    }

    private fun openMoreApps() {
        // Nothing happens when moreApp is null; if launching it throws, marketUrl is opened
        // instead.
        if (AppPreferences.AppInfoProvider.getAppInfo()?.moreApp != null) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW,Uri.parse(AppPreferences.AppInfoProvider.getAppInfo()?.moreApp)))
            } catch (e: Exception) {
                AppPreferences.AppInfoProvider.getAppInfo()?.marketUrl?.let {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Together these steps draw the layout under a transparent status bar. The window flags
        // let it paint the bar, the visibility flags lay content out behind the bar, and turning
        // off fitsSystemWindows stops the root view from padding itself clear of it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        val content = window.findViewById<View>(android.R.id.content) as ViewGroup
        val rootView = content.getChildAt(0)
        if (rootView != null) {
            ViewCompat.setFitsSystemWindows(rootView, false)
            // Makes the root view receive the window insets again so the changed fitsSystemWindows
            // setting takes effect.
            rootView.requestApplyInsets()
        }
    }

    override fun incrementRateCount() {
        // Keeps the count from before this launch and stores it incremented.
        val preferences = AppPreferences.sharedPreferences
        rateCount = preferences.getInt(AppPreferences.PrefKey.RATE_COUNT.value, 0)
        preferences.edit().putInt(AppPreferences.PrefKey.RATE_COUNT.value, rateCount + 1).apply()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Works with the isDestroyed check in onPulseEnd so that no new round is started on a
        // destroyed activity.
        pulse?.stop()
    }

    private class ShareClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // A null view gives no context, so the click is dropped.
            val context = v?.context ?: return
            // With no marketUrl the shared text is just the app name and a line break.
            val text = context.getString(R.string.app_name) + "\n" + AppPreferences.AppInfoProvider.getAppInfo()?.marketUrl.orEmpty()
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            // The chooser asks for a target app each time and is titled with the please_select
            // string.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.please_select)))
        }
    }
}


// Plays the "in" bounce when the button is pressed and the "out" bounce when it is released.
private fun AppCompatImageView.startAnimationSet(
    animatorIn: AnimatorSet,
    animatorOut: AnimatorSet
) {
    setOnTouchListener { view, event ->
        when (event.action) {
            // Other actions such as ACTION_MOVE match no branch and start nothing.
            MotionEvent.ACTION_DOWN -> {
                animatorIn.setTarget(view)
                animatorIn.start()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                animatorOut.setTarget(view)
                animatorOut.start()
            }
        }
        // Returning false leaves the event unconsumed, so the button's click listener still fires
        // after the bounce starts.
        false
    }
}
