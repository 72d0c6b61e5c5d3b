/*
 * Wraps an AppStyle theme object in typed accessors for colors, font strings, scaled image paths
 * and flag settings. Each accessor is keyed by a number read from an integer resource when the
 * object is built. No value is cached: every getter looks its key up in the shared style each time
 * it is called, so later changes to the style's maps show through. The constructor also saves the
 * resolved colorBaseLighter color into default shared preferences, so getNotificationColor can
 * read it later with only a Context. The last three methods interpret single flag settings into a
 * radius, a boolean and an image key.
 */
package com.garrevio.whitelabel;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.StaticDisplaySetting;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * One instance holds a setting object for every themed value. Two fields share a style reference,
 * so reading any of them depends on that style's maps rather than on copies.
 */
public final class StyleSettings {

  /**
   * Color settings fall back to a color resource when the style has no entry.
   * colorNavigationBarTint and colorNavBar use the same fallback resource but different lookup
   * keys.
   */
  public final ColorSetting colorBaseDark;
  public final ColorSetting colorBaseLighter;
  public final ColorSetting colorForeground;
  public final ColorSetting colorForegroundDarker;
  public final ColorSetting colorTabbarBackground;
  public final ColorSetting colorTabbarSelected;
  public final ColorSetting colorTabbarUnselected;
  public final ColorSetting colorListCategoryBackground;
  public final ColorSetting colorSegmentControl;
  public final ColorSetting colorNavigationBarTint;
  public final ColorSetting colorQuantityLabelBackground;
  public final ColorSetting colorHighlightIncompatibleItem;
  public final ColorSetting colorHighlightGlobalSearchResultItem;
  public final ColorSetting colorAddIcon;
  public final ColorSetting colorRemoveIcon;
  public final ColorSetting colorDisabledQuantityButton;
  public final ColorSetting colorNavBar;
  public final ColorSetting blueForStoreDetailsContainer;

  /**
   * Font settings return the stringValue of a static display setting with the same key.
   */
  public final StringSetting fontRegular;
  public final StringSetting fontBold;
  public final StringSetting fontItalic;

  /**
   * Image settings resolve to an entry in the style's scaled-path table, not to a drawable.
   */
  public final ImageSetting imageSplashLogo;
  public final ImageSetting imageSplashLogoLarge;
  public final ImageSetting imageCategoryPlaceholder;
  public final ImageSetting imageMultiColumnGridPlaceholder;
  public final ImageSetting imageStoreLogoPlaceholder;
  public final ImageSetting imageBannerPlaceholder;
  public final ImageSetting imageSingleColumnGridPlaceholder;

  /**
   * Flag settings expose the raw StaticDisplaySetting, which may be null; callers must check it,
   * as the helper methods at the end do.
   */
  public final FlagSetting useAppProductImageHeader;
  public final FlagSetting useAppDropDownButtons;
  public final FlagSetting useJustifiedTextAlignmentInDescriptions;
  public final FlagSetting collapseOtherMenuItemsWhenExpandingDescription;
  public final FlagSetting styleAccessory;
  public final FlagSetting quickAddItemsHaveSubRow;
  public final FlagSetting showCategoryImages;
  public final FlagSetting tabButtonIconStyle;
  public final FlagSetting buttonCornersOverride;
  public final FlagSetting searchFieldCornersOverride;
  public final FlagSetting useLargeLogo;
  public final FlagSetting useEquallySpacedForgottenPasswordAndRegisterButtons;

  /**
   * Reads its text from staticDisplaySettings, the same table FlagSetting uses.
   */
  public static final class StringSetting extends SettingBase<String> {

    public StringSetting(AppStyle style, int resourceId) {
      super(style, resourceId);
    }

    /**
     * No null checks here, unlike ColorSetting: a null style or a missing entry for resourceId
     * fails on the field access rather than falling back.
     */
    public String getString() {
      return style.staticDisplaySettings.get(resourceId).stringValue;
    }
  }

  public static final class ImageSetting extends SettingBase<String> {

    public ImageSetting(AppStyle style, int resourceId) {
      super(style, resourceId);
    }

    /**
     * Retrieve the scaled path of this image
     */
    public String getImagePath() {
      return style.imageScaledPaths.get(resourceId);
    }
  }

  /**
   * Gives direct access to a display setting so callers can read whichever of its bool, double or
   * string values they need.
   */
  public static final class FlagSetting extends SettingBase<StaticDisplaySetting> {
    public FlagSetting(AppStyle style, int resourceId) {
      super(style, resourceId);
    }

    /**
     * Returns whatever the table holds for resourceId, including null when the key has no entry.
     */
    public StaticDisplaySetting getSetting() {
      return style.staticDisplaySettings.get(resourceId);
    }
  }

  /**
   * The only setting type with a default, used when the style cannot supply a color.
   */
  public static final class ColorSetting extends SettingBase<Integer> {
    /**
     * Resolved from a color resource by the constructor, so it reflects the app's packaged
     * palette.
     */
    @ColorInt private final int fallbackColor;

