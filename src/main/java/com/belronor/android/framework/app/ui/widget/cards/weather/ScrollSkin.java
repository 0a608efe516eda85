/*
 * Resolves the skin colours from resources once, at construction, using the given context; each
 * colour is wrapped in a SkinColor holding its int value.
 */
package com.belronor.android.framework.app.ui.widget.cards.weather;

import android.content.Context;

import com.kpix.android.weather.R;

/**
 * The colours of the cards on the home screen.
 */
public class ScrollSkin {

    public static class SkinColor {
        public final int value;

        public SkinColor(int value) {
            this.value = value;
        }
    }

    public final SkinColor cardSeparatorColor;

    public ScrollSkin(Context context) {
        cardSeparatorColor = new SkinColor(context.getColor(R.color.card_separator));
    }
}
