// Stand-in backend for the app (stubs/server): a small replacement of the ordering backend used for
// local runs and tests, not the real one. This file holds the session and member endpoints.
package com.garrevio.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

/** Sessions, log in and out, password reset, profile, account summary, verification codes. */
final class AccountApi {
    private AccountApi() {
    }

    /**
     * Maps each request name the app sends to its handler. Several names differ from the method
     * names, for example registerGCMRegisterId goes to registerPushId and triggerForgetMemberEmail
     * goes to triggerForget.
     */
    static void register(Map<String, StubServer.Endpoint> r) {
        r.put("getNonce", AccountApi::getNonce);
        r.put("restoreSession", AccountApi::restoreSession);
        r.put("login", AccountApi::login);
        r.put("logout", AccountApi::logout);
        r.put("sendPasswordResetCode", AccountApi::sendPasswordResetCode);
        r.put("passwordReset", AccountApi::passwordReset);
        r.put("updateProfile", AccountApi::updateProfile);
        r.put("getMemberAccountSummary", AccountApi::memberSummary);
        r.put("registerGCMRegisterId", AccountApi::registerPushId);
        r.put("triggerForgetMemberEmail", AccountApi::triggerForget);
        r.put("submitForgetMemberCode", AccountApi::submitForget);
        r.put("requestVerificationCode", AccountApi::requestVerificationCode);
        r.put("checkMobileVerificationCode", AccountApi::checkVerificationCode);
        r.put("comingSoonSubmission", AccountApi::comingSoon);
        r.put("facebookShare", AccountApi::facebookShare);
    }

    /**
     * Needs no login. Any endpoint that calls st.nonceOk fails with INVALID_NONCE unless State
     * accepts the nonce the request carries.
     */
    static JsonObject getNonce(State st, State.Session s, JsonObject req) {
        JsonObject r = Js.ok();
        r.addProperty("nonce", st.newNonce());
        return r;
    }

    /**
     * Answers the session that the token names (a fresh one for "" or an unknown token), logging
     * the member in again when credentials come with it, with its basket, store and member.
     */
    static JsonObject restoreSession(State st, State.Session s, JsonObject req) {
        // The nonce is checked before anything else, so a rejected request leaves the session as
        // it was.
        if (!st.nonceOk(req)) return Js.fail("INVALID_NONCE");
        // Either field marks a log-in attempt. A failed attempt clears the session's member before
        // failing, so it does not stay logged in as an earlier member.
        if (Js.text(req, "username") != null || Js.text(req, "fbAccessToken") != null) {
            JsonObject m = checkCredentials(st, req);
            if (m == null) {
                s.memberId = null;
                return Js.fail("Login credentials invalid");
            }
            logIn(st, s, m);
        }
        // the delivery address the app last used places the session there again
        Integer addressId = Js.intOrNull(req, "deliveryAddressId");
        JsonObject member = st.member(s);
        // An address is looked up only when the session has no location yet. The id must match one
        // of the logged-in member's addresses; if several match, the last one sets the location,
        // and if none match the location stays unset.
        if (addressId != null && member != null && s.location == null) {
            for (JsonObject a : Js.objects(member, "addresses")) {
                if (Js.num(a, "id", -1) == addressId) s.location = st.placePostcode(Js.str(a, "postcode"));
            }
        }
        JsonObject r = Js.ok();
        // The basket is always returned. The store profile is added only when st.store finds the
        // session's store.
        r.add("basket", BasketApi.basketJson(st, s));
        JsonObject store = st.store(s.storeId);
        if (store != null) r.add("storeProfile", StoreApi.storeProfile(st, store));
        // The member is read again because the log-in above may have just set it.
        JsonObject m = st.member(s);
        if (m != null) {
            r.add("member", memberJson(st, m));
            r.add("driverAppSettings", driverSettings(st, m));
        }
        return r;
    }

