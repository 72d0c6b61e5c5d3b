/*
 * Menu item model built from a parsed JItem, with queries over its sizes, options and volumetric
 * pricing. The constructor converts the HTML description to styled text without trailing
 * whitespace and wraps each size, option and marker in its own model. It also drops options that
 * have no values and joins image paths onto the supplied base. Price lookups prefer size prices
 * when sizes exist and fall back to the item's own price, and volumetric labels divide menuPrice
 * by the pack quantity, formatted through string resources from the given Context. Only the
 * expanded flag and the sizing-status and nutrition fields stay mutable after construction.
 */
package com.garrevio.whitelabel.models.categories;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.garrevio.whitelabel.util.html.HtmlConfig;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

import uk.co.hungrrr.bigmannysburgers.R;

public final class Item {
    public static final int ITEM_AVAILABLE = 0;
    public static final int ITEM_SOLD_OUT_TODAY = 1;
    public static final int ITEM_CURRENTLY_UNAVAILABLE = 2;

    public final int itemId;
    public final String name;
    public final Spanned descriptionSpanned;

    public final String appImage;
    public final String appGridImage;
    public final String appGridLargeImage;
    public final String appOverlayImage;

    public final double price;
    public final double menuPrice;
    public final double wasPrice;

    public final boolean quickAdd;

    public final boolean variablePrice;

    private final ItemSize[] sizes;
    public final ItemOption[] options;

    public final boolean allowSubstitutions;
    public final boolean timeSaleRestriction;
    public final int ageRestriction;

    public final String appImageForScale;
    public final String appGridImageForScale;
    public final String appGridLargeImageForScale;
    public final String appOverlayImageForScale;
    public final String overlayText;

    public final Integer discountId;

    public final String compatibleMethods;

    public final boolean acceptInstructions;

    public final ItemMarker markers[];

    private boolean expanded;

    //availability
    public final int sold_out;
    public final String availabilityDescription;

    //sizing status
    public boolean steppedDependencies;

    //nutrition
    public VolumetricMetricType volumetricMetricType;
    public Double unitVolume;
    public Integer unitsInPack;
    public int calories;
    public String proteinGrams;
    public String fatGrams;
    public String carbsGrams;

    /**
     * Cuts trailing whitespace, including newlines left by HTML conversion. E.g. "Hi\n\n" (length
     * 4) stops the scan at index 1, end becomes 2, and "Hi" is returned.
     */
    private Spanned trimTrailingNewLines(Spanned spanned) {
        int end = spanned.length();
        while (--end >= 0 && Character.isWhitespace(spanned.charAt(end))) ;
        ++end;

        return (Spanned) spanned.subSequence(0, end);
    }

