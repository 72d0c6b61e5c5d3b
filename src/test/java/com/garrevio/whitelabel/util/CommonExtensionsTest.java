/*
 * Checks two Kotlin top-level helpers through their generated CommonExtensionsKt class. The plain
 * Application config keeps the app's own startup out of these tests.
 */
package com.garrevio.whitelabel.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonExtensionsTest {
    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpToPxScalesByTheScreenDensity() {
        Context context = RuntimeEnvironment.getApplication();
        // At xxhdpi the density is 3, so 8 dp × 3 = 24 px.
        assertEquals(24f, CommonExtensionsKt.dpToPx(8, context), 0f);
    }

    @Test
    public void roundToKeepsTheGivenDecimals() {
        // 3.14159 is kept to two decimals as 3.14.
        assertEquals(3.14, CommonExtensionsKt.roundTo(3.14159, 2), 0.0);
        // 1.5 with no decimals becomes 2.0, so a half rounds up.
        assertEquals(2.0, CommonExtensionsKt.roundTo(1.5, 0), 0.0);
    }
}