    static JsonObject login(State st, State.Session s, JsonObject req) {
        if (!st.nonceOk(req)) return Js.fail("INVALID_NONCE");
        JsonObject m = checkCredentials(st, req);
        if (m == null) {
            // A token sent without a username gets the Facebook message. A request with a username
            // is judged on e-mail and password, even if it also carries a token.
            return Js.fail(Js.text(req, "fbAccessToken") != null && Js.text(req, "username") == null
                    ? "Facebook login failed" : "Login credentials invalid");
        }
        logIn(st, s, m);
        // The push id is stored on both the session and the member, so logout can remove it from
        // the member again.
        if (Js.text(req, "registerId") != null) {
            s.registerId = Js.text(req, "registerId");
            m.addProperty("registerId", s.registerId);
        }
        JsonObject r = Js.ok();
        r.add("member", memberJson(st, m));
        r.add("driverAppSettings", driverSettings(st, m));
        return r;
    }

    /** The member that the e-mail and password (or the Facebook token) name, or null. */
    private static JsonObject checkCredentials(State st, JsonObject req) {
        String fb = Js.text(req, "fbAccessToken");
        String username = Js.text(req, "username");
        // The token path applies only when no username is sent. It returns the first member whose
        // stored fbAccessToken equals the token.
        if (username == null && fb != null) {
            for (JsonObject m : st.members) {
                if (fb.equals(Js.str(m, "fbAccessToken"))) return m;
            }
            return null;
        }
        JsonObject m = st.memberByEmail(username);
        String password = Js.str(req, "password");
        // The result is null when no member has the e-mail, when the password is absent, or when
        // it differs from the stored one.
        return m != null && password != null && password.equals(Js.str(m, "password")) ? m : null;
    }

    static void logIn(State st, State.Session s, JsonObject m) {
        // This sets only the session's member and, if the basket has none, its billing details.
        // Callers do their own nonce check before calling it.
        s.memberId = Js.str(m, "id");
        // the basket takes the member's details unless the user already typed some
        if (s.basket.billingDetails == null) s.basket.billingDetails = billingDetails(m);
    }

    static JsonObject logout(State st, State.Session s, JsonObject req) {
        // No nonce is checked here. The stored push id is removed whenever the request carries any
        // registerId, without comparing it to the stored one. Only billing details and loyalty
        // points are reset; the rest of the basket stays.
        if (s.memberId == null) return Js.fail("NOT_LOGGED_IN");
        JsonObject m = st.member(s);
        if (m != null && Js.text(req, "registerId") != null) m.remove("registerId");
        s.memberId = null;
        s.basket.billingDetails = null;
        s.basket.loyaltyPoints = 0;
        return Js.ok();
    }

    static JsonObject sendPasswordResetCode(State st, State.Session s, JsonObject req) {
        if (!st.nonceOk(req)) return Js.fail("INVALID_NONCE");
        JsonObject m = st.memberByEmail(Js.text(req, "username"));
        // An unknown e-mail fails with INVALIDEMAIL, and no code is sent.
        if (m == null) return Js.fail("INVALIDEMAIL");
        // The value from st.sendCode becomes the member's resetCode, replacing any earlier one;
        // passwordReset matches against it.
        m.addProperty("resetCode", st.sendCode(Js.str(m, "email")));
        return Js.ok();
    }

    static JsonObject passwordReset(State st, State.Session s, JsonObject req) {
        if (!st.nonceOk(req)) return Js.fail("INVALID_NONCE");
        String code = Js.text(req, "resetCode");
        JsonObject member = null;
        // The last member whose resetCode equals the code is chosen. A null code matches no
        // member.
        for (JsonObject m : st.members) {
            if (code != null && code.equals(Js.str(m, "resetCode"))) member = m;
        }
        if (member == null) return Js.fail("INVALIDRESETCODE");
        String password = Js.str(req, "newPassword");
        String problem = State.passwordProblem(password);
        if (problem != null) return Js.fail("INVALIDPASSWORD", problem);
        member.addProperty("password", password);
        // The code is removed so it works only once, and the session is then logged in as that
        // member.
        member.remove("resetCode");
        logIn(st, s, member);
        JsonObject r = Js.ok();
        r.add("member", memberJson(st, member));
        return r;
    }

