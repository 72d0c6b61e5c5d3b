/*
 * Downloads the complete app style for the business and applies it to the shared `AppStyle` in
 * memory. The style covers colours, images, texts, settings, image paths and a `lastUpdated`
 * stamp. It then persists the style in the background to SQLite on a single-thread executor. Only
 * after that write succeeds does it record `styleLastUpdated` and `styleLastDatabaseVersion` 4 in
 * default preferences. `UCAppStyleCheckUpdate` reads those keys to decide whether a later launch
 * can load from the database. The `Single` emits true as soon as the in-memory style is set,
 * before persistence finishes.
 */
package com.garrevio.whitelabel.logic.usecases.appstyle;

import android.preference.PreferenceManager;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.db.DBHelper;

import timber.log.Timber;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Single;
import rx.functions.Func1;

public final class UCAppStyleGet extends UseCase<Void, Boolean> {

    WhitelabelApp app;

    AppStyle appStyle;

    DBHelper dbHelper;

	/**
	 * A single thread runs submitted writes one at a time in submission order, so two successful
	 * fetches never write concurrently. Each instance creates its own thread.
	 */
	final ExecutorService databaseThreadService;

	public UCAppStyleGet(UseCaseDependencies dependencies) {
		super(dependencies, "getAppStyle.json");
		databaseThreadService = Executors.newSingleThreadExecutor();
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

	public static final class JImage {
		public int image_id;
		public int mdpi_1x_available;
		public int hdpi_1_5x_available;
		public int xhdpi_2x_available;
		public int xxhdpi_3x_available;
		public String filename;
	}

	public static final class JText {
		public int text_id;
		public String title;
		public String contentHTMLString;
	}

	public static final class JSetting {
		public int setting_id;
		public boolean bool_value;
		public double double_value;
		public String string_value;
		public int integer_value;
	}

	public static final class JImagePath {
		public String path;
		public double scale;
	}

	/**
	 * Shape of the server payload, consumed by `appStyle.setFromJson` together with the constants.
	 */
	public static final class Result extends BaseResult {
		public JColour[] colours;
		public JImage[] images;
		public JText[] texts;
		public JSetting[] settings;
		public JImagePath[] imagePaths;
		public String lastUpdated;
	}

	@Override
	public Single<Boolean> requestRaw(Void aVoid) {
		final Request r = new Request();
		r.businessId = constants.businessId;
		// Always sent as 1 by this use case.
		r.staticData = 1;
		debugRequest(r);
		return api.getAppStyle(runtimeUrl(), r).map(new Func1<Response, Boolean>() {
			@Override
			public Boolean call(final Response response) {
				debugResponse(response);

				// A version mismatch yields false without updating the session token or the style.
				if (weNeedNewerVersion(response))
					return false;

				updateSessionToken(response);

				if (response.result.status) {
					appStyle.setFromJson(response.result, constants);

					// persist the style in the background and remember its version
					databaseThreadService.submit(() -> {
						try {
							// Preferences are written only after `writeToDb` returns normally, so
							// a failed write never records the new `lastUpdated`.
							appStyle.writeToDb(dbHelper.getWritableDatabase());
							PreferenceManager.getDefaultSharedPreferences(app).edit()
									.putString("styleLastUpdated", response.result.lastUpdated)
									.putInt("styleLastDatabaseVersion", 4)
									.apply();
						} catch (Exception e) {
							// The exception is logged and swallowed. The true already returned to
							// the caller is not affected.
							Timber.e(e, "writing to sqlite database failed!");
						}
					});
					return true;
				}

				return false;
			}
		});
	}
}
