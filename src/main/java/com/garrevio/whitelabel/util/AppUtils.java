/*
 * Static helpers for the Android screens. A clock in now() prefers TrueTime and falls back to the
 * device clock, and formatDeliveryTime uses it to label times as today, tomorrow or a later date.
 * buildItemDescription turns a basket item's size and chosen option values into one
 * comma-separated styled line, using appendSpanned to add text with its spans. The rest round or
 * format times with the shared formatters, convert dp and sp to pixels, pick a currency code, hide
 * the soft keyboard and check for or open a phone dialer.
 */
package com.garrevio.whitelabel.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.garrevio.whitelabel.fragments.complexitem.ValueDependencies;
import com.garrevio.whitelabel.fragments.menu.DescriptionEntry;
import com.garrevio.whitelabel.models.TimePickerFormat;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.categories.Item;
import com.garrevio.whitelabel.models.categories.ItemOption;
import com.garrevio.whitelabel.models.categories.ItemOptionValue;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.views.DialogFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

public final class AppUtils {
    /**
     * Joda's locale-dependent short time style, not a fixed pattern.
     */
    public static final org.joda.time.format.DateTimeFormatter dateFormatter = org.joda.time.format.DateTimeFormat.shortTime();
    /**
     * Fixed 24-hour pattern, so "09:05" and "21:05" print the same way in every locale;
     * formatTimePicker uses it.
     */
    public static final org.joda.time.format.DateTimeFormatter timeFormatter = org.joda.time.format.DateTimeFormat.forPattern("HH:mm");

    private static final StringBuilder sharedBuilder  = new StringBuilder();

    // Rounds the time up to the next multiple of the given number of minutes;
    // intervals that do not divide an hour leave it unchanged.
    public static org.joda.time.DateTime roundToInterval(org.joda.time.DateTime dateTime, int minutes) {
        // A zero or negative interval, or one such as 7 that does not divide 60 evenly, returns
        // the input as is; this check also keeps zero out of the division below.
        if (minutes < 1 || 60 % minutes != 0) {
            return dateTime;
        }

        // Drops minutes, seconds and millis, keeping the hour start in the same zone.
        org.joda.time.DateTime result = dateTime.hourOfDay().roundFloorCopy();
        // Seconds and millis count, so any part of a minute rounds up. Example with 15: 10:07 is 7
        // min past 10:00, ceil(7/15)=1, giving 10:15; 10:15:30 gives ceil(15.5/15)=2, giving
        // 10:30; exactly 10:15 stays 10:15.
        int roundedMinutes = (int) Math.ceil(new org.joda.time.Duration(result, dateTime).getMillis() / 60000.0 / minutes) * minutes;
        return result.plusMinutes(roundedMinutes);
    }

    /**
     * @param dateOnly return the date only e.g. tomorrow, today, dd/MM, dd MMM
     */
    public static String formatDeliveryTime(Context context, org.joda.time.DateTime deliveryTime, OrderTimeModel model, boolean dateOnly) {

        String todayString = context.getString(R.string.today);
        String tomorrowString = context.getString(R.string.tomorrow);

        org.joda.time.format.DateTimeFormatter dFormatter = org.joda.time.format.DateTimeFormat.forPattern("dd/MM");
        org.joda.time.format.DateTimeFormatter dFormatter2 = org.joda.time.format.DateTimeFormat.forPattern("dd MMM");

        org.joda.time.format.DateTimeFormatter tFormatter = org.joda.time.format.DateTimeFormat.forPattern("HH:mm");
        // Uses the same TrueTime-backed clock as the rest of the app, so "today" does not depend
        // on the device clock once TrueTime is ready.
        org.joda.time.DateTime todayDate = now();
        // Compares calendar days (day-of-year plus year), not instants, so any time on the current
        // day counts as today.
        if (todayDate.getDayOfYear() == deliveryTime.getDayOfYear() && todayDate.getYear() == deliveryTime.getYear()) {
            if (!dateOnly)
                return tFormatter.print(deliveryTime);
            else
                return todayString;
        }
        // Adding one day before reading day and year makes the check roll over correctly at year
        // end, where the next day has day-of-year 1 in the following year.
        if (todayDate.plusDays(1).getDayOfYear() == deliveryTime.getDayOfYear()
                && todayDate.plusDays(1).getYear() == deliveryTime.getYear()) {
            if (!dateOnly)
                return tomorrowString + " " + tFormatter.print(deliveryTime);
            else
                return tomorrowString;
        }
        // Reached only for days after tomorrow or before today; a null model throws
        // NullPointerException here.
        switch (model) {
            case NEXT_WORKING_DAYS:
            case NEXT_WORKING_DAYS_WITHOUT_SELECT:
                // Working-day models show the day and month with the time ("dd/MM HH:mm"), or "dd
                // MMM" when only the date is wanted.
                if (dateOnly) return dFormatter2.print(deliveryTime);
                else
                    return dFormatter.print(deliveryTime) + " " + tFormatter.print(deliveryTime);
            // Other models drop the date entirely when a time is wanted, so a later day prints as
            // its bare "HH:mm".
            default:
                if (dateOnly)
                    return dFormatter2.print(deliveryTime);
                return tFormatter.print(deliveryTime);
        }
    }

