/*
 * Covers the two start-up intros against a stub server. Setting the profile's video id makes the
 * launch go on to the video activity, whose web view loads an embed URL for that id and finishes
 * when Skip is tapped. With the video preference set to false, a carousel dialog fragment shows
 * slides served by the stub server. Closing the carousel asks whether to show it again, and
 * answering No stores false. Helpers find the carousel by a tag equal to its class's simple name,
 * then its slider and the slider's pager.
 */
package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.InfiniteViewPager;
import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.fragments.introductioncarousel.CarouselDialog;
import com.garrevio.whitelabel.fragments.introductioncarousel.YouTubeIntroActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import uk.co.hungrrr.bigmannysburgers.R;

/** J3: the intro video (the profile's youTubeIntroVideoId) and the intro slides carousel (UCGetHelpSlides). */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theProfilesIntroVideoPlaysAfterStartupAndSkipCloses() {
        // The id set here has to appear in the embed URL checked below.
        server.state().setBusinessProfileValue("youTubeIntroVideoId", "bm-intro-01");

        StartActivity start = AppHost.launch();
        // The activity the launch went on to start is the one examined here.
        Activity video = AppHost.next(start);

        assertTrue(video instanceof YouTubeIntroActivity);
        WebView player = video.findViewById(R.id.wvIntroVideo);
        // Only the part up to the query string is checked, so the query parameters are free to
        // vary.
        assertTrue(shadowOf(player).getLastLoadedUrl(), shadowOf(player).getLastLoadedUrl().startsWith("https://www.youtube.com/embed/bm-intro-01?"));
        AppHost.clickText(video, "Skip");
        // Skip finishes the video activity.
        assertTrue(video.isFinishing());
    }

    @Test
    public void theHelpSlidesShowFromTheServerAndClosingAsksWhetherToShowThemAgain() {
        // The preference is committed synchronously, not applied, so the value is already written
        // when the launch reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("showIntroVideo", false).commit();

        StartActivity start = AppHost.launch();
        // The slider's current slide can only be read once at least one slide is held, so the wait
        // covers the fragment, its dialog and a positive slide count.
        AppHost.runUntil(() -> carousel(start) != null && carousel(start).getDialog() != null
                && slidesShown(start) > 0, 10_000);

        String slide = slider(start).getCurrentSlider().getUrl();
        // The slide must come from the stub server and point at its store slide image.
        assertTrue(slide, slide.startsWith(server.baseUrl()) && slide.endsWith("images/slides/slide_store.png"));
        AppHost.clickText(carousel(start).getDialog().getWindow().getDecorView(), "Close");

        Dialog again = ShadowDialog.getLatestDialog();
        assertNotNull(again);
        assertTrue(AppHost.texts(again.getWindow().getDecorView()).contains("Show the introduction next time?"));
        AppHost.clickText(again.getWindow().getDecorView(), "No");
        // The key read here differs from the one the test set. With a default of true, the
        // assertion passes only if answering No wrote false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(start).getBoolean("TAG_SHOW_INTRODUCTION_SLIDES", true));
    }

    private static DialogFragment carousel(StartActivity start) {
        // Returns null until the carousel has been added under that tag.
        return (DialogFragment) start.getSupportFragmentManager().findFragmentByTag(CarouselDialog.class.getSimpleName());
    }

    /** The slides the slider holds; its current slide can't be asked for before there is one. */
    private static int slidesShown(StartActivity start) {
        InfiniteViewPager pager = slider(start).findViewById(R.id.daimajia_slider_viewpager);
        // getRealCount gives the number of slides rather than the infinite pager's own count.
        return ((InfinitePagerAdapter) pager.getAdapter()).getRealCount();
    }

    private static SliderLayout slider(StartActivity start) {
        // The slider lives in the carousel dialog's layout, not in the activity's.
        return carousel(start).getDialog().findViewById(R.id.imagesSlider);
    }
}
