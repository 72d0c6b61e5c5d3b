/*
 * Walks the gallery tab against a stub server. Both seeded category names must show, and a
 * category opens a grid of its images. Tapping the first image records an intent for the detail
 * activity, and the test builds that activity from the intent itself with Robolectric. It checks
 * the detail's title and caption, pages forward, then recreates the activity to check that the
 * paged caption survives. Two helpers reach views the activity doesn't expose directly: images
 * searches nested fragment managers, and caption asks the pager's adapter for the page in view.
 */
package com.garrevio.whitelabel.jobs;

import static com.garrevio.whitelabel.jobs.MenuBrowseTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.ImageDetailActivity;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.fragments.gallery.GalleryImagesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J30: the gallery tab: the seed's categories, a category's images, and an image's detail paged on to the next,
 * which a rotation keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class GalleryTest {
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
    public void aCategoryShowsItsImagesAndAnImageOpensItsDetail() {
        MainActivity main = MenuBrowseTest.openMenu();
        AppHost.clickText(main, "Gallery");
        // Waiting for both category names means the category list has loaded before one is tapped.
        await(() -> AppHost.shows(main, "Food") && AppHost.shows(main, "Our stores"), 8000);

        AppHost.clickText(main, "Food");
        // The images fragment can sit in a child fragment manager, and the search returns null
        // until it is resumed.
        await(() -> images(main.getSupportFragmentManager()) != null, 8000);
        RecyclerView grid = images(main.getSupportFragmentManager()).requireView().findViewById(R.id.recyclerView);
        // The Food category holds three images. Waiting for a holder at position 0 makes sure that
        // row is laid out before it is clicked.
        await(() -> grid.getAdapter().getItemCount() == 3 && grid.findViewHolderForAdapterPosition(0) != null, 8000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The shadow only records the started intent, so the detail activity has to be built from
        // it on the next lines.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ImageDetailActivity> controller = Robolectric.buildActivity(ImageDetailActivity.class, open).setup();
        Activity detail = controller.get();
        ViewPager pager = detail.findViewById(R.id.container);
        assertEquals("Food", ((TextView) detail.findViewById(R.id.toolbarTitle)).getText().toString());
        assertEquals("The Big Manny", caption(pager));
        // Moving to position 1 changes the caption, and the change is awaited rather than assumed
        // to be immediate.
        pager.setCurrentItem(1);
        await(() -> "Fries, fresh from the fryer".equals(caption(pager)), 5000);

        // the rebuilt pages keep their images
        ViewPager rotated = controller.recreate().get().findViewById(R.id.container);
        // The recreated activity's pager must still be on the second image with its caption.
        await(() -> "Fries, fresh from the fryer".equals(caption(rotated)), 5000);
    }

    /** The category's images screen, once it is shown. */
    private static Fragment images(FragmentManager manager) {
        // Depth-first over the fragments. Only added fragments are searched further, and the first
        // resumed GalleryImagesFragment found is returned.
        for (Fragment f : manager.getFragments()) {
            if (f instanceof GalleryImagesFragment && f.isResumed()) return f;
            Fragment child = f.isAdded() ? images(f.getChildFragmentManager()) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The caption of the page in view. */
    private static String caption(ViewPager pager) {
        // The adapter is asked for the fragment at the current position, and the cast relies on
        // the pager's pages being fragments.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return ((TextView) page.requireView().findViewById(R.id.tvCaption)).getText().toString();
    }
}
