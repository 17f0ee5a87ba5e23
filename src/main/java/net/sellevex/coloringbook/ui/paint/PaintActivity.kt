/*
 * Runs one coloring page. initContent reads a ColoringInfo from the intent, decodes the page
 * bitmap from an asset path or a drawable resource, builds a transformed copy and a mask, and
 * posts both to the photo view through BitmapLoadRunnable. It then attaches the bucket, pencil and
 * tools fragments, whose listeners call back into this activity. Colour picks go through
 * applySelectedColor, which uses currentTool to decide whether bucketColor or pencilColor changes.
 * When the stored advertisement JSON enables ads and a network is up, a banner and an interstitial
 * load. onDestroy shows the interstitial on every countInterstitial-th painting, using the
 * paintCount that incrementPaintCount sets.
 */
package net.sellevex.coloringbook.ui.paint

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat

import base.json.JsonHelper
import app.core.base.ui.BaseActivity
import base.common.AppGlobals
import app.main.base.util.AppPreferences
import app.ads.AdController
import app.ads.BannerAdListener
import app.ads.AdCallbackAdapter
import app.globals.GlobalRef
import app.model.ColoringInfo
import app.enums.ToolType
import app.paint.callbacks.BitmapLoadRunnable
import app.paint.callbacks.BucketFragment
import app.paint.callbacks.ColorPickerDialog
import app.paint.callbacks.DelayedEnableRunnable
import app.paint.callbacks.DrawColorSelectListener
import app.paint.callbacks.EnableFlagListener
import app.paint.callbacks.FillColorSelectListener
import app.paint.callbacks.MarketLauncher
import app.paint.callbacks.PickedColorCallback
import app.paint.callbacks.PencilPaletteFragment
import app.paint.callbacks.SaveAndExitCallback
import app.paint.callbacks.ToolTypeListener
import app.paint.callbacks.ToolsFragment
import app.savepicture.SavePictureDialog
import app.update.dialog.UpdateDialogFragment
import app.main.coloring.util.BitmapUtils
import app.main.coloring.util.image.BitmapTransform
import app.drawing.ColoringController

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd

import java.io.IOException
import java.io.InputStream

import kotlinx.android.synthetic.main.activity_paint.*

import net.sellevex.coloringbook.R
import net.sellevex.coloringbook.entity.AppAdvertisement
import net.sellevex.coloringbook.photoview.PhotoView

class PaintActivity : BaseActivity() {

    lateinit var photoView: PhotoView

    /**
     * Declared lateinit, so applySelectedColor throws UninitializedPropertyAccessException if it
     * runs before this is assigned.
     */
    lateinit var coloringImageView: ColoringController

    /*
     *
     * Instance variables
     *
     */

    var coloringInfo: ColoringInfo? = null
    private var advertisement: AppAdvertisement? = null
    private var adHelper: AdController? = null
    /**
     * Stays 0 unless incrementPaintCount runs, and a 0 stops onDestroy from showing the
     * interstitial.
     */
    private var paintCount = 0

    override val layoutId: Int
        get() = R.layout.activity_paint

    val toolsFragment: ToolsFragment = ToolsFragment()
    private val bucketFragment: BucketFragment = BucketFragment()
    private val pencilFragment: PencilPaletteFragment = PencilPaletteFragment()
    /**
     * Selects which of bucketColor or pencilColor applySelectedColor updates; starts on BUCKET.
     */
    var currentTool = ToolType.BUCKET

    var bucketColor: Int = AppGlobals.getColor(R.color.blue)
    var pencilColor: Int = AppGlobals.getColor(R.color.blue)


    /*
     *
     * Lifecycle
     *
     */

    override fun incrementPaintCount() {
        val count = AppPreferences.sharedPreferences.getInt(AppPreferences.PrefKey.PAINT_COUNT.value, 0)
        // paintCount counts this painting too, and onDestroy tests that value.
        // For example, a stored 3 sets paintCount to 4 and writes 4.
        paintCount = count + 1

        val newCount = count + 1
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        AppPreferences.sharedPreferences
            .edit()
            .putInt(AppPreferences.PrefKey.PAINT_COUNT.value, newCount)
            .apply()
    }

    override fun setupFragmentListeners() {
        // Each listener is built with this activity, so fragment events reach the activity's
        // methods and fields.
        toolsFragment.toolSelectedListener = ToolTypeListener(this)
        bucketFragment.colorSelectedListener = FillColorSelectListener(this)
        pencilFragment.pencilSelectListener = DrawColorSelectListener(this)
    }

