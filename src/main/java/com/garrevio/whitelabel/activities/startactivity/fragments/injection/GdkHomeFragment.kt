/*
 * Hosts a business home page in a GDKWebView under a styled collapsing toolbar with a time-of-day
 * greeting, and adapts its navigation to whether the host activity is MainActivity. onViewCreated
 * injects dependencies and obtains GdkHomeViewModel. It then wires the greeting, profile click,
 * web view, colours, back handling and refresh in that order, and each later step reads the view
 * model or isNotMainActivity set there. Page events flow out through the JsBridge navigation
 * LiveData and shouldOverrideUrlLoading to the caller-supplied store selection listener, while
 * each finished page drives the toolbar back arrow or showMessage. Back presses reach the web
 * history through onBackPressed2 inside MainActivity, and otherwise through a listener registered
 * on StartActivity, which onDestroyView removes again.
 */
package com.garrevio.whitelabel.activities.startactivity.fragments.injection

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import uk.co.hungrrr.bigmannysburgers.R.id as ViewIds
import com.garrevio.whitelabel.StyleSettings
import com.garrevio.whitelabel.activities.MainActivity
import com.garrevio.whitelabel.activities.startactivity.StartActivity
import com.garrevio.whitelabel.config.SelectionStack
import com.garrevio.whitelabel.di.WhitelabelComponentHolder
import com.garrevio.whitelabel.fragments.BaseTabFragment
import com.garrevio.whitelabel.fragments.pastorders.LoginForAccountFragment
import com.garrevio.whitelabel.models.appstyle.AppStyle
import com.garrevio.whitelabel.models.business.BusinessProfile
import com.garrevio.whitelabel.models.user.UserDetailsCache
import com.garrevio.whitelabel.util.ViewModelFactory
import com.garrevio.whitelabel.util.hideView
import com.garrevio.whitelabel.util.showView
import com.garrevio.whitelabel.views.TextViewStyled
import com.squareup.picasso.Picasso

import javax.inject.Inject

import rx.functions.Action1

import uk.co.hungrrr.bigmannysburgers.R

/**
 * Created through newInstance; the host may supply the store selection listener and pager scroll
 * callback through the setters at any time, since both are read only when web events fire.
 */
class GdkHomeFragment : BaseTabFragment() {


    @Inject
    lateinit var appComponent: StyleSettings

    @Inject
    lateinit var userDetailsCache: UserDetailsCache

    @Inject
    lateinit var adapter: SelectionStack

    @Inject
    lateinit var businessProfile: BusinessProfile

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var appStyle: AppStyle

    @Inject
    lateinit var picasso: Picasso

    /**
     * Receives a store index: the JsBridge navigation value, or 0 when the web view tries to open
     * an order link; while null, those events are dropped.
     */
    private var storeSelectListener: Action1<Int>? = null
    /**
     * Kept so onDestroyView can tell whether StartActivity still holds this fragment's listener
     * before clearing it.
     */
    private var backPressListener: StartActivity.BackPressListener? = null
    private lateinit var viewModel: GdkHomeViewModel
    private val permissions = mutableListOf<String>()
    /**
     * Receives every flag the GDKWebView passes to setCanScroll; it defaults to a no-op, so the
     * flags are discarded until setCanViewPagerScroll replaces it.
     */
    private var canViewPagerScroll: (Boolean) -> Unit = {}
    /**
     * Last URL path segments that are intercepted instead of loaded; matching is exact and
     * case-sensitive.
     */
    private val orderPaths = listOf<String>("order")
    fun setCanViewPagerScroll(canViewPagerScroll: (Boolean) -> Unit) {
        this.canViewPagerScroll = canViewPagerScroll
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.gdk_home_screen_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WhitelabelComponentHolder.getInstance().inject(this)
        // The view model is scoped to this fragment and must exist before bindGreeting and the
        // other setup calls below use it.
        viewModel = androidx.lifecycle.ViewModelProviders.of(this, viewModelFactory).get(GdkHomeViewModel::class.java)

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        } else {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // Loads the fifth entry of appStyle.imageScaledPaths into the logo, so the list must hold
        // at least five paths.
        picasso.load(appStyle.imageScaledPaths[4])
                .into(view.findViewById<ImageView>(ViewIds.ivBusinessLogo))


        // Sets the navigation style for the whole fragment: inside MainActivity the app bar is
        // hidden and titles and back go through showMessage and onBackPressed2; elsewhere the
        // toolbar shows its own back arrow and the web view zooms in on reveal.
        isNotMainActivity = requireActivity() !is MainActivity
        if (!isNotMainActivity) {
            val appbar = view.findViewById<AppBarLayout>(ViewIds.appbar)
            appbar.hideView()
        }

        bindGreeting()
        setupProfileClick()
        setupWebView()
        applyStyle()
        registerBackHandler()
        observeRefresh()
    }

