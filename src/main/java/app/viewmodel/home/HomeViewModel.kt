package app.viewmodel.home

import app.globals.GlobalRef
import base.viewmodel.BaseViewModel
import base.viewmodel.LiveValue
import net.sellevex.appbase.network.entity.AppInfo

class HomeViewModel : BaseViewModel() {
    /**
     * AppInfoSaveTask sets this after each save, even when the parsed value is null.
     */
    var appInfoLiveData = LiveValue<AppInfo>()

    /**
     * Saves app info once the fetch is over, whether it succeeded or not: a failed fetch leaves
     * the in-app defaults. The listener runs on the main thread.
     */
    fun loadAppInfo() {
        GlobalRef.sharedInstance.fetchAndActivate().addOnCompleteListener { AppInfoSaveTask(this).save() }
    }
}
