/*
 * Menu category model, built either from just an id and optional name or from a parsed JCategory
 * plus three URL bases. The full constructor does four things: it turns the HTML description into
 * styled text, joins relative image paths onto their bases, derives a DisplayMode from the grid
 * flag and style string, and fills banner fields only when banner data is present. Every field is
 * final, so all values are settled at construction; different bases need a new instance.
 */
package com.garrevio.whitelabel.models.categories;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;

import com.garrevio.whitelabel.util.html.HtmlConfig;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

public final class Category {
    public final String name;
    public final int id;
    public final String subtitle;
    public final Spanned spannedDescription;

    public final String listHeaderImage;
    public final boolean pushForBeer;
    public final boolean showBannerSubtitleInListHeader;

    private final boolean gridMode;
    private final String gridStyle;

    public final String appImageForScale;
    public final String appHeaderImageForScale;

    public final boolean showAsBanner;
    public final boolean bannerClickable;
    public final String bannerImage;
    public final String bannerVoucherCode;
    public final int bannerFontColor;
    public final int bannerItemId;

    public final boolean isAvailableForRoomOrdering;
    public final boolean isAvailableForCustomOrdering;
    public final DisplayMode displayMode;

    /**
     * Minimal instance carrying only id and name. Every other field is null, false or zero, and
     * the display mode is LIST, the same values a full category with no description, images, grid
     * or banner would get.
     */
    public Category(
            int categoryId,
            String name
    ) {
        this.name = name;
        this.id = categoryId;
        this.subtitle = null;
        this.spannedDescription = null;

        this.listHeaderImage = null;
        this.pushForBeer =false;
        this.showBannerSubtitleInListHeader = false;

        this.appImageForScale = null;
        this.appHeaderImageForScale = null;
        this.gridMode = false;
        this.gridStyle = null;

        this.showAsBanner = false;
        this.bannerClickable = false;
        this.bannerImage = null;
        this.bannerVoucherCode = null;
        this.bannerFontColor = 0;
        this.bannerItemId = 0;
        this.displayMode =  DisplayMode.LIST;
        this.isAvailableForCustomOrdering = false ;
        this.isAvailableForRoomOrdering = false ;
    }

    public Category(
            int categoryId
    ) {
        // Delegates with a null name, so toString prints name=null for these instances.
        this(categoryId, null);
    }

    public Category(
            UCItemGetCategories.JCategory jCategory,
            String appImageBase,
            String appBannerBase,
            String appListHeaderImageBase
    ) {
        this.name = jCategory.name;
        this.id = jCategory.id;
        this.subtitle = jCategory.subtitle;

        String description = jCategory.description;
        // An empty wysiwyg wrapper div counts as no description, like null or an empty string, so
        // spannedDescription stays null instead of holding empty styled text.
        if (description != null && !description.isEmpty() && !description.equals("<div class=\"wysiwyg\"></div>")) {
            this.spannedDescription = Html.fromHtml(description, null, HtmlConfig.tagHandler);
        } else {
            this.spannedDescription = null;
        }

        this.pushForBeer = jCategory.pushForBeer;

        this.listHeaderImage = jCategory.listHeaderImage;
        this.showBannerSubtitleInListHeader = jCategory.showBannerSubtitleInListHeader;

        String appImage = jCategory.appImage;
        if (appImage != null && appImage.length() > 0 && appImageBase != null) {
            this.appImageForScale = appImageBase + appImage;
        } else {
            this.appImageForScale = null;
        }

        String appListHeaderImage = jCategory.listHeaderImage;
        if (appListHeaderImage != null && appListHeaderImage.length() > 0 && appListHeaderImageBase != null) {
            // listHeaderImage keeps the raw path, while this field holds the same path joined to
            // its own base.
            this.appHeaderImageForScale = appListHeaderImageBase + appListHeaderImage;
        } else {
            this.appHeaderImageForScale = null;
        }

        //determine grid
        this.gridMode= jCategory.gridMode;
        this.gridStyle = jCategory.gridStyle;

        // Only gridMode true with style "single_column" or "multi_column" leaves LIST. Any other
        // style, including null, falls back to LIST even in grid mode.
        if (this.gridMode && gridStyle != null && gridStyle.equals("single_column")) {
            displayMode =  DisplayMode.COLUMN_SINGLE;
        }else if(this.gridMode) {
            if(gridStyle != null && gridStyle.equals("multi_column")) {
                displayMode = DisplayMode.COLUMN_MULTI;
            }else{
                displayMode = DisplayMode.LIST;
            }
        }else{
            displayMode = DisplayMode.LIST;
        }

        //banner
        if (jCategory.bannerData != null) {
            UCItemGetCategories.JBannerData bannerData = jCategory.bannerData;

            this.showAsBanner = true;

            // Unlike the other images, the banner base must also be non-empty before the paths are
            // joined.
            if (bannerData.image != null && bannerData.image.length() > 0 && appBannerBase != null && appBannerBase.length() > 0) {
                this.bannerImage = appBannerBase + bannerData.image;
            } else {
                this.bannerImage = null;
            }

            this.bannerClickable = bannerData.clickable;
            this.bannerItemId = bannerData.itemId;
            this.bannerVoucherCode = bannerData.voucherCode;
            // Packs alpha, red, green and blue into one ARGB int; e.g. 255, 255, 0, 0 gives
            // 0xFFFF0000, opaque red.
            this.bannerFontColor = Color.argb(bannerData.fontAlpha, bannerData.fontRed, bannerData.fontGreen, bannerData.fontBlue);

        } else {
            this.showAsBanner = false;
            this.bannerClickable = false;
            this.bannerImage = null;
            this.bannerVoucherCode = null;
            // Zero equals fully transparent black, so this colour is only meaningful when
            // showAsBanner is true.
            this.bannerFontColor = 0;
            this.bannerItemId = 0;
        }

        this.isAvailableForRoomOrdering = jCategory.isAvailableForRoomOrdering;
        this.isAvailableForCustomOrdering = jCategory.isAvailableForCustomOrdering;
    }

    @Override
    public String toString() {
        return "{name=" + name + ", id=" + id + "}";
    }

    public enum DisplayMode
    {
        LIST,
        COLUMN_SINGLE,
        COLUMN_MULTI;
    }
}
