package com.garrevio.whitelabel.jobs;

import static com.garrevio.whitelabel.jobs.MenuBrowseTest.await;
import static com.garrevio.whitelabel.jobs.MenuBrowseTest.basket;
import static com.garrevio.whitelabel.jobs.MenuBrowseTest.clickInRow;
import static com.garrevio.whitelabel.jobs.MenuBrowseTest.dialogTexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

/** J14: a coupon applied to the basket and removed again; the reasons a coupon is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class CouponTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Three brownies (£11.85) in the basket, and the basket tab open. */
    private static View basketOfBrownies(MainActivity main) {
        AppHost.clickText(main, "Desserts");
        await(() -> AppHost.shows(main, "Chocolate Brownie"), 8000);
        // each add waits for the basket tab's badge to show its total (with the £0.10 bag charge) before the next
        TextView badge = main.findViewById(R.id.basketBadge);
        for (String total : List.of("£4.05", "£8.00", "£11.95")) {
            clickInRow(main.getWindow().getDecorView(), "Chocolate Brownie", R.id.btPlus);
            await(() -> total.equals(badge.getText().toString()), 8000);
        }
        AppHost.clickText(main, "Basket");
        View basket = basket(main);
        await(() -> AppHost.texts(basket).contains("£11.85"), 8000);
        return basket;
    }

    private static void apply(View basket, String code) {
        ((EditText) basket.findViewById(R.id.et_voucher)).setText(code);
        basket.findViewById(R.id.tvApplyVoucher).performClick();
    }

    @Test
    public void aCouponIsAppliedThenRemoved() {
        MainActivity main = MenuBrowseTest.openMenu();
        View basket = basketOfBrownies(main);

        apply(basket, "WELCOME3");
        await(() -> AppHost.texts(basket).contains("-£3.00"), 8000);
        assertTrue(AppHost.texts(basket).toString(), AppHost.texts(basket).contains("£3 off your first order"));

        basket.findViewById(R.id.btnRemoveCoupon).performClick();
        await(() -> !AppHost.texts(basket).contains("-£3.00"), 8000);
    }

    /** The server's reason codes for a refused coupon, each shown to the customer as its own alert. */
    @Test
    public void aRefusedCouponShowsTheReasonTheServerGives() {
        MainActivity main = MenuBrowseTest.openMenu();
        View basket = basketOfBrownies(main);

        assertEquals("Voucher not recognised", refusal(basket, "NOPE").get(0));
        assertEquals("Voucher expired", refusal(basket, "SUMMER19").get(0));
        assertEquals(List.of("Minimum spend not met", "This voucher needs a minimum spend of £15.00.", "OK"), refusal(basket, "SAVE10"));
        assertEquals("Code not valid", refusal(basket, "JANE5").get(0));
        assertEquals(View.GONE, basket.findViewById(R.id.couponDeductCostRoot).getVisibility());
    }

    /** The alert that a refused code brings up. */
    private static List<String> refusal(View basket, String code) {
        Dialog last = ShadowDialog.getLatestDialog();
        if (last != null) last.dismiss();
        apply(basket, code);
        // the progress dialog ("Updating basket…") comes first; the alert follows the server's answer
        await(() -> !dialogTexts().isEmpty() && !dialogTexts().get(0).startsWith("Updating basket"), 8000);
        return dialogTexts();
    }
}
