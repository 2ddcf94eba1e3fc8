/*
 * Builds a vertical layout of a borderless EditText above a right-aligned counter that shows the
 * current count against maxCount, both set up from styled attributes. The count method does the
 * counting. With ignoreCnOrEn each char counts one and a LengthFilter caps the input. Otherwise
 * each Han character counts two, and afterTextChanged trims from the end until the count fits. The
 * TextWatcher refreshes the counter after every change, and it is also refreshed at construction
 * so that text from the contentText attribute is counted at once.
 */
package com.talmeren.walkman.lding.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeren.walkman.R;

/**
 * A multi-line text box with a "count/max" counter under it. With ignoreCnOrEn every character
 * counts one; otherwise a Chinese character counts two.
 */
public class LinesEditView extends LinearLayout {
    private final EditText content;
    private final TextView counter;
    private final int maxCount;
    private final boolean ignoreCnOrEn;

    public LinesEditView(Context context) {
        this(context, null);
    }

    public LinesEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinesEditView);
        // When the attributes are absent, the limit is 240 and every char counts as one.
        maxCount = a.getInt(R.styleable.LinesEditView_classic_maxCount, 240);
        ignoreCnOrEn = a.getBoolean(R.styleable.LinesEditView_classic_ignoreCnOrEn, true);
        content = new EditText(context);
        content.setBackground(null);
        content.setGravity(Gravity.TOP | Gravity.START);
        content.setText(a.getString(R.styleable.LinesEditView_classic_contentText));
        content.setHint(a.getString(R.styleable.LinesEditView_classic_hintText));
        content.setTextColor(a.getColor(R.styleable.LinesEditView_classic_contentTextColor, Color.parseColor("#333333")));
        content.setHintTextColor(a.getColor(R.styleable.LinesEditView_classic_hintTextColor, Color.parseColor("#999999")));
        // A size of 0, the default, leaves the EditText's own text size in place.
        float size = a.getDimension(R.styleable.LinesEditView_classic_contentTextSize, 0);
        if (size > 0) {
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        // Without the attribute the box is 140 dp tall, e.g. 420 px at density 3.
        int height = a.getDimensionPixelSize(R.styleable.LinesEditView_classic_contentViewHeight,
                (int) (140 * getResources().getDisplayMetrics().density));
        a.recycle();
        if (ignoreCnOrEn) {
            // The filter only limits plain length; weighted counting cannot use it, so that limit
            // is kept after each edit instead.
            content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        }
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        counter = new TextView(context);
        counter.setTextColor(Color.parseColor("#999999"));
        counter.setGravity(Gravity.END);
        addView(counter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!ignoreCnOrEn) {
                    // Trims one char at a time from the end: with max 4, typing "ab" and then two
                    // Han characters counts 6, so the last Han character is removed, leaving a
                    // count of 4.
                    while (count(s.toString()) > maxCount && s.length() > 0) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
                updateCounter();
                // Its callers follow the text through their layout-change listeners.
                requestLayout();
            }
        });
        updateCounter();
    }

    private int count(String text) {
        if (ignoreCnOrEn) {
            return text.length();
        }
        int n = 0;
        for (int i = 0; i < text.length(); i++) {
            // Checks the script of each code point, so a Han character followed by "a" counts 3.
            n += Character.UnicodeScript.of(text.codePointAt(i)) == Character.UnicodeScript.HAN ? 2 : 1;
        }
        return n;
    }

    private void updateCounter() {
        counter.setText(count(getContentText()) + "/" + maxCount);
    }

    public String getContentText() {
        return content.getText() == null ? "" : content.getText().toString();
    }

    public void setContentText(String text) {
        content.setText(text);
    }
}