    /**
     * Declared below its first use but initialised at construction, so it reads true until
     * onViewCreated reassigns it.
     */
    private var isNotMainActivity = true
    private fun applyStyle() {

        // Third configured colour; it tints the toolbar drawable, the toolbar background and the
        // progress spinner alike.
        val bgColor = appStyle.colours[2].color
        val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.gdk_bottom_part_toolbar)
        // If the drawable cannot be loaded, the collapsing toolbar keeps its layout background.
        if (drawable != null) {
            // SRC_ATOP paints the colour only where the drawable's own pixels are opaque, keeping
            // its shape.
            drawable.colorFilter = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(
                            bgColor,
                            BlendModeCompat.SRC_ATOP
                    )
            val collapsingToolbar = requireView().findViewById<CollapsingToolbarLayout>(ViewIds.collapsingToolbar)
            collapsingToolbar.background = drawable
        }

        val topToolbar = requireView().findViewById<Toolbar>(ViewIds.toolbar)
        topToolbar.setBackgroundColor(bgColor)

        val topToolbarPb = requireView().findViewById<ProgressBar>(ViewIds.progressBar)
        topToolbarPb.indeterminateTintList = ColorStateList.valueOf(bgColor)

    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model's user-state subscription ends here, when the fragment itself is
        // destroyed, not on each view teardown.
        viewModel.clearSubscriptions()
    }

    private fun observeRefresh() {
        // Bound to the view lifecycle, so emissions after onDestroyView don't touch detached
        // views; each user-state change re-runs bindGreeting.
        viewModel.getRefreshEvents().observe(viewLifecycleOwner) {
            bindGreeting()
        }
    }

    private fun setupWebView() {

        val webView = requireView().findViewById<GDKWebView>(ViewIds.webViewGDK)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        val jsBridge = JsBridge()

        // Each flag is forwarded to whichever callback is current when it fires, not the one
        // present at setup.
        requireView().findViewById<GDKWebView>(ViewIds.webViewGDK).setCanScroll {
            canViewPagerScroll.invoke(it)
        }

        // A navigation value from page JavaScript first switches MainActivity to its GDK menu tab,
        // only when hosted there, then goes to the store listener.
        jsBridge.getNavigationEvents().observe(viewLifecycleOwner) {
            if (!isNotMainActivity) (requireActivity() as MainActivity).selectGdkMenuTab()

            storeSelectListener?.call(it)


        }

        // Exposes jsBridge to page scripts as the global object Android.
        requireView().findViewById<GDKWebView>(ViewIds.webViewGDK).addJavascriptInterface(jsBridge, "Android")
        requireView().findViewById<GDKWebView>(ViewIds.webViewGDK).webChromeClient = WebChromeClient()
        requireView().findViewById<GDKWebView>(ViewIds.webViewGDK).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {

                // A page with back history gets a back affordance titled by the page; the root
                // page removes it, through showMessage with a null title in MainActivity or by
                // clearing the toolbar icon elsewhere.
                val canGoBack = requireView().findViewById<GDKWebView>(ViewIds.webViewGDK).canGoBack()
                if (canGoBack) {
                    updateNavigation(view?.title)
                } else {
                    if (!isNotMainActivity) {
                        showMessage(tabIndex, null)

                    } else {
                        requireView().findViewById<Toolbar>(ViewIds.toolbar).navigationIcon = null
                    }
                }
                // Each finished load starts at the top of the page.
                view?.scrollTo(0, 0)
                // The web view starts hidden; reveal it with a fade (and a zoom outside the main activity) on first load
                val visible = requireView().findViewById<GDKWebView>(ViewIds.webViewGDK).visibility == View.GONE
                if (visible) {
                    val progressBar = requireView().findViewById<ProgressBar>(ViewIds.progressBar)
                    progressBar.hideView()
                    requireView().findViewById<GDKWebView>(ViewIds.webViewGDK).alpha = 0f
                    requireView().findViewById<GDKWebView>(ViewIds.webViewGDK).showView()
                    val alphaAnim = ValueAnimator.ofFloat(0f, 1f).apply {
                        interpolator = LinearInterpolator()
                        duration = 333L
                        addUpdateListener { animation ->
                            val value = animation.animatedValue as Float
                            requireView().findViewById<GDKWebView>(ViewIds.webViewGDK).alpha = value
                        }
                    }
                    val scaleAnim = ValueAnimator.ofFloat(1.4f, 1.0f).apply {
                        interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
                        duration = 333L
                        addUpdateListener { animation ->
                            val value = animation.animatedValue as Float
                            requireView().findViewById<GDKWebView>(ViewIds.webViewGDK).scaleX = value
                            requireView().findViewById<GDKWebView>(ViewIds.webViewGDK).scaleY = value

                        }
                    }
                    AnimatorSet().apply {
                        this.playTogether(alphaAnim)
                        // The zoom from 1.4 down to 1.0 runs alongside the 333 ms fade only
                        // outside MainActivity; inside it the page just fades in.
                        if (isNotMainActivity) playTogether(scaleAnim)
                        start()
                    }
                }
                super.onPageFinished(view, url)
            }


            // Links whose last path segment is an order page are handed to the store selection listener instead of loading
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                val urlToShow = request.url.toString()
                // Takes the text after the last slash: a URL ending /menu/order gives order and is
                // intercepted with index 0, while one ending /order/ gives an empty string and
                // /order?x=1 gives order?x=1, so both load normally.
                val path = urlToShow.substring(urlToShow.lastIndexOf('/') + 1)
                if (orderPaths.contains(path)) storeSelectListener?.call(0)
                // Returning true stops the WebView from loading the order URL; any other URL loads
                // as usual.
                return orderPaths.contains(path)
            }


        }
        requireView().findViewById<GDKWebView>(ViewIds.webViewGDK).webChromeClient = WebChromeClient()
        // Loading starts only after the clients and bridge above are attached, so the first page's
        // finish and link events reach them.
        requireView().findViewById<GDKWebView>(ViewIds.webViewGDK).loadUrl(businessProfile.homeUrl)

    }


    /**
     * In MainActivity the page title goes to showMessage with this tab's index; elsewhere the
     * toolbar gets a back arrow whose click steps the web view back one page.
     */
    private fun updateNavigation(title: String?) {
        if (!isNotMainActivity) {
            showMessage(tabIndex, title)
        } else {
            requireView()
                    .findViewById<Toolbar>(ViewIds.toolbar)
                    .setNavigationIcon(R.drawable.ic_baseline_arrow_back_ios_24)
            requireView()
                    .findViewById<Toolbar>(ViewIds.toolbar)
                    .setNavigationOnClickListener {
                        requireView().findViewById<GDKWebView>(ViewIds.webViewGDK).goBack()
                    }
        }
    }

    /**
     * Consumes back only in MainActivity and only while the web view has history, stepping back
     * one page; otherwise it returns false, leaving the press unhandled here.
     */
    override fun onBackPressed2(): Boolean {
        return if (!isNotMainActivity && requireView().findViewById<GDKWebView>(ViewIds.webViewGDK).canGoBack()) {
            requireView().findViewById<GDKWebView>(ViewIds.webViewGDK).goBack()
            true
        } else {
            false
        }
    }

    private fun setupProfileClick() {
        requireView().findViewById<ImageView>(ViewIds.profilePicture).setOnClickListener {

            // Logged-out users get the login dialog with -1; a logged-in user's tap does nothing.
            if (!viewModel.isLoggedIn()) {
                LoginForAccountFragment.newInstance(-1).show(requireActivity().supportFragmentManager)
            }
        }
    }

    private fun registerBackHandler() {
        val activity = requireActivity()
        if (activity is StartActivity) {
            // In StartActivity a back press steps the web view back when it has history and is
            // otherwise ignored by this listener.
            val listener = object : StartActivity.BackPressListener {
                override fun onBack() {
                    if (requireView().findViewById<GDKWebView>(ViewIds.webViewGDK).canGoBack()) requireView().findViewById<GDKWebView>(ViewIds.webViewGDK).goBack()
                }
            }
            // The same instance is stored and registered so onDestroyView can compare by identity.
            backPressListener = listener
            activity.backPressListener = listener
        }
    }

    private fun bindGreeting() {


        // Second configured colour, used for both greeting lines, which are also made bold on
        // every call.
        val colour = appStyle.colours[1]
        requireView()
                .findViewById<TextViewStyled>(ViewIds.tvUserGreeting)
                .setTextColor(colour.color)
        requireView()
                .findViewById<TextViewStyled>(ViewIds.tvLoggedUserName)
                .setTextColor(colour.color)
        requireView()
                .findViewById<TextViewStyled>(ViewIds.tvUserGreeting)
                .setTypeface(null, Typeface.BOLD)
        requireView()
                .findViewById<TextViewStyled>(ViewIds.tvLoggedUserName)
                .setTypeface(null, Typeface.BOLD)

        // Both branches set the greeting; only the logged-in branch writes the first name, so when
        // logged out the name view keeps whatever text it had.
        if (viewModel.isLoggedIn()) {
            requireView()
                    .findViewById<TextViewStyled>(ViewIds.tvUserGreeting)
                    .text = viewModel.getGreeting()
            requireView()
                    .findViewById<TextViewStyled>(ViewIds.tvLoggedUserName)
                    .text = viewModel.getFirstName()
        } else {
            requireView()
                    .findViewById<TextViewStyled>(ViewIds.tvUserGreeting)
                    .text = viewModel.getGreeting()
        }
        // The subtitle part is chosen by hour, today up to 18:59 and tonight after, and inserted
        // into the tv_home_screen_toolbar_sub format.
        val openingHoursPart = getString(viewModel.getToolbarSubtitleResId())
        requireView()
                .findViewById<TextViewStyled>(ViewIds.tvHomeScreenToolbarSub).text = getString(R.string.tv_home_screen_toolbar_sub, openingHoursPart)


    }




    override fun onResume() {
        super.onResume()

        val topToolbar = requireView().findViewById<Toolbar>(ViewIds.toolbar)
        // Every resume removes the toolbar navigation icon; it returns only when a later page
        // finish with history calls updateNavigation.
        topToolbar.navigationIcon = null

    }


    fun setStoreSelectListener(onSelectStore: Action1<Int>) {
        this.storeSelectListener = onSelectStore
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val host = activity
        // Clears the activity's listener only while it is still this fragment's own instance, so a
        // listener registered meanwhile by another fragment is left in place.
        if (backPressListener != null && host is StartActivity && host.backPressListener === backPressListener) {
            host.backPressListener = null
        }
        backPressListener = null

    }

    companion object {
        @JvmStatic
        fun newInstance(tabIndex: Int): GdkHomeFragment {
            val fragment = GdkHomeFragment()
            // The tab index is packed into the arguments through the BaseTabFragment helper.
            val args = createTabArguments(tabIndex)
            fragment.arguments = args

            return fragment
        }
    }
}
