/*
 * Reads the raw card number, CVC and expiry month and year from a Stripe CardInputWidget's card
 * params by key. Each getter returns null when getCardParams or its type data map is null, by
 * catching the NullPointerException.
 */
package com.garrevio.whitelabel.util;

import com.stripe.android.view.CardInputWidget;

public class CardInputHelper {
	public static String getCardNumber(CardInputWidget cardWidget){
		try {
			// Number and CVC are read as strings; the expiry getters read the month and year as
			// Integer.
			return (String) cardWidget.getCardParams().getTypeDataParams().get("number");
		}
		catch(NullPointerException e){
			return null;
		}
	}

	public static String getCardCvc(CardInputWidget cardWidget){
		try {
			return (String) cardWidget.getCardParams().getTypeDataParams().get("cvc");
		}
		catch(NullPointerException e){
			return null;
		}
	}

	public static Integer getExpiryMonth(CardInputWidget cardWidget){
		try {
			return (Integer) cardWidget.getCardParams().getTypeDataParams().get("exp_month");
		}
		catch(NullPointerException e){
			return null;
		}
	}

	public static Integer getExpiryYear(CardInputWidget cardWidget){
		try {
			return (Integer) cardWidget.getCardParams().getTypeDataParams().get("exp_year");
		}
		catch(NullPointerException e){
			return null;
		}
	}
}
