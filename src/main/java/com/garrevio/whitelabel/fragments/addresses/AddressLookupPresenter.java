/*
 * Runs a postcode search. searchPostcode builds a lookup request, shows a keyed progress entry and
 * runs the use case asynchronously. The response handler turns each returned location into a
 * MemberDeliveryAddress and loads the list into the adapter. It then either opens a results dialog
 * or tells the listener there were no results. Picking a row calls back into onAddressPicked,
 * which closes the stored dialog and passes the address on.
 */
package com.garrevio.whitelabel.fragments.addresses;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddress;
import com.garrevio.whitelabel.models.business.BusinessProfile;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

public class AddressLookupPresenter
{
    UCAddressLookUp addressLookUp;
    SelectionStack progressDialogHelper;
    BusinessProfile businessProfile;

    private AddressSelectionListener listener;
    private AddressesLookupAdapter adapter;
    private BaseTabFragment fragment;

    private MaterialDialog addressDialog;

    public AddressLookupPresenter(BaseTabFragment fragment, AddressSelectionListener listener)
    {
        // The component is asked to fill the package-visible dependency fields here, before any
        // search can read them.
        WhitelabelComponentHolder.getInstance().inject(this);
        this.fragment = fragment;
        this.listener = listener;
        // The adapter is created once and reused across searches, and its row clicks come back to
        // onAddressPicked.
        this.adapter = new AddressesLookupAdapter(this::onAddressPicked);
    }

    public void searchPostcode(String postcode, boolean doDeliveryCheck)
    {
        // A null postcode is sent as an empty string, and an empty one passes through unchanged.
        if(postcode == null || postcode.isEmpty())
        {
            postcode = "";
        }

        UCAddressLookUp.Request addressRequest = new UCAddressLookUp.Request();
        addressRequest.postcode = postcode;
        // A business id of 0 asks for no delivery check; otherwise the injected profile's id is
        // sent.
        if(doDeliveryCheck)
        {
            addressRequest.deliveryCheckBusinessId = businessProfile.businessId;
        }
        else
        {
            addressRequest.deliveryCheckBusinessId = 0;
        }

        // The key "searchingpostcode" must match the one both handlers remove, or the progress
        // entry stays up.
        progressDialogHelper.pushResource(R.string.progress_searching, "searchingpostcode");
        addressLookUp.requestAsync(addressRequest).subscribe(this :: onLookupResponse, true, this :: onLookupFailed);
    }

    private void onLookupResponse(UCAddressLookUp.Response response)
    {
        progressDialogHelper.remove("searchingpostcode");

        List<MemberDeliveryAddress> addresses = new ArrayList<>();
        // A null location list counts as no results and ends in onNoResults.
        if(response.result.locations != null)
        {
            for(UCAddressLookUp.LocationMember location : response.result.locations)
            {
                String address1;
                String address2;

                if(location.house_name != null)
                {
                    address1 = location.house_name;
                    address2 = location.address_line;
                }
                else
                {
                    address1 = location.address_line;
                    address2 = null;
                }

                // Id -1 marks an address with no stored id; UpdateAddressFragment sends no
                // addressId for such an address.
                addresses.add(new MemberDeliveryAddress(-1, address1, address2, location.town, location.postcode));
            }
        }

        adapter.setAddresses(addresses);

        if(!addresses.isEmpty())
        {
            // The returned dialog is kept so onAddressPicked can cancel it once a row is chosen.
            addressDialog = AddressResultsDialog.showAddressResults(fragment.getContext(), adapter);
        }
        else
        {
            listener.onNoResults();
        }
    }

    /**
     * On failure only the progress entry is cleared, and the listener is not told.
     */
    private void onLookupFailed()
    {
        progressDialogHelper.remove("searchingpostcode");
    }

    public void onAddressPicked(MemberDeliveryAddress address)
    {
        // The dialog is cancelled and the field cleared first, so a later call finds null and
        // skips the cancel.
        if(addressDialog != null)
        {
            addressDialog.cancel();
            addressDialog = null;
        }

        if(listener != null)
        {
            listener.onAddressSelected(address);
        }
    }

    // PUBLIC CLASSES
    public interface AddressSelectionListener
    {
        void onAddressSelected(MemberDeliveryAddress address);

        void onNoResults();
    }

    // END PUBLIC CLASSES
}