    static JsonObject updateProfile(State st, State.Session s, JsonObject req) {
        if (!st.nonceOk(req)) return Js.fail("INVALID_NONCE");
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN", "Please log in first.");
        String password = Js.str(req, "password");
        // An absent or empty password keeps the current one. The password and invite checks all
        // run before any field is written, so a rejected request changes nothing.
        if (password != null && !password.isEmpty()) {
            String problem = State.passwordProblem(password);
            if (problem != null) return Js.fail("INVALIDPASSWORD", problem);
        }
        String invite = Js.text(req, "inviteCode");
        JsonObject inviter = invite == null ? null : memberByReferCode(st, invite);
        // The invite code must name a different member; memberByReferCode matches it ignoring
        // case.
        if (invite != null && (inviter == null || inviter == m)) return Js.fail("INVALID_INVITE_CODE", "That invite code is not known.");
        // Only keys present in the request are copied. marketingOptIn, in contrast, is overwritten
        // on every call from marketing_opt_in.
        for (String key : new String[]{"firstName", "lastName", "addressLine1", "addressLine2", "town", "postcode", "country", "telephone", "dob"}) {
            if (Js.has(req, key)) m.addProperty(key, Js.str(req, key));
        }
        m.addProperty("marketingOptIn", Js.bool(req, "marketing_opt_in"));
        // This runs after the copy, so clearDob wins over a dob sent in the same request.
        if (Js.bool(req, "clearDob")) m.remove("dob");
        if (password != null && !password.isEmpty()) m.addProperty("password", password);
        // Billing details are rebuilt from the updated member, replacing any the user typed into
        // the basket.
        s.basket.billingDetails = billingDetails(m);
        JsonObject r = Js.ok();
        r.addProperty("message", "user updated");
        if (invite != null) r.addProperty("inviteVerificationStatus", startInvite(st, m, invite));
        return r;
    }

    /** Records an invite code on a member and texts the verification code; "SENT" or "FAILED". */
    static String startInvite(State st, JsonObject m, String invite) {
        // The pending code is recorded even when the result is FAILED. A member with no telephone
        // can add one later and call requestVerificationCode.
        m.addProperty("pendingInviteCode", invite);
        String phone = Js.text(m, "telephone");
        if (phone == null) return "FAILED";
        st.sendCode(phone);
        m.addProperty("mobileNotValidated", "code_sent");
        return "SENT";
    }

    /**
     * Returns the first member whose referFriendCode equals the code, ignoring case. The code must
     * not be null; updateProfile passes only a non-null one.
     */
    static JsonObject memberByReferCode(State st, String code) {
        for (JsonObject m : st.members) {
            if (code.equalsIgnoreCase(Js.str(m, "referFriendCode"))) return m;
        }
        return null;
    }

    static JsonObject memberSummary(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        // A guest still gets counts, but with a fail status and all member fields set to zero.
        JsonObject r = m == null ? Js.fail("NOT_LOGGED_IN") : Js.ok();
        int offers = 0;
        for (JsonObject c : Js.objects(st.seed, "coupons")) {
            // A coupon with an expires date still counts on that day and expires only once today,
            // by State.clock, is after it. The date must parse as an ISO yyyy-MM-dd date.
            boolean expired = Js.has(c, "expires") && java.time.LocalDate.now(State.clock).isAfter(java.time.LocalDate.parse(Js.str(c, "expires")));
            // New-customer coupons drop out only for a logged-in member who has placed an order; a
            // guest still counts them.
            boolean newOnly = Js.bool(c, "newCustomersOnly") && m != null && Js.num(m, "ordersPlaced", 0) > 0;
            if (!expired && !newOnly) offers++;
        }
        int points = m == null ? 0 : Js.num(m, "loyaltyPoints", 0);
        r.addProperty("offers", offers);
        r.addProperty("specialOffers", Js.arr(st.seed, "multibuyDiscounts").size());
        r.addProperty("orderPoints", m == null ? 0 : Js.num(m, "loyaltyOrders", 0));
        r.addProperty("loyaltyPoints", points);
        // The value is points times pointsToCurrencyRatio, passed to Js.round2. For example, 250
        // points at a ratio of 0.02 give 5.0.
        r.addProperty("pointsValue", Js.round2(points * Js.dbl(st.loyalty(), "pointsToCurrencyRatio", 0)));
        r.addProperty("stripeSources", m == null ? 0 : Js.arr(m, "cards").size());
        r.addProperty("placedOrders", m == null ? 0 : Js.num(m, "ordersPlaced", 0));
        r.addProperty("referFriendBalance", m == null ? 0.0 : Js.dbl(m, "referFriendBalance", 0));
        return r;
    }

