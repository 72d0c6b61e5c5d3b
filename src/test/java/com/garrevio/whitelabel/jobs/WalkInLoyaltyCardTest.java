/*
 * Opens the account tab, then the walk-in loyalty card, and checks the member's name and number
 * text. It then decodes the card's image with ZXing's QR reader, which must yield the same number.
 * This proves the code encodes the number rather than merely being present.
 */
package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.hungrrr.bigmannysburgers.R;

/** J37: the walk-in loyalty card from the account tab: the member's name and number, and a QR code of that number. */
@RunWith(RobolectricTestRunner.class)
public class WalkInLoyaltyCardTest {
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
    public void theCardShowsTheMemberAndAQrCodeOfTheirNumber() throws Exception {
        MainActivity main = MemberProfileTest.accountTab();
        AppHost.clickText(main, "Loyalty card");
        // The card's views exist only after the tap is handled, so the test waits for the number
        // view.
        AppHost.runUntil(() -> main.findViewById(R.id.tvWalkInLoyaltyNumber) != null, 5_000);
        assertEquals("Jane Doe", ((TextView) main.findViewById(R.id.tvWalkInLoyaltyName)).getText().toString());
        // the card number is the member's id in the seed
        assertEquals("1001", ((TextView) main.findViewById(R.id.tvWalkInLoyaltyNumber)).getText().toString());

        // Assumes the image holds a BitmapDrawable.
        Bitmap code = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.ivWalkInLoyaltyCode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // One ARGB int per pixel with a row stride of the width; a 200×200 code fills 40,000 ints.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // Pixels become luminance, then HybridBinarizer thresholds them to black and white for the
        // reader.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // decode throws when no QR code is found, which fails the test through the throws clause.
        assertEquals("1001", new QRCodeReader().decode(image).getText());
    }
}
