package com.talmeren.walkman.lding.widget;

import android.text.style.StyleSpan;

import com.talmeren.walkman.R;

/**
 * markwon设置字体大小
 */
public class MarkwonFontSizeSpan extends StyleSpan {


    public MarkwonFontSizeSpan() {
        super(R.style.MarkwonTextSize);
    }

}