    override fun initContent() {
        // Store the coloring info
        intent.extras?.let { bundle ->
            bundle.getSerializable("COLORING_INFO")?.let { serializable ->
                (serializable as? ColoringInfo)?.let {
                    coloringInfo = it
                }
            }
        }

        /*
         *
         * Check update
         *
         */
        val appInfo = AppPreferences.appInfo
        // Shows the update dialog only when the stored info is present, forceUpdate is set and
        // versionCode is above 7.
        if (appInfo != null && appInfo.versionCode > 7 && appInfo.forceUpdate) {
            val dialogFragment =
                UpdateDialogFragment().also { it.show(supportFragmentManager, null) }
            dialogFragment.callback = MarketLauncher(this, appInfo)
        }

        photoView = findViewById<PhotoView>(R.id.imagePhoto)

        // Load the image
        var original: Bitmap? = null
        var mask: Bitmap? = null

        val assetPath: String? = coloringInfo?.fileAssetPath
        // A ColoringInfo that has no asset path still takes the else branch and uses its resource.
        if (coloringInfo != null && assetPath != null) {
            try {
                val assetManager = assets
                val inputStream: InputStream = assetManager.open(assetPath)
                original = inputStream.use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                // On failure original stays null, and that null is then passed to BitmapTransform
                // and createMask.
                Log.e("TAG", e.toString())
            }
        } else {
            val resourceId = coloringInfo?.resource ?: R.drawable.coloring_book_empty
            original = BitmapFactory.decodeResource(AppGlobals.application.resources, resourceId)
        }

        val transformed = BitmapTransform(original, -1).apply()

        // The mask is built from the untransformed bitmap
        mask = BitmapUtils.createMask(original)
        photoView.post(BitmapLoadRunnable(this, transformed, mask))

        // Setup fragments
        supportFragmentManager.beginTransaction().add(R.id.fragmentBucket, bucketFragment).commit()
        // Each fragment is added in its own transaction, and commit() runs it later, not at once.
        supportFragmentManager.beginTransaction().add(R.id.fragmentPencil, pencilFragment).commit()
        supportFragmentManager.beginTransaction().add(R.id.fragmentTools, toolsFragment).commit()

        /*
         *
         * Check advertisement
         *
         */
        val jsonAdvertisement = GlobalRef.sharedInstance.getString("app_advertisement")
        advertisement = JsonHelper.fromJson(jsonAdvertisement, AppAdvertisement::class.java)
        advertisement?.let {
            if (it.isAdMod) {
                var enableAd = false
                // From API 23 the check reads the active network's transports. Older versions
                // compare the deprecated activeNetworkInfo type. In both cases ads are enabled
                // only for Wi-Fi, cellular or Ethernet.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val cm = AppGlobals.application
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = cm.activeNetwork
                    if (activeNetwork != null) {
                        val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
                        if (networkCapabilities != null) {
                            enableAd =
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        }
                    }
                } else {
                    val activeNetworkInfo =
                        (AppGlobals.application
                            .getSystemService(Context.CONNECTIVITY_SERVICE)
                                as ConnectivityManager)
                            .activeNetworkInfo
                    if (activeNetworkInfo != null) {
                        enableAd = activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI
                                || activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE
                                || activeNetworkInfo.type == ConnectivityManager.TYPE_ETHERNET
                    }
                }
                if (enableAd) {
                    // The pencil is switched off while ads are on, and DelayedEnableRunnable is
                    // posted five seconds later.
                    toolsFragment.pencilEnabled = false
                    val controller = AdController(this)
                    adHelper = controller
                    val group: ViewGroup = layoutBanner
                    // Any exception while building the banner is swallowed, so the interstitial
                    // load below still runs.
                    try {
                        controller.adView = AdView(controller.activity).apply {
                            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(controller.activity, -1)
                        }
                        controller.adView?.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
                        controller.adView?.loadAd(AdRequest.Builder().build())
                        controller.adView?.adListener = BannerAdListener(controller, group)
                        val params = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        group.addView(controller.adView, params)
                        // The banner group starts hidden, and BannerAdListener gets the group so
                        // it can change its visibility later.
                        group.visibility = View.GONE
                    } catch (ignored: Exception) {
                    }
                    adHelper?.let { helper ->
                        val adRequest = AdRequest.Builder().build()
                        InterstitialAd.load(
                            helper.activity,
                            "YOUR_INTERSTITIAL_AD_UNIT_ID",
                            adRequest,
                            AdCallbackAdapter(helper)
                        )
                    }
                    adHelper?.visibilityListener = EnableFlagListener(this)

                    Handler(Looper.getMainLooper()).postDelayed(DelayedEnableRunnable(this), 5000)
                }
            }
        }
    }

    /*
     *
     * Functionality
     *
     */
    fun playTouchAnimation(motionEvent: MotionEvent) {

        // The roll is one of five values from 0 to 4. Rolls 1 and 2 pick the first two animations,
        // and 0, 3 and 4 all pick the third, so that one plays three times in five.
        val roll = (0..4).random()
        val animationName = when(roll) {
            1 -> "anim/anim_touch_1.json"
            2 -> "anim/anim_touch_2.json"
            else -> "anim/anim_touch_3.json"
        }

        lottieView.let { v ->
            val marginLeft = motionEvent.rawX.toInt() - v.width / 2
            val marginTop = motionEvent.rawY.toInt() - v.height
            val params = v.layoutParams
            val marginsParams = params as? ViewGroup.MarginLayoutParams
            // Margins are set only when the layout params are MarginLayoutParams; otherwise the
            // view does not move.
            marginsParams?.let {
                it.setMargins(marginLeft, marginTop, it.rightMargin, it.bottomMargin)
                v.layoutParams = it
            }
        }

        lottieView.clearAnimation()
        lottieView.setAnimation(animationName)
        lottieView.playAnimation()
    }


    fun showColorPicker(color: Int) {
        ColorPickerDialog().also {
            // The starting colour reaches the dialog as the KEY_COLOR argument;
            // PickedColorCallback receives the chosen colour.
            it.arguments = Bundle().apply { this.putInt("KEY_COLOR", color) }
            it.show(supportFragmentManager, null)
            it.colorChangedCallback = PickedColorCallback(this)
        }
    }

    fun applySelectedColor(color: Int) {
        coloringImageView.fillColor = color
        if (color == Color.BLACK) {
            // Color.BLACK is 0xFF000000, and xor 1 makes it 0xFF000001, so fillColor never equals
            // exact Color.BLACK. The swatch and status bar below still get the unchanged colour.
            coloringImageView.fillColor = color xor 1
        }
        // For any other tool neither saved colour nor swatch changes, though fillColor and the
        // status bar still do.
        if (currentTool == ToolType.BUCKET) {
            bucketColor = color
            findViewById<View>(R.id.imageBucketSelect).setBackgroundColor(bucketColor)
        } else if (currentTool == ToolType.PENCIL) {
            pencilColor = color
            findViewById<View>(R.id.imagePencilSelect).setBackgroundColor(pencilColor)
        }
        val window: Window? = window

        // Re-assign status bar color
        window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = color
            val decorView = it.decorView
            // SYSTEM_UI_FLAG_VISIBLE is 0, so the mask leaves 0. Assigning it clears every system
            // UI flag, including the light-status-bar flag, so status bar icons draw light.
            var sysUiFlags = View.SYSTEM_UI_FLAG_VISIBLE
            sysUiFlags = sysUiFlags and
                    (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE).inv()
            decorView.systemUiVisibility = sysUiFlags
        }
        val rootView = window!!.findViewById<View>(android.R.id.content) as ViewGroup
        val view = rootView.getChildAt(0)
        if (view != null) {
            // Turns off fitsSystemWindows on the first child of the content view, then asks for
            // insets again so the change takes effect.
            ViewCompat.setFitsSystemWindows(view, false)
            view.requestApplyInsets()
        }
    }

    override fun onBackPressed() {
        // Back does not call super, so the activity stays open here; SaveAndExitCallback receives
        // the dialog's result.
        SavePictureDialog()
            .apply { this.show(supportFragmentManager, null) }
            .also { it.callback = SaveAndExitCallback(this) }
    }

    override fun onDestroy() {
        super.onDestroy()

        advertisement?.let { adv ->
            val adFrequency = adv.countInterstitial
            // The adFrequency > 0 test guards the modulo against division by zero. For example,
            // with countInterstitial 3, paintCount 6 shows the ad and 4 does not.
            if (paintCount > 0 && adFrequency > 0 && paintCount % adFrequency == 0 && adv.isAdMod) {
                adHelper?.let { helper ->
                    try {
                        // When the interstitial is not ready, only a debug line is logged, and any
                        // exception from show is caught and logged.
                        if (helper.interstitialAd != null) {
                            helper.interstitialAd?.show(helper.activity)
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.")
                        }
                    } catch (e: Exception) {
                        Log.e("AdMobHelper", "Exception in show Interstitial Ad", e)
                    }
                }
            }
        }
    }
}
