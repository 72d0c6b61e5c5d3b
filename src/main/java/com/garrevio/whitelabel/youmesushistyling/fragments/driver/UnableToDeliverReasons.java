/*
 * A fixed list of reasons a driver can give for an undelivered order. Each reason pairs a key, an
 * English label, a string resource and a flag saying whether a photo is required. toString returns
 * the label, so any view that renders items with toString shows that text.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

public final class UnableToDeliverReasons {
    /**
     * Double-brace initialisation makes an anonymous ArrayList subclass that stays public and
     * mutable. Insertion order is the display order, so a list position maps back to its reason.
     */
    public static final List<UnableToDeliverReasons.UnableToDeliverReason> UNABLE_TO_DELIVER_REASONS = new ArrayList<UnableToDeliverReasons.UnableToDeliverReason>() {
        {
            // Three of the six reasons require a photo: locationUnreachable, problemWithOrder and
            // proofOfAgeNotSatisfied.
            add(new UnableToDeliverReasons.UnableToDeliverReason("locationUnreachable", "Unable to reach location", true, R.string.spinner_unable_to_deliver_text_locationUnreachable));
            add(new UnableToDeliverReasons.UnableToDeliverReason("customerNotAtLocation", "Customer was not at location", false, R.string.spinner_unable_to_deliver_text_customerNotAtLocation));
            add(new UnableToDeliverReasons.UnableToDeliverReason("unableToFindLocation", "Unable to find location", false, R.string.spinner_unable_to_deliver_text_unableToFindLocation));
            add(new UnableToDeliverReasons.UnableToDeliverReason("problemWithOrder", "Problem with order", true, R.string.spinner_unable_to_deliver_text_problemWithOrder));
            add(new UnableToDeliverReasons.UnableToDeliverReason("customerWithoutFunds", "Customer did not have cash payment", false, R.string.spinner_unable_to_deliver_text_customerWithoutFunds));
            add(new UnableToDeliverReasons.UnableToDeliverReason("proofOfAgeNotSatisfied", "Proof of age unsatisfied", true, R.string.spinner_unable_to_deliver_text_proofOfAgeNotSatisfied));

        }
    };

    public static class UnableToDeliverReason {
        /**
         * The key is the machine value; label and textResId are the two display forms.
         */
        public String key;
        public String label;
        public boolean requiresPhoto;
        public int textResId;

        public UnableToDeliverReason(String key, String label, boolean requiresPhoto, int textResId) {
            this.key = key;
            this.label = label;
            this.requiresPhoto = requiresPhoto;
            this.textResId = textResId;
        }

        /**
         * Returning the label rather than the key makes list views show readable text.
         */
        @Override
        public String toString() {
            return label;
        }
    }
}
