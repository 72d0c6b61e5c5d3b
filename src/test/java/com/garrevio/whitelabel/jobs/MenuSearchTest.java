/*
 * Opens store 1's menu through MenuBrowseTest.openMenu and types a query into the search field.
 * MenuBrowseTest.await also moves the main looper's clock on while it polls. The first test
 * expects a list of matches alone, then tapping a match opens its whole category. The second turns
 * off global search in the stub server before launch, so the same field narrows the category
 * already on screen.
 */
package com.garrevio.whitelabel.jobs;

import static com.garrevio.whitelabel.jobs.MenuBrowseTest.await;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J11: search the menu of store 1: the global search lists the matches and a match opens its
 * category; without global search the field filters the category on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class MenuSearchTest {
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
    public void aQueryListsTheMatchesAndAMatchOpensItsCategory() {
        MainActivity main = MenuBrowseTest.openMenu();
        EditText search = main.findViewById(R.id.etSearch);
        // Clearing focus first makes requestFocus a real focus gain even if the field already held
        // focus.
        search.clearFocus();
        search.requestFocus();
        search.setText("rings");
        await(() -> AppHost.shows(main, "Onion Rings"), 8000);
        // "Fries" being absent shows that the list holds only the matches, not the whole Sides
        // category.
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).toString(), !AppHost.shows(main, "Fries"));

        AppHost.clickText(main, "Onion Rings");
        // Both items showing means the full category of the match is open.
        await(() -> AppHost.shows(main, "Fries") && AppHost.shows(main, "Onion Rings"), 8000);
    }

    /** A business without global search filters the category on screen instead. */
    @Test
    public void withoutGlobalSearchTheFieldFiltersTheCategoryOnScreen() {
        // Set before openMenu launches the app, so the business profile it loads has global search
        // off.
        server.state().setBusinessProfileValue("useGlobalSearch", false);
        MainActivity main = MenuBrowseTest.openMenu();
        AppHost.clickText(main, "Sides");
        await(() -> AppHost.shows(main, "Fries"), 8000);

        ((EditText) main.findViewById(R.id.etSearch)).setText("rings");
        // Filtering hides the non-matching Fries while Onion Rings stays.
        await(() -> !AppHost.shows(main, "Fries"), 8000);
        assertTrue(AppHost.shows(main, "Onion Rings"));
    }
}
