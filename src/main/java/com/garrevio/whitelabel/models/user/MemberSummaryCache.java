/*
 * Stores the member summary and publishes integer events through a serialized publish subject
 * whenever the summary changes or the mobile number is verified. Subscribers tell the events apart
 * by their code and reread getMemberSummaryData.
 */
package com.garrevio.whitelabel.models.user;

import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;

import rx.Observable;

public class MemberSummaryCache extends rx.subjects.SerializedSubject<Integer, Integer>
{
    public static final int UPDATE_MEMBER_SUMMARY_DATA = 0;
    public static final int MOBILE_VERIFICATION_SUCCESSFUL = 1;
    private MemberSummaryData memberSummaryData;

    public MemberSummaryCache()
    {
        super(rx.subjects.PublishSubject.create());
    }

    public MemberSummaryData getMemberSummaryData()
    {
        return this.memberSummaryData;
    }

    /**
     * A null json clears the cached data; the update event is emitted in both cases.
     */
    public void setFromJson(UCUserGetMemberSummary.JMemberSummaryData json)
    {
        if (json != null)
        {
            this.memberSummaryData = new MemberSummaryData(json);
        }
        else this.memberSummaryData = null;

        this.onNext(UPDATE_MEMBER_SUMMARY_DATA);
    }

    /**
     * Does nothing and emits nothing until a summary has been loaded.
     */
    public void updateReferFriendBalance(final double referFriendBalance)
    {
        if (this.memberSummaryData != null)
        {
            this.memberSummaryData.setReferFriendBalance(referFriendBalance);
            this.onNext(UPDATE_MEMBER_SUMMARY_DATA);
        }
    }

    /**
     * Sends a notification only; the cached data is not touched.
     */
    public void onMobileVerificationSuccessful()
    {
        this.onNext(MOBILE_VERIFICATION_SUCCESSFUL);
    }

    public Observable<Integer> obsOnMain()
    {
        return observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