	// ---------------------------------------------------------------------------------------------
	// AppUtils - isValidEmail
	//
	// Validate whether a given string is a valid email address by checking it against a RegEx.
	//
	// 'target'     Text to be validated.
	//
	// Returns a boolean indicating whether the provided string is a valid email address.
	// ---------------------------------------------------------------------------------------------
	public static boolean isValidEmail(CharSequence target) {
		return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}
	// ---------------------------------------------------------------------------------------------
	// AppUtils - discard
	//
	// Ignore the result from an expression statement that returns a value.
	// ---------------------------------------------------------------------------------------------
	public static void discard(Void _result) {
		// Do nothing
	}

	/**
	 * Entries are gathered in order: quantity if above 1, size, default ingredients the user
	 * removed, then each chosen option value. The delivery day label, when asked for and present,
	 * goes in front. Removed ingredients are drawn in the given color and struck through.
	 */
	public static SpannableStringBuilder buildItemDescription(Item item, BasketItem basketItem, boolean includeDefaultIngredients, int color, boolean includeDeliveryDay) {

		ArrayList<DescriptionEntry> descriptionList = new ArrayList<>();

		if (basketItem.quantity > 1) {
			descriptionList.add(new DescriptionEntry("Qty " + basketItem.quantity));
		}
		if (basketItem.size != null && basketItem.size.length() > 0) {
			descriptionList.add(new DescriptionEntry(basketItem.size));
		}
		if (item != null) {
			if (item.options != null && item.options.length > 0) {
				// Maps each option id to whether it is shown: options without value dependencies
				// are always shown, others only when ValueDependencies.isSatisfied holds for the
				// current selections.
				SparseBooleanArray visibleOptions = new SparseBooleanArray();
				for (ItemOption o : item.options) {
					if (o.valueDependencies != null && o.valueDependencies.length > 0) {
						boolean show = ValueDependencies.isSatisfied(basketItem.optionValues, o.valueDependencies);
						if (show) {
							visibleOptions.put(o.optionId, true);
						}
						else {
							visibleOptions.put(o.optionId, false);
						}
					}
					else {
						visibleOptions.put(o.optionId, true);
					}
				}

				if (includeDefaultIngredients) {
					for (ItemOption o : item.options) {
						// Every option id was put in visibleOptions above, so this lookup reflects
						// the dependency result.
						boolean invisible = !visibleOptions.get(o.optionId);
						if (o.is_ingredients && !invisible) {
							int[] defaultIds = basketItem.optionValues != null ?
									basketItem.optionValues.get(o.optionId) : null;
							List<Integer> selectedIds = new ArrayList<>();

							if (defaultIds != null) {
								for (int optionValue : defaultIds) {
									selectedIds.add(optionValue);
								}
							}

							// A value with a nonzero defaultQuantity that is no longer among the
							// selected ids was taken out by the user, so it is listed as removed.
							for (ItemOptionValue value : o.valuesArray) {
								if (value.defaultQuantity != 0) {
									if (!selectedIds.contains(value.valueId)) {
										descriptionList.add(new DescriptionEntry(value.name, true));
									}
								}
							}
						}
					}
				}

				// Walks the selections in key order of the SparseIntArray-like map; keys with no
				// matching option on the item are skipped.
				if (basketItem.optionValues != null) {
					int n = basketItem.optionValues.size();
					for (int i = 0; i < n; i++) {
						int key = basketItem.optionValues.keyAt(i);
						ItemOption o = item.findOptionForId(key);
						if (o != null) {
							boolean invisible = !visibleOptions.get(o.optionId);
							// When defaults are included, ingredient options were already
							// described as removals above, so they are skipped here to avoid
							// listing them twice.
							if (!o.is_ingredients || !includeDefaultIngredients) {
								if (!invisible) {
									for (int valueId : basketItem.optionValues.valueAt(i)) {
										// A value id of 0 is skipped; every other selected id must
										// be a key of the option's valuesMap.
										if (valueId != 0) {
											descriptionList.add(new DescriptionEntry(o.valuesMap.get(valueId).name));
										}
									}
								}
							}
						}
					}
				}
			}
		}

		SpannableStringBuilder textBuilder = new SpannableStringBuilder();

		String dayLabel = basketItem.getDeliveryDayLabel();
		// With entries following, the label is joined by " | ", giving "label | Qty 2, Large";
		// with none, the label stands alone.
		if (includeDeliveryDay && dayLabel != null && !dayLabel.isEmpty()) {
			if (descriptionList.isEmpty()) {
				appendSpanned(textBuilder, dayLabel, null, null, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			else {
				appendSpanned(textBuilder, dayLabel + " | ", null, null, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		for (int i = 0; i < descriptionList.size(); i++) {
			if (i != 0) {
				// The comma separator is appended outside appendSpanned, so it never carries a
				// span.
				textBuilder.append(", ");
			}

			DescriptionEntry entry = descriptionList.get(i);

			// Both spans cover exactly the same range of this one entry's text.
			appendSpanned(textBuilder, entry.getText(), entry.isRemoved() ? new ForegroundColorSpan(color) : null, entry
					.isRemoved() ? new StrikethroughSpan() : null, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return textBuilder;
	}

	public static int adjustAlpha(int color, float factor) {
		// Only alpha is scaled; RGB is kept. Example: alpha 255 at factor 0.5 is round(127.5) =
		// 128.
		int alpha = Math.round(Color.alpha(color) * factor);
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		return Color.argb(alpha, red, green, blue);
	}

	public static SpannableStringBuilder appendSpanned(
			SpannableStringBuilder builder,
			CharSequence text,
			Object what,
			Object what2,
			int flags
	) {

		// Start and end are read around the append, so the spans cover only the newly added text
		// and not what was already in the builder.
		int start = builder.length();
		builder.append(text);
		int end = builder.length();
		builder.setSpan(what, start, end, flags);
		builder.setSpan(what2, start, end, flags);

		return builder;
	}

	public static String getPreferredCurrencyCode(Store store, StoreCache mStoreCache) {
		String code = null;
		// A given store wins; otherwise the first cached store is used, and mStoreCache must then
		// be non-null. With neither, the result is null and only a debug line is logged.
		if (store != null) {
			code = store.currencyCode;
		}
		else if (mStoreCache.getStores().size() > 0) {
			code = mStoreCache.getStores().get(0).currencyCode;
		}
		else {
			timber.log.Timber.d("asking for preferred currency code, yet businessProfile has no stores!");
		}

		return code;
	}

	public static int dpToPx(Context context, int dp) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// The cast truncates: 3 dp at density 1.5 is 4.5, giving 4 px.
		int px = (int) (dp * displayMetrics.density);
		return px;
	}

	public static int spToPx(Context context, float sp) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// scaledDensity includes the user's font size setting, so the result grows with it.
		int px = (int) (sp * displayMetrics.scaledDensity);
		return px;
	}

    public static org.joda.time.DateTime now() {
        org.joda.time.DateTime dt;
        try {
            // Any exception from TrueTime, such as before it has synced, falls back to the device
            // clock.
            Date trueTime = com.instacart.library.truetime.TrueTimeRx.now();
            dt = new org.joda.time.DateTime(trueTime);
        } catch (Exception e) {
            dt = org.joda.time.DateTime.now();
        }
        return dt;
    }

    public static void hideKeyboard(Context context, View toHideFrom) {
        // A null context or view makes this a no-op.
        if (context != null && toHideFrom != null) {
            InputMethodManager imm = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(toHideFrom.getWindowToken(), 0);
        }
    }

    public static boolean canDial(Context context, String phoneNumber) {
	    try {
            // A null number throws here and is caught, so it yields false, as does any other
            // exception.
            String uri = "tel:" + phoneNumber.trim();
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
            List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
            // True only when at least one installed activity accepts ACTION_DIAL for the tel: URI;
            // ACTION_DIAL only opens the dialer and places no call.
            if (activities.size() > 0) {
                return true;
            }
        }
        catch (Exception e) {

        }
	    return false;
    }
	// Opens the dialer with the phone number ready for dialling, or shows the number in a dialog
	// when no app can handle it.
	public static void dialPhone(Context context, String phoneNumber) {
	    try {
		    String uri = "tel:" + phoneNumber.trim();
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
		    // Same check as canDial, repeated so the intent is only started when something can
		    // handle it.
		    List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
		    if (activities.size() > 0) {
			    context.startActivity(intent);
		    }
		    else {
			    timber.log.Timber.w("no activities on the user's device can handle the intent: %s", intent.getAction());
			    // The dialog shows the full "tel:" URI, prefix included, so the user can still
			    // read the number.
			    DialogFactory.showSimpleDialog(context, "Call", uri, null, null);
		    }
	    }
	    catch (Exception e) {
		    timber.log.Timber.d(e, "phone call failed: %s", e.getMessage());
		    // Any failure, including a null number, ends in a short toast rather than an
		    // exception.
		    Toast.makeText(context, "Error occurred when trying to call", Toast.LENGTH_SHORT).show();
	    }
	}

    public static boolean isNotNullOrEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public static String formatTimePicker(TimePickerFormat timePickerFormat, org.joda.time.DateTime startTime, org.joda.time.DateTime stopTime) {
        // A missing format or either time gives an empty string, not an exception.
        if (timePickerFormat == null || startTime == null || stopTime == null) {
            return "";
        }

        // RANGE prints both ends, as in "12:00 - 12:30"; every other format prints only the start.
        if (timePickerFormat == TimePickerFormat.RANGE) {
            return AppUtils.timeFormatter.print(startTime) + " - " + AppUtils.timeFormatter.print(stopTime);
        }

        return AppUtils.timeFormatter.print(startTime);
    }
}
