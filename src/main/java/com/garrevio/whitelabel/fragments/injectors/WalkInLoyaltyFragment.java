/*
 * onViewCreated injects the fields, sets the tab's message and fills four views. The logo comes
 * through Picasso from the app style's scaled image paths. The name and id come from
 * UserDetailsCache. The QR bitmap is built by createQrCode from that id. A missing logo URL,
 * member id or failed encoding leaves the matching image empty.
 */
package com.garrevio.whitelabel.fragments.injectors;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * The walk-in loyalty card: the business logo, the member's name and a QR code of the member's id
 * that the store scans to credit loyalty for orders placed in person.
 */
public final class WalkInLoyaltyFragment extends BaseTabFragment {

    /**
     * Requested width and height of the code. The writer can return a larger matrix, so the bitmap
     * takes its size from the matrix, not from this value.
     */
    private static final int CODE_SIZE_PX = 512;
    /** The app style's image id of the logo, as the toolbars use it. */
    private static final int LOGO_IMAGE_ID = 4;

    /**
     * These three are set by the inject call in onViewCreated and are null before it.
     */
    AppStyle appStyle;
    Picasso picasso;
    UserDetailsCache userDetailsCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.walk_in_loyalty_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before the appStyle, picasso and userDetailsCache reads below.
        WhitelabelComponentHolder.getInstance().inject(this);

        showMessage(getTabIndex(), getString(R.string.account_fragment_btn_for_walkin_loyalty));

        ImageView ivLogo = view.findViewById(R.id.ivWalkInLoyaltyLogo);
        TextView tvName = view.findViewById(R.id.tvWalkInLoyaltyName);
        ImageView ivCode = view.findViewById(R.id.ivWalkInLoyaltyCode);
        TextView tvNumber = view.findViewById(R.id.tvWalkInLoyaltyNumber);

        // A null path means no logo is configured, and ivLogo is left as laid out.
        String logoUrl = appStyle.imageScaledPaths.get(LOGO_IMAGE_ID);
        if (logoUrl != null) {
            picasso.load(logoUrl).into(ivLogo);
        }

        tvName.setText(userDetailsCache.getFullName());

        // With a null id the number text is blank and no code is drawn.
        String memberId = userDetailsCache.getId();
        tvNumber.setText(memberId);
        Bitmap code = memberId != null ? createQrCode(memberId) : null;
        if (code != null) {
            ivCode.setImageBitmap(code);
        }
    }

    private static Bitmap createQrCode(String text) {
        try {
            // Throws WriterException when the text cannot be encoded, which makes this method
            // return null.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, CODE_SIZE_PX, CODE_SIZE_PX);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Row-major layout: with width 512, module (x 3, y 2) lands at index 2 × 512 + 3 =
            // 1027.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black and unset ones opaque white, so the code
                    // scans on any background.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
