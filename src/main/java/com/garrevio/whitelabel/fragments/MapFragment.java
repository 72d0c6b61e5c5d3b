/*
 * Shows one store: its name, joined address and phone number as text, plus a Google map with the
 * store and, when the cache holds both coordinates, the user. onCreate resolves the store from the
 * STORE_ID argument through StoreCache, onViewCreated fills the text views and schedules the map,
 * and onMapReady places markers, loads the marker image and fits the camera. One image URL feeds
 * both the on-screen marker view and the map marker icon. Tapping the phone button opens the
 * dialer, and the directions control opens Google Maps.
 */
package com.garrevio.whitelabel.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import uk.co.hungrrr.bigmannysburgers.R;

public final class MapFragment extends BaseTabFragment implements OnMapReadyCallback
{
	/**
	 * Returns only an arguments Bundle, not a fragment; the caller must attach it to a
	 * MapFragment, because onCreate reads STORE_ID from the arguments.
	 */
	public static Bundle newInstance(int tabIndex, int storeId)
	{
		Bundle args = createTabArguments(tabIndex);
		args.putInt("STORE_ID", storeId);
		return args;
	}

	@BindView(R.id.tvStoreAddress)  TextView  tvStoreAddress;
	@BindView(R.id.cbTelephone)     Button    cbTelephone;
	@BindView(R.id.ivTelephoneIcon) ImageView ivTelephoneIcon;
	@BindView(R.id.ivMarker)        ImageView ivMarker;

	/**
	 * Set in onCreate and read by every later method, so the store has to be resolvable when the
	 * fragment is created.
	 */
	private Store  store;
	private String mapMarkerUrl;
	/**
	 * Held in a field because Picasso keeps only a weak reference to a Target; a local variable
	 * could be collected before the icon is set.
	 */
	private Target storeMarkerTarget;

	@Inject UserDetailsCache userDetailsCache;
	@Inject StoreCache       storeCache;
	@Inject AppStyle         appStyle;
	@Inject BusinessProfile  businessProfile;
	@Inject AnalyticsTracker analytics;
	@Inject Picasso picasso;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WhitelabelComponentHolder.getInstance().inject(this);

		// getInt returns 0 when the key is missing.
		int storeId = getArguments().getInt("STORE_ID");
		store = storeCache.getStore(storeId);

		// store.name is read here, so if getStore yields null for the id, the fragment fails
		// already in onCreate.
		analytics.trackScreen("Store Map: " + store.name);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.map_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		ButterKnife.bind(this, view);
		// Kept in a field so onMapReady can load the same image as the map marker icon.
		mapMarkerUrl = appStyle.imageScaledPaths.get(3);
		cbTelephone.setText(store.contactPhoneNumber);
		tvStoreAddress.setText(formatAddress(store));
		picasso.load(mapMarkerUrl).into(ivMarker);
		// Tints the phone icon with the button's current text colour so the two match.
		ivTelephoneIcon.setColorFilter(cbTelephone.getCurrentTextColor(), PorterDuff.Mode.SRC_IN);

		showMessage(getTabIndex(), store.name);

		// The map is added shortly after the view has been created.
		view.postDelayed(this::showMap, 10);
	}

	private void showMap()
	{
		// The map is added as a child fragment.
		SupportMapFragment mapFragment = new SupportMapFragment();
		// Added to mapContainer through this fragment's child manager, so the map's lifetime
		// follows this fragment's.
		getChildFragmentManager().beginTransaction().add(R.id.mapContainer, mapFragment).commit();
		// Once the map is available, onMapReady is called on this fragment.
		mapFragment.getMapAsync(this);
	}

	/**
	 * Joins the non-empty parts with ", ". For example, line1 "1 High St", empty line2 and line3,
	 * city "Leeds" and postcode "LS1" give "1 High St, Leeds, LS1". Returning the builder works
	 * because setText accepts any CharSequence.
	 */
	private StringBuilder formatAddress(Store store)
	{
		StringBuilder addressBuilder = new StringBuilder();
		appendAddressPart(addressBuilder, store.addressLine1);
		appendAddressPart(addressBuilder, store.addressLine2);
		appendAddressPart(addressBuilder, store.addressLine3);
		appendAddressPart(addressBuilder, store.city);
		appendAddressPart(addressBuilder, store.postCode);
		return addressBuilder;
	}

	private void appendAddressPart(StringBuilder addressBuilder, String addressPart)
	{
		if (addressPart != null && !addressPart.isEmpty())
		{
			// The separator is written only when something is already there, so there is never a
			// leading or trailing comma.
			if (addressBuilder.length() > 0)
			{
				addressBuilder.append(", ");
			}
			addressBuilder.append(addressPart);
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap)
	{
		// The user marker needs both coordinates; if either is null, the map shows only the store.
		LatLng userLocation = userDetailsCache.latitude != null && userDetailsCache.longitude != null
				? new LatLng(userDetailsCache.latitude, userDetailsCache.longitude) : null;
		LatLng storeLocation = new LatLng(store.latitude, store.longitude);
		if (userLocation != null)
		{
			googleMap.addMarker(new MarkerOptions().position(userLocation).title("You"));
		}
		final Marker storeMarker = googleMap.addMarker(new MarkerOptions().position(storeLocation).title(store.name));

		storeMarkerTarget = new Target()
		{
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom)
			{
				storeMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable)
			{
			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable)
			{
			}
		};
		// Swaps the default pin for the downloaded image once it loads; a failed load leaves the
		// default pin in place.
		picasso.load(mapMarkerUrl).into(storeMarkerTarget);

		// With only the store included, the bounds shrink to one point and the camera centres on
		// it.
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		if (userLocation != null)
		{
			builder.include(userLocation);
		}
		builder.include(storeLocation);
		LatLngBounds bounds = builder.build();

		// The padding of 60 pixels keeps the markers away from the map edges.
		googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
	}

	@OnClick
	void onGetDirections()
	{
		String label = store.name;
		// Locale.ENGLISH keeps a decimal point in the coordinates whatever the device locale; for
		// example 51.5 and -0.12 with the name "Big Store" give geo:0,0?q=51.5,-0.12(Big%20Store).
		String uriString = String.format(Locale.ENGLISH, "geo:0,0?q=%s,%s(%s)", store.latitude, store.longitude, Uri.encode(label));
		Uri uri = Uri.parse(uriString);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Limits the intent to the Google Maps app; when that app is not installed,
		// resolveActivity returns null and a dialog is shown instead.
		intent.setPackage("com.google.android.apps.maps");
		if (intent.resolveActivity(getContext().getPackageManager()) != null)
		{
			getContext().startActivity(intent);
		}
		else
		{
			showDialogWithMessage(getString(R.string.map_fragment_google_maps_not_found_title), getString(R.string.map_fragment_google_maps_not_found_body), null);
		}
	}

	@OnClick
	void onPhoneNumberPressed()
	{
		try
		{
			// trim removes surrounding spaces before the number goes into the analytics event name
			// and the tel: URI; a null number throws here and is caught below.
			String phoneNumber = store.contactPhoneNumber.trim();
			analytics.trackButton("store_telephone_" + phoneNumber);

			String telUriSpec = "tel:" + phoneNumber;
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telUriSpec));
			// ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
			if (getContext().getPackageManager().queryIntentActivities(intent, 0).size() > 0)
			{
				startActivity(intent);
			}
			else
			{
				timber.log.Timber.e("no activities on the user's device can handle the intent: %s", intent.getAction());
			}
		}
		catch (Exception e)
		{
			timber.log.Timber.e(e, "phone call failed: %s", e.getMessage());
		}
	}
}
