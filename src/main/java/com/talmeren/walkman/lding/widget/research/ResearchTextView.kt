/*
 * TextView that, when created with XML attributes, looks up a font file name stored under
 * "Resources_Regular". If that file is already in the research resource cache, it is applied as
 * the typeface. No download is started here, so the font only appears after an earlier
 * getResources call has saved it.
 */
package com.talmeren.walkman.lding.widget.research

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.talmeren.walkman.lding.utils.KVUtils

class ResearchTextView : AppCompatTextView {

    /**
     * The single-argument constructor skips the font lookup and keeps the default typeface.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        changeTypeFace(context,attrs)
    }

    private fun changeTypeFace(context: Context, attrs: AttributeSet?) {
        val kvUtil = KVUtils.getInstance()!!
        val resourcesFromLocal = ResearchResourcesLocationUtil.getResourcesFromLocal(
            kvUtil.getString("Resources_Regular", ""),
            context
        )
        resourcesFromLocal?.let {file->
            attrs?.let {
                // createFromFile loads the cached font file directly from disk.
                super.setTypeface(Typeface.createFromFile(file))
            }
        }
    }

}
