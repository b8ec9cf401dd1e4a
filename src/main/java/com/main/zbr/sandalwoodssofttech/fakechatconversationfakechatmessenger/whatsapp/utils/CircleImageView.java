/*
 * Exposes the library's round image view in this package with only the two-argument constructor,
 * the one used when a layout is inflated.
 */
package com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round image view, from the circleimageview library.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
