package com.garrevio.whitelabel.activities.startactivity.fragments.injection

import android.webkit.JavascriptInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The object the GDK home page reaches as "Android": the page asks the app to open the menu of a
 * store. JavaScript calls arrive on a background thread, so the store id is posted to the main
 * thread for the observers of getNavigationEvents.
 */
class JsBridge {

    private val navigationEvents = MutableLiveData<Int>()

    fun getNavigationEvents(): LiveData<Int> = navigationEvents

    @JavascriptInterface
    fun selectStore(storeId: Int) {
        navigationEvents.postValue(storeId)
    }
}
