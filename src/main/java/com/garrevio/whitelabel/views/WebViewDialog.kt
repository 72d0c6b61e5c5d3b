/*
 * A full-screen dialog fragment that shows a title and a web page, or inline HTML, behind a
 * progress bar until the first page finishes loading. newInstance sets the url and title.
 * setOnCompleteCallback has to be called before the view is created, because onViewCreated hands
 * the callback to a JavascriptBridge, which the page can call to run it and dismiss the dialog.
 * Dismissing blanks the page, and destroying the view detaches and destroys the WebView.
 */
package com.garrevio.whitelabel.views

import android.app.FragmentManager
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.garrevio.whitelabel.di.WhitelabelComponentHolder
import com.garrevio.whitelabel.models.appstyle.AppStyle
import com.garrevio.whitelabel.util.hideView
import com.garrevio.whitelabel.util.showView
import javax.inject.Inject
import rx.functions.Action0
import uk.co.hungrrr.bigmannysburgers.R

class WebViewDialog : DialogFragment() {

    @Inject lateinit var appStyle: AppStyle
    private lateinit var progressBar: ProgressBar
    private lateinit var webView: WebView
    private lateinit var titleView: TextView
    /**
     * Holds either a web address or a whole HTML document, and onViewCreated chooses how to load
     * it from its contents.
     */
    private var url = ""
    private var title = ""
    /**
     * Defaults to an action that does nothing, so the bridge always has something to call.
     */
    private var onCompleteCallback: Action0 = NoOpCallback
    private var fragmentManager: FragmentManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen);
        // Retaining the instance keeps url, title and callback across configuration changes, since
        // they live only in fields and not in arguments.
        setRetainInstance(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.simple_webview_dialog, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection happens here, in onViewCreated, so appStyle is ready just before it is read
        // for the progress bar tint.
        WhitelabelComponentHolder.getInstance().inject(this)

        progressBar = view.findViewById(R.id.progressBar6) as ProgressBar
        // The colour key comes from an integer resource. If the style has no colour under that
        // key, the progress bar keeps its default tint.
        appStyle.colours[resources.getInteger(R.integer.color_base_lighter)]?.let {
            progressBar.indeterminateTintList = ColorStateList.valueOf(it.color)
        }

        webView = view.findViewById(R.id.webView2) as WebView
        titleView = view.findViewById(R.id.tvTitle) as TextView

        val toolbar = view.findViewById(R.id.toolbar) as Toolbar
        toolbar.setNavigationIcon(R.drawable.ic_close_black_48dp)

        toolbar.setNavigationOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                close()
            }
        })

        titleView.text = title

        webView.settings.apply {
            javaScriptEnabled = true
            // The bridge captures the callback as it is at this moment, so a later
            // setOnCompleteCallback does not reach it. Page scripts reach the bridge under the
            // global name Android.
            webView.addJavascriptInterface(JavascriptBridge(this@WebViewDialog, onCompleteCallback), "Android")
        }

        // The WebView stays hidden behind the progress bar until onPageFinished swaps the two.
        webView.hideView()
        progressBar.showView()

        webView.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                progressBar.hideView()
                webView.showView()
            }
        }

        if (url.contains("<html>")) {
            webView.loadData(url, "text/html", "utf-8")
        } else if (url.startsWith("http")){
            webView.loadUrl(url)
        } else if (url.startsWith("www")) {
            webView.loadUrl("https://$url")
        } else {
            webView.loadData(("""
                    <html>
                    <body>
                    Failed to load the page($url). Please contact our administrators.
                    </body>
                    </html>
                """).trimIndent(), "text/html", "utf-8")
        }
    }

    fun setOnCompleteCallback(onCompleteCallback: Action0) {
        this.onCompleteCallback = onCompleteCallback
    }

    /**
     * Runs when the toolbar's close button is tapped.
     */
    fun close() {
        fragmentManager?.popBackStackImmediate()
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Loading about:blank stops any running page and clears its content once the dialog goes
        // away.
        webView.loadUrl("about:blank")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (webView.parent as? ViewGroup)?.removeView(webView)
        // The WebView is removed from its parent first, so destroy runs on a view that is no
        // longer attached.
        webView.destroy()
    }

    private object NoOpCallback: Action0 {
        override fun call() {
        }

    }

    companion object FACTORY {
        @JvmStatic
        fun newInstance(url: String, title: String): WebViewDialog {
            val f = WebViewDialog()
            f.title = title
            f.url = url
            return f
        }
    }
}