    public Item(
            UCItemGetCategories.JItem jItem,
            String appImageBase,
            String appMarkerBase,
            String appOverlayImage,
            String appOverlayImageText,
            Integer discountId
    ) {
        this.itemId = jItem.id;
        this.name = jItem.name;

        if (jItem.description != null && jItem.description.length() > 0) {
            Spanned rawSpannedDescription = Html.fromHtml(jItem.description, null, HtmlConfig.tagHandler);
            this.descriptionSpanned = trimTrailingNewLines(rawSpannedDescription);
        } else {
            this.descriptionSpanned = null;
        }

        this.appImage = jItem.appImage;
        this.appGridImage = jItem.appGridImage;
        this.appGridLargeImage = jItem.appGridLargeImage;

        // The overlay image and text come from constructor arguments rather than jItem, so the
        // caller decides which overlay applies.
        this.appOverlayImage = appOverlayImage;

        this.price = jItem.price;
        this.menuPrice = jItem.menuPrice;
        this.wasPrice = jItem.wasPrice;

        this.quickAdd = jItem.quickAdd;

        this.variablePrice = jItem.variablePrice;

        // Sizes stay null, not an empty array, when jItem has none; callers of getSizes must check
        // for null.
        if (jItem.sizes != null && jItem.sizes.length > 0) {
            final ItemSize[] sizes = new ItemSize[jItem.sizes.length];
            final int len = sizes.length;
            for (int n = 0; n < len; ++n) {
                sizes[n] = new ItemSize(jItem.sizes[n]);
            }

            this.sizes = sizes;
        } else {
            this.sizes = null;
        }

        if (jItem.options != null && jItem.options.length > 0) {
            // Options whose values are null or empty are skipped, and the rest are packed into a
            // scratch array, then copied into one of exact length. E.g. three inputs with an empty
            // middle one give two entries. If all are skipped, the result is an empty array,
            // whereas no input list gives null.
            final ItemOption[] preInitUsedOptions = new ItemOption[jItem.options.length];
            final int len = preInitUsedOptions.length;
            int usedCount = 0;
            for (int n = 0; n < len; ++n) {
                final UCItemGetCategories.JItemOption option = jItem.options[n];
                if (option.values == null || option.values.length <= 0) {
                    continue;
                }
                preInitUsedOptions[usedCount] = new ItemOption(option);
                usedCount++;
            }

            this.options = new ItemOption[usedCount];
            System.arraycopy(preInitUsedOptions, 0, this.options, 0, usedCount);
        } else {
            this.options = null;
        }

        this.allowSubstitutions = jItem.allowSubstitution;
        this.timeSaleRestriction = jItem.timeSaleRestriction;
        this.ageRestriction = jItem.age_restriction_years_old;

        // All four item images, the overlay included, are joined onto the single appImageBase, and
        // each becomes null when its path is empty or the base is null.
        if (this.appImage != null && this.appImage.length() > 0 && appImageBase != null) {
            this.appImageForScale = appImageBase + this.appImage;
        } else {
            this.appImageForScale = null;
        }

        if (this.appGridImage != null && this.appGridImage.length() > 0 && appImageBase != null) {
            this.appGridImageForScale = appImageBase + this.appGridImage;
        } else {
            this.appGridImageForScale = null;
        }

        if (this.appGridLargeImage != null && this.appGridLargeImage.length() > 0 && appImageBase != null) {
            this.appGridLargeImageForScale = appImageBase + this.appGridLargeImage;
        } else {
            this.appGridLargeImageForScale = null;
        }

        if (this.appOverlayImage != null && this.appOverlayImage.length() > 0 && appImageBase != null) {
            this.appOverlayImageForScale = appImageBase + this.appOverlayImage;
        } else {
            this.appOverlayImageForScale = null;
        }
        this.overlayText = appOverlayImageText;
        this.discountId = discountId;

        this.compatibleMethods = jItem.compatibleMethods;

        this.acceptInstructions = jItem.acceptInstructions;

        if (jItem.markers != null && jItem.markers.length > 0) {
            final ItemMarker[] markers = new ItemMarker[jItem.markers.length];
            final int len = jItem.markers.length;
            for (int n = 0; n < len; ++n) {
                // Each marker receives appMarkerBase to resolve its own image.
                markers[n] = new ItemMarker(jItem.markers[n], appMarkerBase);
            }

            this.markers = markers;
        } else {
            this.markers = null;
        }

        // UI expansion state starts collapsed and changes only through setExpanded.
        this.expanded = false;

        this.sold_out = jItem.sold_out;
        this.availabilityDescription = jItem.availability_description;

        this.steppedDependencies = jItem.steppedDependencies;

        // hasVolumetricPrice and getVolumetricPriceLabel both check this for null before switching
        // on it.
        this.volumetricMetricType = VolumetricMetricType.fromString(jItem.unitMetric);
        this.unitVolume = jItem.unitVolume;
        this.unitsInPack = jItem.unitsInPack;
        this.calories = jItem.calories;
        this.proteinGrams = jItem.proteinGrams;
        this.fatGrams = jItem.fatGrams;
        this.carbsGrams = jItem.carbsGrams;
    }

    /**
     * Linear scan returning the first option with that id, or null when there are no options or
     * none matches.
     */
    public ItemOption findOptionForId(int lookupId) {
        if (options != null && options.length > 0) {
            for (ItemOption option : options) {
                if (option.optionId == lookupId) {
                    return option;
                }
            }
        }

        return null;
    }

    public ItemSize[] getSizes() {
        return sizes;
    }

    /**
     * Same first-match scan over sizes, returning null when sizes are absent or no id matches.
     */
    public ItemSize getSizeById(int sizeId) {
        if(sizes != null && sizes.length > 0)
        {
            for(ItemSize size:sizes) {
                if (size.sizeId == sizeId)
                {
                    return  size;
                }
            }
        }
        return null;
    }

    /**
     * True when any ingredient option has a value with a nonzero defaultQuantity. Non-ingredient
     * options and those without valuesArray are skipped.
     */
    public boolean hasDefaultIngredients() {
        if (this.options != null) {
            for (ItemOption option : this.options) {
                if (!option.is_ingredients || option.valuesArray == null) {
                    continue;
                }

                for (ItemOptionValue value : option.valuesArray) {
                    if (value.defaultQuantity != 0) {
                        return true;
                    }
                }
            }
        }

        return false;
    }


    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean ifExpanded() {
        return this.expanded;
    }

