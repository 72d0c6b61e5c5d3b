/*
 * A button that, when clicked, shares a store-listing link for the running app's package. It sends
 * the link to the Facebook app when it is installed and otherwise offers a chooser, then reports
 * the share to the backend. The click is ignored until setActivityBase has supplied an activity to
 * start the share from.
 */
package com.garrevio.whitelabel.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UCFacebookShare;
import com.garrevio.whitelabel.models.business.BusinessProfile;

/**
 * Shares the app's store listing from the given activity and reports the share to the backend.
 * Does nothing until an activity is set.
 */
public class FacebookShareButton extends AppCompatButton {
    BusinessProfile businessProfile;
    @SuppressWarnings("rawtypes")
    com.facebook.FacebookCallback facebookCallback;
    UCFacebookShare shareUseCase;

    private BaseActivity activity;

    public FacebookShareButton(Context context) {
        super(context);
        init();
    }

    public FacebookShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FacebookShareButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WhitelabelComponentHolder.getInstance().inject(this);
        // Every click goes through share, which uses the activity set later, not the view's
        // context.
        setOnClickListener(view -> share());
    }

    public void setActivityBase(BaseActivity activity) {
        this.activity = activity;
    }

    private void share() {
        if (activity == null) {
            return;
        }
        // Built from the package name, so each build shares the listing for its own app.
        String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        // Aimed at the Facebook app only; without it, startActivity throws and the catch below
        // widens the target.
        intent.setPackage("com.facebook.katana");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No Facebook app: let the user pick where to share.
            intent.setPackage(null);
            // The button's own text serves as the chooser title.
            activity.startActivity(Intent.createChooser(intent, getText()));
        }
        // Reported as soon as the share screen is started, whether or not the user finishes
        // sharing; a failure is only logged and the result is ignored.
        if (shareUseCase != null) {
            shareUseCase.requestRaw(null).subscribe(ignored -> { }, error -> timber.log.Timber.w(error, "facebook share not recorded"));
        }
    }
}
