package base.viewmodel

import androidx.lifecycle.MutableLiveData

class LiveValue<T> : MutableLiveData<T>()