    static JsonObject registerPushId(State st, State.Session s, JsonObject req) {
        // Needs neither a nonce nor a login. The id is always stored on the session, and on the
        // member only when one is logged in.
        String id = Js.text(req, "registerId");
        if (id == null) return Js.fail("MISSING_REGISTER_ID");
        s.registerId = id;
        JsonObject m = st.member(s);
        if (m != null) m.addProperty("registerId", id);
        return Js.ok();
    }

    static JsonObject triggerForget(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        // The code goes to the member's e-mail. submitForget then compares the code it receives
        // against the st.outbox entry for that address.
        st.sendCode(Js.str(m, "email"));
        JsonObject r = Js.ok();
        r.addProperty("message", "A code was sent to " + Js.str(m, "email"));
        return r;
    }

    static JsonObject submitForget(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        String code = Js.text(req, "code");
        // st.outbox is read under the lower-cased e-mail, so the check does not depend on how the
        // stored e-mail is capitalised.
        if (code == null || !code.equals(st.outbox.get(Js.str(m, "email").toLowerCase(java.util.Locale.ROOT)))) {
            return Js.fail("INVALID_CODE");
        }
        // After the member is removed, every session in st.sessions logged in as them is detached
        // and its billing details cleared. Otherwise no session keeps a member id that no longer
        // resolves.
        st.members.remove(m);
        for (State.Session other : st.sessions.values()) {
            if (Js.str(m, "id").equals(other.memberId)) {
                other.memberId = null;
                other.basket.billingDetails = null;
            }
        }
        JsonObject r = Js.ok();
        r.addProperty("iterableUserId", Js.str(m, "id"));
        r.addProperty("message", "Your account has been deleted.");
        return r;
    }

    static JsonObject requestVerificationCode(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        String phone = Js.text(m, "telephone");
        if (phone == null) return Js.fail("NO_MOBILE_NUMBER");
        // While an invite is pending, a number that another member already used to claim an invite
        // reward is refused.
        if (Js.has(m, "pendingInviteCode")) {
            for (JsonObject other : st.members) {
                if (other != m && phone.equals(Js.str(other, "telephone")) && Js.bool(other, "invitedMember")) {
                    return Js.fail("MOBILE_USED_WITH_INVITE");
                }
            }
        }
        st.sendCode(phone);
        m.addProperty("mobileNotValidated", "code_sent");
        JsonObject r = Js.ok();
        // The status is SENT whether or not an invite is pending.
        r.addProperty("inviteVerificationStatus", "SENT");
        return r;
    }

    static JsonObject checkVerificationCode(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        String phone = Js.text(m, "telephone");
        String code = Js.text(req, "verificationCode");
        // The code must equal st.lastCodeSentTo for the member's phone. A wrong code, a missing
        // code and a member with no phone all give the same failure.
        if (phone == null || code == null || !code.equals(st.lastCodeSentTo(phone))) {
            JsonObject r = Js.fail("INVALID_MOBILE_VERIFICATION_CODE");
            r.addProperty("verificationMessage", "That code is not right. Please try again.");
            return r;
        }
        m.remove("mobileNotValidated");
        m.addProperty("mobileValidated", true);
        String message = "Your mobile number is verified.";
        // The reward is paid once: pendingInviteCode is removed and invitedMember is set, and
        // requestVerificationCode uses that flag to refuse the number to others. For example, a
        // balance of 1.5 plus a reward of 5 gives 6.5.
        if (Js.has(m, "pendingInviteCode")) {
            double reward = Js.dbl(Js.obj(st.business, "profile"), "referFriendNewCustomerReward", 0);
            m.addProperty("referFriendBalance", Js.round2(Js.dbl(m, "referFriendBalance", 0) + reward));
            m.addProperty("invitedMember", true);
            m.remove("pendingInviteCode");
            message = "Your mobile number is verified and your invite reward is ready to use.";
        }
        JsonObject r = Js.ok();
        r.addProperty("verificationMessage", message);
        r.addProperty("referFriendBalance", Js.dbl(m, "referFriendBalance", 0));
        return r;
    }

