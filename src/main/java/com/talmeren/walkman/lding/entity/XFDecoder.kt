/*
 * Builds a running transcript from XFText pieces: decode stores each piece in slot sn, and
 * toStrings joins the pieces not marked deleted.
 */
package com.talmeren.walkman.lding.entity

class XFDecoder {
    // 做个解码器，可以迭代地生成当前全部结果
    var texts: ArrayList<XFText?>
    var defc = 10

    init {
        texts = arrayOfNulls<XFText>(10).toMutableList() as ArrayList<XFText?>
    }

    //解析数据
    fun decode(result: XFText) {
        if (result.sn >= defc) {
            // Doubles the capacity once, for example from 10 to 20 slots, keeping the old entries.
            resize()
        }
        if ("rpl" == result.pgs) {
            // For "rpl", slots rg[0] to rg[1] inclusive are marked deleted before storing; rg
            // [2,4] hides slots 2, 3 and 4.
            var i = result.rg[0].toInt()
            var length = result.rg[1].toInt()
            if (i <= length) {
                while (i <= length) {
                    texts.get(i)?.deleted = true
                    i++
                }
            }
        }
        texts.set(result.sn, result)
    }

    fun toStrings(): String {
        val sb = StringBuilder()
        for (t in texts) {
            if (t != null && !t.deleted) {
                sb.append(t.text)
            }
        }
        return sb.toString()
    }

    fun resize() {
        val oc = defc
        defc = defc shl 1
        val old = texts
        texts = arrayOfNulls<XFText>(defc).toMutableList() as ArrayList<XFText?>
        for (i in 0 until oc) {
            texts.set(i, old.get(i))
        }
    }

    /**
     * Nulls every slot but keeps the current size and defc.
     */
    fun discard() {
        for (i in 0 until texts.size) {
            texts.set(i, null)
        }
    }
}
