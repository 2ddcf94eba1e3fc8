/*
 * Stand-in for Banner's Transformer (com.ms.banner): the page animations a Banner can be given; Default slides the
 * pages as a ViewPager does.
 */
package com.ms.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
