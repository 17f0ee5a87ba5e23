package app.viewmodel.home

import base.viewmodel.BaseViewModel
import base.viewmodel.LiveValue
import net.sellevex.appbase.network.entity.AppInfo

class HomeViewModel : BaseViewModel() {
    /**
     * AppInfoSaveTask sets this after each save, even when the parsed value is null.
     */
    var appInfoLiveData = LiveValue<AppInfo>()
}
