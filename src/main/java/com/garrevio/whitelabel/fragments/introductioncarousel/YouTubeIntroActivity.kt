/*
 * onCreate injects, reads the id that createExtras stored in the intent, and then either finishes
 * or sets up the skip button and web view. An empty id returns before webView is assigned. For
 * that reason the pause, resume and destroy overrides pass on to the web view only once it exists.
 */
package com.garrevio.whitelabel.fragments.introductioncarousel

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.garrevio.whitelabel.AppConfig
import com.garrevio.whitelabel.StyleSettings
import com.garrevio.whitelabel.di.WhitelabelComponentHolder
import javax.inject.Inject
import uk.co.hungrrr.bigmannysburgers.R

/**
 * Plays the business's YouTube intro video full screen (the YouTube embed player in a web view),
 * started from StartupPresenter with createExtras. The skip button, or back, closes it; without a
 * video id the activity closes at once.
 */
class YouTubeIntroActivity : AppCompatActivity() {

    @Inject
    lateinit var styleConstants: StyleSettings

    @Inject
    lateinit var appSettings: AppConfig

    /**
     * Left unassigned when the activity finishes for lack of a video id, hence the isInitialized
     * checks.
     */
    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WhitelabelComponentHolder.getInstance().inject(this)
        setContentView(R.layout.youtube_intro_activity)

        val videoId = intent.getStringExtra(EXTRA_VIDEO_ID)
        // Covers both a missing extra and an empty string. The return stops the rest of onCreate
        // running after finish.
        if (videoId.isNullOrEmpty()) {
            finish()
            return
        }

        val skipButton = findViewById<Button>(R.id.btnSkipIntro)
        // The skip button takes the app style's dark base colour.
        skipButton.setBackgroundColor(styleConstants.colorBaseDark.getColor())
        skipButton.setOnClickListener { finish() }

        webView = findViewById(R.id.wvIntroVideo)
        // The YouTube embed player runs on JavaScript.
        webView.settings.javaScriptEnabled = true
        // Together with autoplay=1, this lets the video start without a tap.
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.webChromeClient = WebChromeClient()
        // autoplay=1 starts playback, playsinline=1 keeps it inside the page, and rel=0 limits the
        // closing suggestions to the same channel.
        webView.loadUrl("https://www.youtube.com/embed/$videoId?autoplay=1&playsinline=1&rel=0")
    }

    override fun onPause() {
        super.onPause()
        // onPause can run after the early finish in onCreate, when the web view was never
        // assigned.
        if (::webView.isInitialized) webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (::webView.isInitialized) webView.onResume()
    }

    override fun onDestroy() {
        // The web view is destroyed before the activity's own teardown.
        if (::webView.isInitialized) webView.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Shared key between createExtras and onCreate.
         */
        const val EXTRA_VIDEO_ID = "youTubeIntroVideoId"

        fun createExtras(videoId: String): Bundle {
            val extras = Bundle()
            extras.putString(EXTRA_VIDEO_ID, videoId)
            return extras
        }
    }
}
