package base.common

import android.app.Application
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object AppGlobals {
    /**
     * Set by the Application class when the app starts.
     */
    lateinit var application: Application

    fun getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(application, colorRes)
}
