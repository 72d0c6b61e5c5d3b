/*
 * Binds one account button. It sets the row height, tints the background with the item's colour,
 * optionally applies a styled look chosen by whether the item is the logout entry, and sets the
 * label. The height is applied by a runnable that keeps re-posting itself until the row has been
 * measured.
 */
package com.garrevio.whitelabel.fragments.account;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.views.StyledButton;

import uk.co.hungrrr.bigmannysburgers.R;

final class AccountButtonVH extends
        RecyclerView.ViewHolder {

    private Resources resources;
    private AppConfig config;

    @BindView(R.id.btnAccount)
    StyledButton btnAccount;

    private int buttonHeight;

    AccountButtonVH(View itemView, int buttonHeight, Resources resources, AppConfig config) {
        super(itemView);
        // ButterKnife.bind runs the matching generated binding class, which assigns btnAccount. It
        // must run before bind touches the button.
        ButterKnife.bind(this, itemView);
        this.buttonHeight = buttonHeight;
        this.resources = resources;
        this.config = config;
    }

    void bind(AccountButtonItem item) {
        heightUpdater.run();

        // A null colour leaves the background unfiltered. SRC_IN paints the given colour only
        // where the drawable is opaque, so the button keeps its shape.
        if (item.getColor() != null) {
            btnAccount.getBackground().setColorFilter(item.getColor().intValue(), PorterDuff.Mode.SRC_IN);
        }

        if (config.isStyledButtonsEnabled()) {
            // The chosen integer resource is passed as the style argument. Logout items use
            // logout_button and all other items use button_defaults.
            int id = resources.getInteger(item.isLogout() ?
                    R.integer.logout_button : R.integer.button_defaults);
            btnAccount.applyBrewdogStyle(id);
        }

        btnAccount.setText(item.getText());
    }

    // Waits until the item has been laid out, then applies the fixed button height
    final Runnable heightUpdater = new Runnable() {
        @Override
        public void run() {
            // A height of 0 means the row has not been laid out yet. Posting the same runnable
            // retries on a later pass of the message loop, repeating until a real height exists.
            if (itemView.getHeight() == 0) {
                itemView.post(heightUpdater);
            }
            else {
                RecyclerView.LayoutParams lp =
                        (RecyclerView.LayoutParams) itemView.getLayoutParams();
                lp.height = buttonHeight;
                itemView.setLayoutParams(lp);
                itemView.requestLayout();
            }
        }
    };
}
