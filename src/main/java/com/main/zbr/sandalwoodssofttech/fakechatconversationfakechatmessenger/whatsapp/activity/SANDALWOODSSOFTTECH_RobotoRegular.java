/*
 * A TextView that replaces its typeface with the Gotham-Medium.otf asset in bold when it is
 * inflated from XML.
 */
package com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class SANDALWOODSSOFTTECH_RobotoRegular extends TextView {
    public SANDALWOODSSOFTTECH_RobotoRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The font file is loaded from assets again for every instance. Only the two-argument
        // constructor exists, so the view is built through layout inflation.
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "Gotham-Medium.otf");
        setTypeface(myTypeface, Typeface.BOLD);
    }
}