    public ColorSetting(AppStyle style, int resourceId, @ColorInt int fallbackColor) {
      super(style, resourceId);
      this.fallbackColor = fallbackColor;
    }

    /**
     * Example: if style.colours has no entry for resourceId, the first check fails and
     * fallbackColor is returned. If an entry exists, its color wins even when the fallback
     * differs.
     */
    public Integer getColor() {
      final int colorId = resourceId;
      // Each link is checked in turn, so a null style, a null colour table or a missing key all
      // lead to the fallback instead of an exception.
      if(style != null && style.colours != null && style.colours.get(colorId) != null) {
        return style.colours.get(colorId).color;
      } else {
        return fallbackColor;
      }

    }
  }

  /**
   * Holds the lookup key and the style shared by all concrete settings.
   */
  public static abstract class SettingBase<R> {
    /**
     * This is the value read from an integer resource, used as a key into the style's tables, not
     * an Android resource id.
     */
    public final int resourceId;
    protected final AppStyle style;

    public SettingBase(AppStyle style, int resourceId) {
      this.style = style;
      this.resourceId = resourceId;
    }
  }

  /**
   * Each setting's key comes from resources.getInteger, so the keys can change per build through
   * resource values without code changes. The style itself is stored as given; only ColorSetting
   * tolerates it being null.
   */
  public StyleSettings(Context context, AppStyle style) {
    final Resources resources = context.getResources();

    colorBaseDark = new ColorSetting(style, resources.getInteger(R.integer.color_base_dark), ContextCompat.getColor(context, R.color.color_id_1));
    colorBaseLighter = new ColorSetting(style, resources.getInteger(R.integer.color_base_lighter), ContextCompat.getColor(context, R.color.color_id_2));
    colorForeground = new ColorSetting(style, resources.getInteger(R.integer.color_foreground), ContextCompat.getColor(context, R.color.color_id_3));
    colorForegroundDarker = new ColorSetting(style, resources.getInteger(R.integer.color_foreground_darker), ContextCompat.getColor(context, R.color.color_id_4));
    colorTabbarBackground = new ColorSetting(style, resources.getInteger(R.integer.color_tabbar_background), ContextCompat.getColor(context, R.color.color_id_16));
    colorTabbarSelected = new ColorSetting(style, resources.getInteger(R.integer.color_tabbar_selected), ContextCompat.getColor(context, R.color.color_id_17));
    colorTabbarUnselected = new ColorSetting(style, resources.getInteger(R.integer.color_tabbar_unselected), ContextCompat.getColor(context, R.color.color_id_18));
    colorListCategoryBackground = new ColorSetting(style, resources.getInteger(R.integer.color_list_category_background), ContextCompat.getColor(context, R.color.color_id_19));
    colorSegmentControl = new ColorSetting(style, resources.getInteger(R.integer.color_segment_control), ContextCompat.getColor(context, R.color.color_id_26));
    colorNavigationBarTint = new ColorSetting(style, resources.getInteger(R.integer.color_navigation_bar_tint), ContextCompat.getColor(context, R.color.color_id_33));
    colorQuantityLabelBackground = new ColorSetting(style, resources.getInteger(R.integer.color_quantity_label_background), ContextCompat.getColor(context, R.color.color_id_41));
    colorHighlightIncompatibleItem = new ColorSetting(style, resources.getInteger(R.integer.color_highlight_incompatible_item), ContextCompat.getColor(context, R.color.color_id_38));
    colorHighlightGlobalSearchResultItem = new ColorSetting(style, resources.getInteger(R.integer.color_highlight_global_search_result_item), ContextCompat.getColor(context, R.color.color_id_39));
    colorAddIcon = new ColorSetting(style, resources.getInteger(R.integer.color_add_icon), ContextCompat.getColor(context, R.color.color_id_20));
    colorRemoveIcon = new ColorSetting(style, resources.getInteger(R.integer.color_remove_icon), ContextCompat.getColor(context, R.color.color_id_21));
    colorDisabledQuantityButton = new ColorSetting(style, resources.getInteger(R.integer.color_disabled_quantity_button), ContextCompat.getColor(context, R.color.color_id_42));
    colorNavBar = new ColorSetting(style, resources.getInteger(R.integer.color_nav_bar), ContextCompat.getColor(context, R.color.color_id_33));
    blueForStoreDetailsContainer = new ColorSetting(style, resources.getInteger(R.integer.blue_for_store_details_container), ContextCompat.getColor(context, R.color.GrayWithAlpha));

    fontRegular = new StringSetting(style, resources.getInteger(R.integer.font_regular));
    fontBold = new StringSetting(style, resources.getInteger(R.integer.font_bold));
    fontItalic = new StringSetting(style, resources.getInteger(R.integer.font_italic));

    imageSplashLogo = new ImageSetting(style, resources.getInteger(R.integer.image_splash_logo));
    imageSplashLogoLarge = new ImageSetting(style, resources.getInteger(R.integer.image_splash_logo_large));
    imageCategoryPlaceholder = new ImageSetting(style, resources.getInteger(R.integer.image_category_placeholder));
    imageMultiColumnGridPlaceholder = new ImageSetting(style, resources.getInteger(R.integer.image_multi_column_grid_placeholder));
    imageStoreLogoPlaceholder = new ImageSetting(style, resources.getInteger(R.integer.image_store_logo_placeholder));
    imageBannerPlaceholder = new ImageSetting(style, resources.getInteger(R.integer.image_banner_placeholder));
    imageSingleColumnGridPlaceholder = new ImageSetting(style, resources.getInteger(R.integer.image_single_column_grid_placeholder));

    // Must run after colorBaseLighter is assigned, since it reads that setting's color at this
    // moment; a later change to the style is not written back.
    storeNotificationColor(context, colorBaseLighter);

    useAppProductImageHeader = new FlagSetting(style, resources.getInteger(R.integer.use_app_product_image_header));
    useAppDropDownButtons = new FlagSetting(style, resources.getInteger(R.integer.use_app_drop_down_buttons));
    useJustifiedTextAlignmentInDescriptions = new FlagSetting(style, resources.getInteger(R.integer.use_justified_text_alignment_in_descriptions));
    collapseOtherMenuItemsWhenExpandingDescription = new FlagSetting(style, resources.getInteger(R.integer.collapse_other_menu_items_when_expanding_description));
    styleAccessory = new FlagSetting(style, resources.getInteger(R.integer.style_accessory));
    quickAddItemsHaveSubRow = new FlagSetting(style, resources.getInteger(R.integer.quick_add_items_have_sub_row));
    showCategoryImages = new FlagSetting(style, resources.getInteger(R.integer.show_category_images));
    tabButtonIconStyle = new FlagSetting(style, resources.getInteger(R.integer.tab_button_icon_style));
    buttonCornersOverride = new FlagSetting(style, resources.getInteger(R.integer.button_corners_override));
    searchFieldCornersOverride = new FlagSetting(style, resources.getInteger(R.integer.search_field_corners_override));
    useLargeLogo = new FlagSetting(style, resources.getInteger(R.integer.use_large_logo));
    useEquallySpacedForgottenPasswordAndRegisterButtons = new FlagSetting(style, resources.getInteger(R.integer.use_equally_spaced_forgotten_password_and_register_buttons));
  }

