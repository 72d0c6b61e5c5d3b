/*
 * Callback for a surcharge being tapped, receiving the surcharge and a boolean new value.
 */
package com.garrevio.whitelabel.fragments.basket;

import androidx.annotation.NonNull;

import com.garrevio.whitelabel.models.basket.Surcharge;

public interface SurchargeListener
{
	void onSurchargeTapped( @NonNull Surcharge surcharge, boolean newValue );
}
