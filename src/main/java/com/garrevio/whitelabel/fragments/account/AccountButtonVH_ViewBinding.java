/*
 * Assigns and clears the holder's button field for ButterKnife. The constructor finds the button
 * by id and casts it. unbind nulls the field and throws if it is called a second time.
 */
package com.garrevio.whitelabel.fragments.account;

import android.view.View;

import butterknife.Unbinder;

import com.garrevio.whitelabel.views.StyledButton;

import uk.co.hungrrr.bigmannysburgers.R;

public final class AccountButtonVH_ViewBinding implements Unbinder {
    private AccountButtonVH transformer;

    public AccountButtonVH_ViewBinding(AccountButtonVH transformer, View view) {
        this.transformer = transformer;
        // Fails with an exception naming the field if the id is absent or the view is not a
        // StyledButton.
        transformer.btnAccount = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.btnAccount, "field 'btnAccount'", StyledButton.class);
    }

    public void unbind() {
        AccountButtonVH transformer = this.transformer;
        // The cleared target reference is what marks the bindings as already released.
        if (transformer != null) {
            this.transformer = null;
            transformer.btnAccount = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