    static JsonObject comingSoon(State st, State.Session s, JsonObject req) {
        String email = Js.text(req, "email");
        if (!State.validEmail(email)) {
            JsonObject r = Js.fail("INVALIDEMAIL");
            JsonObject errors = new JsonObject();
            errors.addProperty("email", "Please enter a valid e-mail address.");
            r.add("errors", errors);
            return r;
        }
        // Earlier sign-ups with the same e-mail, ignoring case, are removed through the iterator
        // first, so each address appears once, with its newest postcode.
        for (Iterator<JsonObject> it = st.comingSoon.iterator(); it.hasNext(); ) {
            if (email.equalsIgnoreCase(Js.str(it.next(), "email"))) it.remove();
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("email", email);
        entry.addProperty("postcode", Js.str(req, "postcode"));
        st.comingSoon.add(entry);
        JsonObject r = Js.ok();
        r.addProperty("message", "Thanks! We will let you know when we open near " + Js.str(req, "postcode") + ".");
        return r;
    }

    static JsonObject facebookShare(State st, State.Session s, JsonObject req) {
        // Only counts shares; the request is not read.
        st.facebookShares++;
        return Js.ok();
    }

    // ---- member JSON (JMember) ----

    static JsonObject billingDetails(JsonObject m) {
        // Every key is always present, and a missing field becomes an empty string rather than
        // null.
        JsonObject b = new JsonObject();
        for (String key : new String[]{"firstName", "lastName", "email", "telephone", "addressLine1", "addressLine2", "town", "postcode", "country"}) {
            b.addProperty(key, Js.str(m, key) == null ? "" : Js.str(m, key));
        }
        return b;
    }

    /** The member as the app's JMember reads it (no password, codes or other private fields). */
    static JsonObject memberJson(State st, JsonObject m) {
        JsonObject j = new JsonObject();
        Js.copy(m, j, "id", "email", "type", "firstName", "lastName", "telephone", "dob", "referFriendCode",
                "canRequestUnassignedOrders", "canRefundItems", "automaticEnRouteDetection", "canCreateManualPayments",
                "endDriverShiftRestrictions", "mobileNotValidated", "customData");
        j.addProperty("marketingOptIn", Js.bool(m, "marketingOptIn"));
        j.addProperty("deliveryAddressCount", Js.arr(m, "addresses").size());
        // These two counts go out as strings, while loyaltyPoints goes out as a number.
        j.addProperty("loyaltyOrders", String.valueOf(Js.num(m, "loyaltyOrders", 0)));
        j.addProperty("phoneOrders", String.valueOf(Js.num(m, "phoneOrders", 0)));
        j.addProperty("loyaltyPoints", Js.num(m, "loyaltyPoints", 0));
        j.addProperty("referFriendBalance", Js.dbl(m, "referFriendBalance", 0));
        // This stays true from startInvite until checkVerificationCode succeeds.
        j.addProperty("inviteNotValidated", Js.has(m, "pendingInviteCode"));
        j.add("billingDetails", billingDetails(m));
        return j;
    }

    /** Driver app settings go to drivers only. */
    static JsonArray driverSettings(State st, JsonObject m) {
        // Non-drivers get an empty array, not null. Drivers get a deep copy, so changes to the
        // response never reach the seed.
        return "driver".equals(Js.str(m, "type")) ? Js.arr(st.seed, "driverAppSettings").deepCopy() : new JsonArray();
    }
}
