/*
 * Callback contract for two user actions on a MemberDeliveryAddress: choosing it, and choosing to
 * edit it.
 */
package com.garrevio.whitelabel.fragments.addresses;

import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddress;

interface AddressActionListener
{
    void onAddressSelected(MemberDeliveryAddress address);

    void onAddressEdited(MemberDeliveryAddress address);

}
