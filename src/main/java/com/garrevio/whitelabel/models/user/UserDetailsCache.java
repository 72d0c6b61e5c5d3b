/*
 * Holds the signed-in user's credentials, profile, driver permissions and location in memory, and
 * mirrors a subset into SharedPreferences. The constructor reloads email, password, Facebook
 * token, last searched postcode, member type, the previously-ordered flag and the numeric user id.
 * Server payloads then fill the rest through setUserInfo, setBillingDetailsFromJSON and
 * setFromProfileUpdate. Login state is derived from email plus either password or Facebook token.
 * Changes reach listeners through serialized publish subjects observed on the Android main thread,
 * and clear() wipes the session, logs out of Facebook and overwrites the stored credentials.
 */
package com.garrevio.whitelabel.models.user;

import android.content.SharedPreferences;

import com.facebook.login.LoginManager;
import com.garrevio.whitelabel.logic.usecases.JMember;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public final class UserDetailsCache {

    /**
     * Keys used by the constructor, the setters and persistUserCredentials to read and write
     * SharedPreferences; renaming one makes the value stored under the old key unreachable.
     */
    private static final String PREF_EMAIL = "email";
    private static final String PREF_PW = "pw";
    private static final String PREF_FB_TOKEN = "fbtoken";
    private static final String PREF_LAST_SEARCHED_POSTCODE = "lastSearchedPostCode";
    private static final String PREF_MEMBER_TYPE = "membertype";
    private static final String PREVIOUSLY_ORDERED = "previouslyOrdered";
    public static final String PREF_USER_MAGENTO_ID = "userMagentoId";

    public static final String PREF_INSTANCE_UUID = "userUUID";

    /**
     * Compared against type, which is loaded from prefs or set by setUserInfo; isDriverLoggedIn
     * needs an exact match with TYPE_DRIVER.
     */
    public static final String TYPE_CUSTOMER = "customer";
    public static final String TYPE_DRIVER = "driver";
    public static final String PREF_USER_ACCEPTED_TERMS_AND_CON = "hasUserAcceptedTermsAndConditions";

    /**
     * Name, address and phone fields start as empty strings, so hasUserDetails and getFullName
     * treat them as unset; email, password, fbAccessToken, type and lastSearchedPostCode are
     * overwritten in the constructor, and the remaining fields stay null until a payload sets
     * them.
     */
    private String id, uuid, type, phoneOrders, loyaltyOrders, email, password, fbAccessToken, firstName = "",
            lastName = "", addressLine1 = "", addressLine2 = "", town = "", postcode = "",
            country = "", telephone = "", dob, fcmToken, lastSearchedPostCode;
    private int deliveryAddressCount, magentoUserId;
    /**
     * Boxed so that null can mean no address is selected; only setDeliveryAddressId assigns it,
     * and clear() leaves it as is.
     */
    private Integer deliveryAddressId;

    private double referFriendBalance;
    private String referFriendCode;

    /**
     * noSavedPostcode starts true and is recomputed by refreshNoSavedPostcode each time postcode
     * is replaced.
     */
    private boolean marketingOptIn, noSavedPostcode = true, inviteNotValidated;
    private MobileNotValidated mobileNotValidated;
    private boolean previouslyOrdered;

    private final SharedPreferences prefs;

    /**
     * Each PublishSubject is wrapped in a SerializedSubject so that onNext calls from different
     * threads do not overlap; publish subjects replay nothing, so a subscriber only sees events
     * emitted after it subscribes.
     */
    private final Subject<Boolean, Boolean> loggedInSubject = new SerializedSubject<>(PublishSubject.create());
    private final Subject<Boolean, Boolean> userDetailsSubject = new SerializedSubject<>(PublishSubject.create());
    private final Subject<Integer, Integer> inviteVerificationStatusSubject = new SerializedSubject<>(PublishSubject.create());
    private final Subject<Integer, Integer> mobileVerificationRequestSubject = new SerializedSubject<>(PublishSubject.create());

    /**
     * Codes emitted by onInviteVerificationStatus; the FROM_REGISTRATION variants are chosen when
     * its fromRegistration argument is true.
     */
    public static final int INVITE_VERIFICATION_STATUS_SENT = 1;
    public static final int INVITE_VERIFICATION_STATUS_SENT_FROM_REGISTRATION = 2;
    public static final int INVITE_VERIFICATION_STATUS_FAILED = 3;
    public static final int INVITE_VERIFICATION_STATUS_FAILED_FROM_REGISTRATION = 4;

    public static final int MOBILE_VERIFICATION_REQUESTED = 1;

    public void setDeliveryAddressId(Integer deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    public Integer getDeliveryAddressId() {
        return deliveryAddressId;
    }

    /**
     * Nullable Boolean set by setClearDob or setFromProfileUpdate and reset to null by clear().
     */
    private Boolean clearDob;

    private boolean notificationTriggeredStartUp;

    /**
     * Volatile public fields that other code writes directly; hasUserLocation reads them without
     * the lock, and clearLocationInfo nulls them.
     */
    public volatile String postcodeForSearching;
    public volatile Double longitude, latitude;

    public boolean noSavedPostcode() {
        return noSavedPostcode;
    }

    public double getReferFriendBalance() {
        return referFriendBalance;
    }

    public String getReferFriendCode() {
        return referFriendCode;
    }

    public void setReferFriendCode(String referFriendCode) {
        this.referFriendCode = referFriendCode;
    }

    /**
     * Missing keys fall back to empty strings, false, or -1 for the numeric user id. The UUID is
     * not read here, so getUUIDString returns null until setUUID is called. The
     * startup-notification flag is reset to false on every construction.
     */
    public UserDetailsCache(final SharedPreferences prefs) {
        super();

        this.prefs = prefs;
        this.password = prefs.getString(PREF_PW, "");
        this.email = prefs.getString(PREF_EMAIL, "");
        this.fbAccessToken = prefs.getString(PREF_FB_TOKEN, "");
        this.lastSearchedPostCode = prefs.getString(PREF_LAST_SEARCHED_POSTCODE, "");
        this.type = prefs.getString(PREF_MEMBER_TYPE, "");
        this.previouslyOrdered = prefs.getBoolean(PREVIOUSLY_ORDERED, false);
        this.magentoUserId = prefs.getInt(PREF_USER_MAGENTO_ID, -1);
        setNotificationTriggeredStartUp(false);
    }

    /**
     * apply() updates memory at once and queues the disk write, so a read straight after this call
     * already sees the new id.
     */
    public void setMagentoUserId(final int magentoUserId) {
        this.magentoUserId = magentoUserId;
        prefs.edit().putInt(PREF_USER_MAGENTO_ID, this.magentoUserId).apply();
    }

    public int getMagentoUserId() {
        return magentoUserId;
    }

    /**
     * Kept only in prefs with no field, so hasUserAcceptedTermsAndConditions reads the stored
     * value on each call.
     */
    public void setHasUserAcceptedTermsAndConditions(boolean state) {
        prefs.edit().putBoolean(PREF_USER_ACCEPTED_TERMS_AND_CON, state).apply();
    }

    public boolean hasUserAcceptedTermsAndConditions() {
        return prefs.getBoolean(PREF_USER_ACCEPTED_TERMS_AND_CON, false);
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
        prefs.edit().putString(PREF_INSTANCE_UUID, this.uuid).apply();
    }

    public String getUUIDString() {
        return uuid;
    }

    public boolean isInviteNotValidated() {
        return inviteNotValidated;
    }

    public void setReferFriendBalance(double amount) {
        this.referFriendBalance = amount;
    }

    public void setInviteNotValidated(boolean inviteNotValidated) {
        this.inviteNotValidated = inviteNotValidated;
    }

    /**
     * Only CODE_NOT_SENT and CODE_SENT count as unverified; null or any other constant means no
     * verification is pending.
     */
    private boolean isMobileNotValidated() {
        return mobileNotValidated != null && (mobileNotValidated == MobileNotValidated.CODE_NOT_SENT || mobileNotValidated == MobileNotValidated.CODE_SENT);
    }

    public MobileNotValidated getMobileNotValidated() {
        return mobileNotValidated;
    }

    public void setMobileNotValidated(MobileNotValidated mobileNotValidated) {
        this.mobileNotValidated = mobileNotValidated;
    }

    /**
     * True when either an invite or the mobile number still awaits verification.
     */
    public boolean requiresMobileVerification() {
        return isInviteNotValidated() || isMobileNotValidated();
    }

    public boolean isDriverLoggedIn() {
        return isLoggedIn() && TYPE_DRIVER.equals(getType());
    }

    public synchronized String getId() {
        return this.id;
    }

    public synchronized String getType() {
        return this.type;
    }

    public synchronized String getPhoneOrders() {
        return this.phoneOrders;
    }

    public synchronized String getLoyaltyOrders() {
        return this.loyaltyOrders;
    }

    public EndDriverShiftRestrictions endDriverShiftRestrictions;

    public EndDriverShiftRestrictions getEndDriverShiftRestrictions() {
        return endDriverShiftRestrictions;
    }

    public boolean canRequestUnassignedOrders, canRefundItems, automaticEnRouteDetection, canCreateManualPayments;

    public synchronized String getlastSearchedPostCode() {
        return this.lastSearchedPostCode;
    }

    /**
     * Writes the postcode and then calls persistUserCredentials(false), which writes it again
     * together with the credentials, but only when email plus a password or Facebook token are
     * present. The nested synchronized getters re-enter the same monitor.
     */
    public synchronized void setLastSearchedPostCode(final String locationPostcode) {
        this.lastSearchedPostCode = locationPostcode;
        prefs.edit().putString(PREF_LAST_SEARCHED_POSTCODE, locationPostcode).apply();
        persistUserCredentials(false);
    }

    /**
     * Touches memory only, so the postcode stored in prefs survives and the constructor reloads it
     * on the next launch.
     */
    public void clearLocationInfo() {
        this.postcodeForSearching = null;
        this.latitude = null;
        this.longitude = null;
        this.lastSearchedPostCode = null;
    }

    /**
     * A postcode alone is enough; coordinates count only when both are non-null.
     */
    public boolean hasUserLocation() {
        return postcodeForSearching != null || (longitude != null && latitude != null);
    }

    /**
     * addressLine2 and town are not required; every other listed field must be non-null and
     * non-empty.
     */
    public boolean hasUserDetails() {
        return isSet(email) && isSet(firstName) && isSet(lastName) && isSet(addressLine1) &&
                isSet(postcode) && isSet(country) && isSet(telephone);
    }

    public boolean isSet(String key){
        return key != null && !key.isEmpty();
    }

    public boolean hasNotificationTriggeredStartUp() {
        return notificationTriggeredStartUp;
    }
    public void setNotificationTriggeredStartUp(boolean notificationTriggeredStartUp) {
        this.notificationTriggeredStartUp = notificationTriggeredStartUp;
    }

    public synchronized String getEmail() {
        return this.email;
    }

    public synchronized String getPassword() {
        return this.password;
    }

    public synchronized String getFbAccessToken() {
        return this.fbAccessToken;
    }

    public synchronized String getFirstName() {
        return this.firstName;
    }

    public synchronized String getLastName() {
        return this.lastName;
    }

    /**
     * Returns null rather than a partial name, e.g. firstName "Ann" with lastName "" gives null,
     * while "Ann" and "Lee" give "Ann Lee".
     */
    public synchronized String getFullName() {
        if (firstName != null && !firstName.isEmpty() && lastName != null && !lastName.isEmpty()) {
            return firstName + " " + lastName;
        }

        return null;
    }

    public synchronized String getAddressLine1() {
        return this.addressLine1;
    }

    public synchronized String getAddressLine2() {
        return this.addressLine2;
    }

    public synchronized String getTown() {
        return this.town;
    }

    public synchronized String getPostcode() {
        return this.postcode;
    }

    public synchronized String getCountry() {
        return this.country;
    }

    public synchronized String getTelephone() {
        return this.telephone;
    }

    public synchronized boolean isMarketingOptIn() {
        return marketingOptIn;
    }

    public synchronized int getDeliveryAddressCount() {
        return deliveryAddressCount;
    }

    public synchronized String getDob() {
        return dob;
    }

    public synchronized Boolean getClearDob() {
        return clearDob;
    }

    public synchronized String getFcmToken() {
        return fcmToken;
    }

    public synchronized void setEmail(final String email) {
        this.email = email;
    }

    public synchronized void setPassword(final String password) {
        this.password = password;
    }

    public synchronized void setFbAccessToken(final String fbAccessToken) {
        this.fbAccessToken = fbAccessToken;
    }

    /**
     * Emits on userDetailsSubject so observers refresh the address count without waiting for a
     * full profile update.
     */
    public void setDeliveryAddressCount(int deliveryAddressCount) {
        this.deliveryAddressCount = deliveryAddressCount;
        userDetailsSubject.onNext(true);
    }

    public void setMarketingOptIn(final boolean marketingOptIn) {
        this.marketingOptIn = marketingOptIn;
    }

    public synchronized void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    /**
     * A non-empty Facebook token takes priority and blanks the password, and a non-empty password
     * blanks the token. When both are null or empty, only the email changes and the previous
     * password and token are kept. Login listeners are not notified here; call
     * invalidateLoginState.
     */
    public synchronized void setLoginData(final String pEmail, final String pPassword, final String pFbAccessToken) {
        this.email = pEmail;

        if (pFbAccessToken != null && !pFbAccessToken.isEmpty()) {
            this.fbAccessToken = pFbAccessToken;
            this.password = "";
        } else if (pPassword != null && !pPassword.isEmpty()) {
            this.fbAccessToken = "";
            this.password = pPassword;
        }
    }

    public void setPreviouslyOrdered(final boolean previouslyOrdered) {
        this.previouslyOrdered = previouslyOrdered;
        prefs.edit().putBoolean(PREVIOUSLY_ORDERED, previouslyOrdered).apply();
    }

    public boolean hasPreviouslyOrdered() {
        return previouslyOrdered;
    }

    /**
     * With includePw true every value is written even when empty, which is how clear() erases
     * stored credentials. Otherwise the password path wins when email and password are non-empty,
     * and the stored Facebook token is left untouched. Next, email plus token writes an empty
     * password. When neither pair is complete, nothing is written.
     */
    public void persistUserCredentials(final boolean includePw) {
        final String email = getEmail();
        final String password = getPassword();
        final String fbToken = getFbAccessToken();

        if (includePw) {
            prefs.edit()
                .putString(PREF_EMAIL, email)
                .putString(PREF_PW, password)
                .putString(PREF_FB_TOKEN, fbToken)
                .putString(PREF_LAST_SEARCHED_POSTCODE, lastSearchedPostCode)
                .putString(PREF_MEMBER_TYPE, type)
                .apply();
        } else if (email != null && email.length() > 0 &&
                   password != null && password.length() > 0) {
            prefs.edit()
                .putString(PREF_EMAIL, email)
                .putString(PREF_PW, password)
                .putString(PREF_LAST_SEARCHED_POSTCODE, lastSearchedPostCode)
                .putString(PREF_MEMBER_TYPE, type)
                .apply();
        } else if (email != null && email.length() > 0 &&
                   fbToken != null && fbToken.length() > 0) {
            prefs.edit()
                .putString(PREF_EMAIL, email)
                .putString(PREF_PW, "")
                .putString(PREF_FB_TOKEN, fbToken)
                .putString(PREF_LAST_SEARCHED_POSTCODE, lastSearchedPostCode)
                .putString(PREF_MEMBER_TYPE, type)
                .apply();
        }
    }

    /**
     * The email is not part of the billing payload and stays unchanged; the new postcode
     * recomputes noSavedPostcode.
     */
    public synchronized void setBillingDetailsFromJSON(final JBasket.JBillingDetails json) {
        firstName = json.firstName;
        lastName = json.lastName;
        addressLine1 = json.addressLine1;
        addressLine2 = json.addressLine2;
        town = json.town;
        postcode = json.postcode;
        telephone = json.telephone;
        country = json.country;

        refreshNoSavedPostcode();
    }

    private void refreshNoSavedPostcode() {
        noSavedPostcode = postcode == null || postcode.isEmpty();
    }

    public synchronized void setBillingDetails(final String addressLine1, final String addressLine2,
                                               final String town, final String postcode) {
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.town = town;
        this.postcode = postcode;
        refreshNoSavedPostcode();
    }

    /**
     * Replaces every server-derived field, including driver permissions and verification state,
     * and converts the string fields into enums through their fromString factories. It emits once
     * at the end, so observers see the whole update rather than single fields.
     */
    public synchronized void setUserInfo(final JMember json) {

        this.marketingOptIn = json.marketingOptIn;
        this.deliveryAddressCount = json.deliveryAddressCount;
        this.dob = json.dob;
        this.id = json.id;
        this.loyaltyOrders = json.loyaltyOrders;
        this.type = json.type;
        this.phoneOrders = json.phoneOrders;

        this.canRequestUnassignedOrders = json.canRequestUnassignedOrders;
        this.canRefundItems = json.canRefundItems;

        endDriverShiftRestrictions = EndDriverShiftRestrictions.fromString(json.endDriverShiftRestrictions);
        automaticEnRouteDetection = json.automaticEnRouteDetection;

        referFriendBalance = json.referFriendBalance;
        referFriendCode = json.referFriendCode;

        inviteNotValidated = json.inviteNotValidated;
        mobileNotValidated = MobileNotValidated.fromString(json.mobileNotValidated);

        canCreateManualPayments = json.canCreateManualPayments;

        userDetailsSubject.onNext(true);
    }

    public synchronized void setDob(String dob) {
        this.dob = dob;
    }

    public synchronized void setClearDob(Boolean clearDob) {
        this.clearDob = clearDob;
    }

    /**
     * All address and contact fields are replaced together, including with null. The postcode
     * check is rerun before the emit so that observers read an up-to-date noSavedPostcode.
     */
    public synchronized void setFromProfileUpdate(final String firstName, final String lastName, final String addressLine1,
                                                  final String addressLine2, final String town, final String postcode,
                                                  final String country, final String telephone, final boolean marketingOptIn,
                                                  String dob, Boolean clearDob) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.town = town;
        this.postcode = postcode;
        this.country = country;
        this.telephone = telephone;
        this.marketingOptIn = marketingOptIn;
        this.dob = dob;
        this.clearDob = clearDob;
        refreshNoSavedPostcode();
        userDetailsSubject.onNext(true);
    }

    public boolean hasPhoneSaved() {
        return telephone != null && !telephone.isEmpty();
    }

    /**
     * Emits the current computed login state; callers must invoke this after changing credentials,
     * because the credential setters do not emit.
     */
    public void invalidateLoginState() {
        loggedInSubject.onNext(isLoggedIn());
    }

    /**
     * For example, email "a@b" with an empty password and token "x" gives true, and any value with
     * an empty email gives false.
     */
    public boolean isLoggedIn() {
        final boolean hasEmail = email != null && !email.isEmpty();
        final boolean hasPw = password != null && !password.isEmpty();
        final boolean hasFb = fbAccessToken != null && !fbAccessToken.isEmpty();

        return hasEmail && (hasPw || hasFb);
    }

    /**
     * observeOn moves delivery to the main thread, so subscribers may touch views even when onNext
     * was called from a background thread.
     */
    public Observable<Boolean> loggedInStateObservableOnMain() {
        return loggedInSubject
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> userDetailsStateObservableOnMain() {
        return userDetailsSubject
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fields are reset before the persist call and the emit, so persistUserCredentials(true)
     * writes empty credentials and invalidateLoginState emits false. Fields not assigned here,
     * such as country, lastSearchedPostCode, the numeric user id and the previously-ordered flag,
     * keep their values, and the postcode is written back unchanged.
     */
    public synchronized void clear() {
        id = "";
        loyaltyOrders = "";
        type = "";
        phoneOrders = "";
        firstName = "";
        lastName = "";
        addressLine1 = "";
        addressLine2 = "";
        town = "";
        postcode = "";
        telephone = "";
        email = "";
        password = "";
        fbAccessToken = "";
        marketingOptIn = false;
        dob = null;
        clearDob = null;

        canRequestUnassignedOrders = false;
        canRefundItems = false;
        endDriverShiftRestrictions = EndDriverShiftRestrictions.fromString(null);
        automaticEnRouteDetection = false;
        referFriendBalance = 0;
        referFriendCode = "";
        inviteNotValidated = false;
        mobileNotValidated = MobileNotValidated.fromString(null);

        refreshNoSavedPostcode();

        // Also ends the Facebook SDK session, so a later Facebook login must obtain a fresh token.
        LoginManager.getInstance().logOut();
        persistUserCredentials(true);
        invalidateLoginState();

        setHasUserAcceptedTermsAndConditions(false);
        userDetailsSubject.onNext(true);
    }

    public Observable<Integer> inviteVerificationStatusObservableOnMain() {
        return inviteVerificationStatusSubject
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Integer> mobileVerificationRequestObservableOnMain() {
        return mobileVerificationRequestSubject
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the exact string "SENT" counts as success; null or any other value emits one of the
     * failure codes.
     */
    public void onInviteVerificationStatus(String status, boolean fromRegistration) {
        if ("SENT".equals(status)) {
            inviteVerificationStatusSubject.onNext(fromRegistration ? INVITE_VERIFICATION_STATUS_SENT_FROM_REGISTRATION : INVITE_VERIFICATION_STATUS_SENT);
        } else {
            inviteVerificationStatusSubject.onNext(fromRegistration ? INVITE_VERIFICATION_STATUS_FAILED_FROM_REGISTRATION : INVITE_VERIFICATION_STATUS_FAILED);
        }
    }

    /**
     * Emits MOBILE_VERIFICATION_REQUESTED to current subscribers only; without one the request is
     * lost, because publish subjects do not buffer.
     */
    public void requestMobileVerification() {
        mobileVerificationRequestSubject.onNext(MOBILE_VERIFICATION_REQUESTED);
    }
}
