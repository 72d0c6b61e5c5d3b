/*
 * Decides whether the locally stored app style can be reused or must be fetched again. It sends
 * the business id and compares the server's `lastUpdated` with the `styleLastUpdated` preference.
 * If they match and `styleLastDatabaseVersion` is 4, the shared `AppStyle` is loaded from SQLite.
 * Otherwise it runs `UCAppStyleGet` synchronously and passes on its result. On success both paths
 * set `StyledActivity.styleLoaded` and `AppState.ready`. The two preference keys are written by
 * `UCAppStyleGet` after its database write, so the two classes must agree on the key names and on
 * the value 4.
 */
package com.garrevio.whitelabel.logic.usecases.appstyle;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.AppState;
import com.garrevio.whitelabel.activities.StyledActivity;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.db.DBHelper;

import dagger.Lazy;

import rx.Single;
import rx.functions.Func1;
import rx.singles.BlockingSingle;

public final class UCAppStyleCheckUpdate extends UseCase<Void, Boolean> {

    WhitelabelApp app;

    AppStyle appStyle;

    DBHelper dbHelper;

    /**
     * Held lazily so `UCAppStyleGet` is only obtained when the stored style turns out to be stale.
     */
    Lazy<UCAppStyleGet> ucGetAppStyleLazy;

	public UCAppStyleCheckUpdate(UseCaseDependencies dependencies) {
		super(dependencies, "checkAppStyleUpdate.json");
		// The four fields stay null until this call fills them, so it must run before `requestRaw`
		// is used.
		WhitelabelComponentHolder.getInstance().inject(this);
	}

	public static final class Request {
		public int businessId;
	}

	public static final class Response extends BaseResponse {
		public Result result;
		public static final class Result extends BaseResult {
			public String lastUpdated;
		}
	}

	@Override
	public Single<Boolean> requestRaw(Void aVoid) {
		final Request r = new Request();
		r.businessId = constants.businessId;
		debugRequest(r);
		return api.appStyleCheckUpdate(runtimeUrl(), r).map(new Func1<Response, Boolean>() {
			@Override
			public Boolean call(Response response) {
				debugResponse(response);

				// A version mismatch yields false and skips the session token update.
				if (weNeedNewerVersion(response))
					return false;

				updateSessionToken(response);

				// A false status leaves both ready flags untouched and yields false.
				if (response.result.status) {
                    final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app);

					// The default is null when nothing has been stored yet, and `equals(null)` is
					// false, so a first run always takes the full fetch.
					final String lastUpdated = sharedPreferences.getString("styleLastUpdated", null);
                    final int lastDatabaseVersion = sharedPreferences.getInt("styleLastDatabaseVersion", 0);
                    // the stored style is current and was written with database version 4: load it locally
                    if (response.result.lastUpdated.equals(lastUpdated) && lastDatabaseVersion == 4) {
                        // The database read here holds what `UCAppStyleGet` last wrote before it
                        // stored these same preference keys.
                        appStyle.setFromDb(dbHelper.getReadableDatabase());
                        StyledActivity.styleLoaded = true;
                        AppState.ready = true;
                        return true;
                    }

					// otherwise fetch the full style and wait for it
					final Boolean result = BlockingSingle.from(ucGetAppStyleLazy.get().requestRaw(null)).value();
                    // `value()` blocks the thread running this map until the full fetch emits. A
                    // true result means `appStyle` was filled from JSON, though its database write
                    // may still be running.
                    if (result) {
                        StyledActivity.styleLoaded = true;
                        AppState.ready = true;
                    }

					return result;
				}

				return false;
			}
		});
	}
}
