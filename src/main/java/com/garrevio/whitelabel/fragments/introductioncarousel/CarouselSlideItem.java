package com.garrevio.whitelabel.fragments.introductioncarousel;

import com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides;

/**
 * One slide of the introduction carousel: its title and the full URL of its image (the base URL,
 * the slides' path and the image's file name).
 */
public final class CarouselSlideItem {

    private final String title;
    private final String image;

    public CarouselSlideItem(UCGetHelpSlides.JSlide slide, String baseUrl, String path) {
        this.title = slide.title;
        this.image = join(join(baseUrl, path), slide.image);
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    /**
     * Joins two URL parts with exactly one "/" between them; a null part is left out.
     */
    private static String join(String base, String part) {
        if (base == null || base.isEmpty()) return part;
        if (part == null || part.isEmpty()) return base;
        boolean baseSlash = base.endsWith("/");
        boolean partSlash = part.startsWith("/");
        if (baseSlash && partSlash) return base + part.substring(1);
        if (baseSlash || partSlash) return base + part;
        return base + "/" + part;
    }
}
