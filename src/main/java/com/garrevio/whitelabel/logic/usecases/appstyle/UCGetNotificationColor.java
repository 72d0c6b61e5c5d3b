/*
 * Fetches the style colours for the business and extracts one ARGB colour, the one whose
 * `colour_id` equals `NOTIFICATION_COLOR_ID`. It neither touches `AppStyle` nor writes
 * preferences. The `Single` emits that colour or null.
 */
package com.garrevio.whitelabel.logic.usecases.appstyle;

import android.graphics.Color;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import rx.Single;
import rx.functions.Func1;

public final class UCGetNotificationColor extends UseCase<Void, Integer> {

    private static final int NOTIFICATION_COLOR_ID = 2;

	public UCGetNotificationColor(UseCaseDependencies dependencies) {
		super(dependencies, "getAppStyle.json");
		WhitelabelComponentHolder.getInstance().inject(this);
	}

	public static final class Request {
		public int businessId;
		public int staticData;
	}

	public static final class Response extends BaseResponse {
		public Result result;
	}

	public static final class JColour {
		public int colour_id;
		public int alpha;
		public int red;
		public int green;
		public int blue;
	}

	public static final class Result extends BaseResult {
		public JColour[] colours;
	}

	@Override
	public Single<Integer> requestRaw(Void aVoid) {
		final Request r = new Request();
		// Sends the same request shape as `UCAppStyleGet`, with `staticData` also fixed at 1.
		r.businessId = constants.businessId;
		r.staticData = 1;
		debugRequest(r);
		return api.getNotificationColor(runtimeUrl(), r).map(new Func1<Response, Integer>() {
			@Override
			public Integer call(final Response response) {
				debugResponse(response);

				// A version mismatch emits null and skips the session token update.
				if (weNeedNewerVersion(response))
					return null;

				updateSessionToken(response);

				if (response.result.status) {
                    // A missing colours array is treated the same as having no match.
                    if (response.result.colours != null) {
					    for (final JColour colour : response.result.colours) {
					        // The first matching entry wins. For example, alpha 255, red 16, green
					        // 32 and blue 48 give `Color.argb` 0xFF102030.
					        if (colour.colour_id == NOTIFICATION_COLOR_ID)
						        return Color.argb(colour.alpha, colour.red, colour.green, colour.blue);
                        }
                    }
				}

				// Reached when status is false, the array is null, or no entry has the id.
				return null;
			}
		});
	}
}
