package app.setting

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import app.main.base.util.AppPreferences
import app.res.ViewIds
import base.ui.DebouncedClickListener
import net.sellevex.coloringbook.R
import net.sellevex.coloringbook.service.BackgroundSoundService

/**
 * Shows the sound and music settings as on/off switches; each click flips and stores one. The
 * music switch starts or stops the background music at once.
 */
class SettingDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindSwitch(view.findViewById(ViewIds.checkSound), AppPreferences.PrefKey.SOUND_ENABLED, R.drawable.btn_sound_on, R.drawable.btn_sound_off) {}
        bindSwitch(view.findViewById(ViewIds.checkMusic), AppPreferences.PrefKey.MUSIC_ENABLED, R.drawable.btn_music_on, R.drawable.btn_music_off) { enabled ->
            val intent = Intent(requireContext(), BackgroundSoundService::class.java)
            if (enabled) requireContext().startService(intent) else requireContext().stopService(intent)
        }
    }

    // A setting is on until it is switched off.
    private fun bindSwitch(check: AppCompatImageView, key: AppPreferences.PrefKey, onArt: Int, offArt: Int, changed: (Boolean) -> Unit) {
        var enabled = AppPreferences.sharedPreferences.getBoolean(key.value, true)
        check.setImageResource(if (enabled) onArt else offArt)
        check.setOnClickListener(DebouncedClickListener {
            enabled = !enabled
            AppPreferences.sharedPreferences.edit().putBoolean(key.value, enabled).apply()
            check.setImageResource(if (enabled) onArt else offArt)
            changed(enabled)
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        return dialog
    }
}