    /**
     * With sizes, the item's own price is ignored and the cheapest size wins, e.g. sizes at 4.50
     * and 3.00 return 3.00. Without sizes, price is returned unchanged.
     */
    public double getMinimalBasePrice() {
        double price = this.price;

        if (getSizes() != null && getSizes().length > 0) {
            price = Double.MAX_VALUE;

            for (ItemSize size : getSizes()) {
                if (size.price < price) {
                    price = size.price;
                }
            }
        }

        return price;
    }

    /**
     * Returns the price of the size with this id, or the item price when there are no sizes or the
     * id matches none.
     */
    public double getCurrentBasePrice(int sizeId) {
        double price = this.price;

        if (getSizes() != null && getSizes().length > 0) {
            ItemSize size = getSizeById(sizeId);
            if (size != null) {
                price = size.price;
            }
        }

        return price;
    }

    /**
     * The requirements match getVolumetricPriceLabel branch by branch: each needs unitsInPack, and
     * kg, g, litre and ml also need unitVolume. So this is true exactly when the label would be
     * non-null.
     */
    public boolean hasVolumetricPrice(){
        if(volumetricMetricType != null)
        {
            switch (volumetricMetricType)
            {
                case kg:
                    return unitsInPack != null && unitVolume != null;
                case g:
                    return unitsInPack != null && unitVolume != null;
                case litre:
                    return unitsInPack != null && unitVolume != null;
                case ml:
                    return unitsInPack != null && unitVolume != null;
                case each:
                    return unitsInPack != null;
                case none:
                default:
                    return false;
            }
        }
        return false;
    }

    public String getVolumetricPriceLabel(Context context)
    {
        if(volumetricMetricType != null)
        {
            if(volumetricMetricType == VolumetricMetricType.each)
            {
                if(unitsInPack != null)
                {
                    // Price per unit, e.g. menuPrice 4.00 with 8 in the pack gives 0.50.
                    double singleVolumetricPrice = menuPrice/unitsInPack.intValue();
                    return context.getString(R.string.volumetricEach, PriceFormatter.format(singleVolumetricPrice));
                }
            }

            if(volumetricMetricType == VolumetricMetricType.kg)
            {
                if( unitsInPack != null && unitVolume != null) {
                    // Price per kilogram over the whole pack weight, e.g. 6.00 for 2 × 1.5 kg
                    // gives 2.00.
                    double weightVolumetricPrice = menuPrice/(unitsInPack * unitVolume);
                    return context.getString(R.string.volumetricKg, PriceFormatter.format(weightVolumetricPrice));
                }
            }

            if(volumetricMetricType == VolumetricMetricType.g)
            {
                if( unitsInPack != null && unitVolume != null) {
                    // Dividing total grams by 100 gives price per 100 g, e.g. 3.00 for 2 × 250 g
                    // is 5 blocks, so 0.60.
                    double weightVolumetricPrice = menuPrice/((unitsInPack * unitVolume)/100D);
                    return context.getString(R.string.volumetric100g, PriceFormatter.format(weightVolumetricPrice));
                }
            }

            if(volumetricMetricType == VolumetricMetricType.litre)
            {
                if( unitsInPack != null && unitVolume != null) {
                    // Same division as kg, giving price per litre, e.g. 3.00 for 2 × 0.75 l gives
                    // 2.00.
                    double weightVolumetricPrice = menuPrice/(unitsInPack * unitVolume);
                    return context.getString(R.string.volumetricLitre, PriceFormatter.format(weightVolumetricPrice));
                }
            }

            if(volumetricMetricType == VolumetricMetricType.ml)
            {
                if( unitsInPack != null && unitVolume != null) {
                    // Same per-100 scaling as grams, giving price per 100 ml.
                    double weightVolumetricPrice = menuPrice/((unitsInPack * unitVolume)/100D);
                    return context.getString(R.string.volumetric100ml, PriceFormatter.format(weightVolumetricPrice));
                }
            }

            if(volumetricMetricType == VolumetricMetricType.none)
            {
                return null;
            }
        }
        // Null when the metric is null or none, or when the quantities its branch needs are
        // missing.
        return null;
    }


    @Override
    public String toString() {
        return "{name=" + name + ", id=" + itemId + "}";
    }
}
