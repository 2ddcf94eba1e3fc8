package com.talmeren.walkman.lding.widget;

import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;

import com.talmeren.walkman.R;
import com.talmeren.walkman.library.load.conn.LoadingApp;

/**
 * markwon设置字体大小
 */
public class MarkwonFontSizeSpan extends AbsoluteSizeSpan {


    public MarkwonFontSizeSpan() {
        // The text size of the MarkwonTextSize style (16sp), in pixels. Only the size is taken.
        super(new TextAppearanceSpan(LoadingApp.Companion.getContext(), R.style.MarkwonTextSize).getTextSize());
    }

}
