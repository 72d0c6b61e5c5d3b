/*
 * Exposes methods that page JavaScript in a WebViewDialog can call to report how a flow ended.
 * Every success or completion entry point runs the completion action and then dismisses the
 * dialog, while onError only dismisses it.
 */
package com.garrevio.whitelabel.views

import android.webkit.JavascriptInterface
import rx.functions.Action0

class JavascriptBridge(private val webViewDialog: WebViewDialog,
                       private val onCompleteCallback: Action0) {

    @JavascriptInterface
    fun transactionSuccess() {
        onCompleteCallback.call()
        webViewDialog.dismiss()
    }

    @JavascriptInterface
    fun onSuccess() {
        onCompleteCallback.call()
        webViewDialog.dismiss()
    }

    @JavascriptInterface
    fun onComplete() {
        onCompleteCallback.call()
        webViewDialog.dismiss()
    }

    @JavascriptInterface
    fun onComplete(msg: String) {
        onCompleteCallback.call()
        webViewDialog.dismiss()
    }

    @JavascriptInterface
    fun onError(err: String) {
        webViewDialog.dismiss()
    }
}
