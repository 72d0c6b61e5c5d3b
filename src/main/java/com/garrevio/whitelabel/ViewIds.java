package com.garrevio.whitelabel;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * The attribute sets that the styled views read from their layouts (each array's indices are the
 * ones the views read).
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final class StyleableAttributes {
        private StyleableAttributes() {
        }

        public static final int[] TextViewStyled = R.styleable.TextViewStyled;
        public static final int[] TextViewTwoLabels = R.styleable.TextViewTwoLabels;
        public static final int[] StyledButton = R.styleable.StyledButton;
        public static final int[] StyledCheckBox = R.styleable.StyledCheckBox;
        public static final int[] TintableImageView = R.styleable.TintableImageView;
        public static final int[] QuantityButtonStyled = R.styleable.QuantityButtonStyled;
        public static final int[] RatioFrameLayout = R.styleable.RatioFrameLayout;
    }
}
