/*
 * Builds a marker's custom view as a vertical, horizontally centred stack: an image decoded by
 * ConvertUtil from "bitmap", then a styled label. GaodeMapConverter draws this view into a marker
 * icon.
 */
package com.velrotor.amap.base;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velrotor.amap.util.ConvertUtil;

/**
 * A custom marker view: the "bitmap" image over a label, which takes the text icon's keys
 * ("text", "textSize" in dp, "textColor", "backgroundColor").
 */
public class GaodeCustomView extends LinearLayout {

    public GaodeCustomView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setView(JSONObject json) {
        // Children are cleared first, so a repeated call replaces the content; a null json leaves
        // the view empty.
        removeAllViews();
        if (json == null) {
            return;
        }
        if (json.containsKey("bitmap")) {
            ImageView image = new ImageView(getContext());
            image.setImageBitmap(ConvertUtil.convertToBitmap(json.getString("bitmap")));
            addView(image);
        }
        // Either part may be absent, since a missing key skips its view, and styles that are not
        // set keep TextView's defaults.
        if (json.containsKey("text")) {
            TextView label = new TextView(getContext());
            label.setText(json.getString("text"));
            if (json.containsKey("textSize")) {
                label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, json.getFloatValue("textSize"));
            }
            if (json.containsKey("textColor")) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
                // a bad color ends setView with only the image added.
                label.setTextColor(Color.parseColor(json.getString("textColor")));
            }
            if (json.containsKey("backgroundColor")) {
                label.setBackgroundColor(Color.parseColor(json.getString("backgroundColor")));
            }
            addView(label);
        }
    }
}
