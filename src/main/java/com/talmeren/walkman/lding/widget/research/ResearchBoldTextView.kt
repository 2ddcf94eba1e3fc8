/*
 * A TextView that, when inflated with attributes, replaces its typeface with a font file located
 * through the path stored under "Resources_Bold".
 */
package com.talmeren.walkman.lding.widget.research

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.talmeren.walkman.lding.utils.KVUtils
import java.io.File

class ResearchBoldTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        //给TextView设置字体
        changeTypeFace(context, attrs)
    }

    /**
     * The typeface changes only when attrs is not null and a font file is found; otherwise the
     * default font stays, and the one-argument constructor never calls this.
     */
    private fun changeTypeFace(context: Context, attrs: AttributeSet?) {
        val instance = KVUtils.getInstance()
        var path = instance!!.getString("Resources_Bold", "")
        val file: File? = ResearchResourcesLocationUtil.getResourcesFromLocal(path, context)
        if (attrs != null && file != null) {
            super.setTypeface(Typeface.createFromFile(file))
        }
    }
}
