package com.garrevio.whitelabel.fragments.autocompleteplaces;

import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

/**
 * One place prediction: the primary text (bold on the matched part) in the style colour, and the
 * secondary text under it.
 */
public class AutocompletePlaceVH extends RecyclerView.ViewHolder {

    TextView tvTextPrimary;
    TextView tvTextSecondary;

    public AutocompletePlaceVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(AutocompletePrediction prediction, int style) {
        tvTextPrimary.setText(prediction.getPrimaryText(new StyleSpan(Typeface.BOLD)));
        tvTextPrimary.setTextColor(style);

        CharSequence secondary = prediction.getSecondaryText(null);
        tvTextSecondary.setText(secondary);
        tvTextSecondary.setVisibility(secondary.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