  /**
   * Preference key shared by the store and read methods below, so both must use the same name.
   */
  private final static String NOTIFICATION_COLOR_KEY = "notificationcolor";
  /**
   * Returned by getNotificationColor when nothing has been stored yet, for example before any
   * StyleSettings has been built.
   */
  private final static int NOTIFICATION_COLOR_DEFAULT = 0xffff0000;

  /**
   * Static so a caller can persist a color without a StyleSettings instance. A null setting is
   * ignored and leaves any earlier stored value in place.
   */
  public static void storeNotificationColor(Context context, ColorSetting colorSetting) {
    if (colorSetting != null) {
      // The application context ties the preferences to the app rather than a short-lived
      // component. apply() queues the write, so an immediate read in the same process still sees
      // the new value through the in-memory preferences.
      PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit()
              .putInt(NOTIFICATION_COLOR_KEY, colorSetting.getColor())
              .apply();
    }
  }

  /**
   * Reads back the color stored by storeNotificationColor, needing only a Context.
   */
  public static int getNotificationColor(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getInt(NOTIFICATION_COLOR_KEY, NOTIFICATION_COLOR_DEFAULT);
  }

  /**
   * Predefined setting to override search field corner radius
   */
  public Double getSearchFieldCornerRadius() {
    // A null setting or a false boolValue means no override, so the method returns null and
    // callers keep their default radius.
    final StaticDisplaySetting setting = searchFieldCornersOverride.getSetting();
    // doubleValue is only used when boolValue is true, so a flag entry with a radius but boolValue
    // false still yields null.
    return ( setting != null && setting.boolValue) ? setting.doubleValue : null;
  }

  public boolean usesAlternativeTabIconStyle() {
    final StaticDisplaySetting setting = tabButtonIconStyle.getSetting();
    // True only for an exact, case-sensitive match of this string; a missing setting or null
    // string gives false.
    return ( setting != null && setting.stringValue != null && setting.stringValue.equals("brew_dog"));
  }

  /**
   * Returns the lookup key of one of the two splash image settings, not a drawable id or path.
   */
  public int getSplashLogoResource() {
    final StaticDisplaySetting setting = useLargeLogo.getSetting();
    if (setting != null && setting.boolValue) {
      // The large logo is chosen only when the useLargeLogo setting exists and its boolValue is
      // true; otherwise the regular splash key is used.
      return imageSplashLogoLarge.resourceId;
    } else {
      return imageSplashLogo.resourceId;
    }
  }
}
