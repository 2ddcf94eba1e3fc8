/*
 * A hand-written PagingSource that reads the current user's chats in pages of 20 via getChats. It
 * takes the user id from KVUtils under "USE_INFO_USERID". Each load turns a 1-based page number
 * into an offset, counts rows and queries on an IO coroutine, waits for it, and returns one page
 * without a next key.
 */
package com.talmeren.walkman.lding.dao

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.talmeren.walkman.lding.utils.KVUtils
import com.vise.log.ViseLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AiChatPagingSource : PagingSource<Int, AiChatData>() {
    /**
     * The refresh key is derived from the page closest to the anchor, taken from its previous or
     * next key.
     */
    override fun getRefreshKey(state: PagingState<Int, AiChatData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val closestPage = state.closestPageToPosition(anchorPosition)
            closestPage?.prevKey?.plus(1) ?: closestPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AiChatData> {
        var offset:Long = 0
        try {
            val pageNumber = params.key ?: 1 // 第一次加载从 1 开始
            ViseLog.e("当前页码：${pageNumber}")
            var result:List<AiChatData> = mutableListOf()
            var messageNumber:Long=0
            // For example, page 3 gives offset 40.
            offset = Math.abs((pageNumber - 1) * 20L) // 计算偏移量
            // join suspends load until the IO work has written messageNumber, offset and result.
            MainScope().launch(Dispatchers.IO) {
                // 在 IO 线程中执行异步任务
                messageNumber =
                    DBHelp.getInstance()!!.db.aiChatDao().getAllChatsCount(
                        KVUtils.getInstance()!!.getString("USE_INFO_USERID", ""))
                // The condition holds whenever offset differs from the count. When they are equal,
                // result stays empty.
                if (offset < messageNumber || offset > messageNumber){
                    if(offset > messageNumber){
                        // For example, with 45 rows, page 4 has offset 60, which is clamped to 45.
                        // getChats then returns nothing and prevKey becomes null.
                        offset = messageNumber
                    }
                    ViseLog.e("数量：${offset+20}--后移${offset}------总数${messageNumber}")
                    result =
                        DBHelp.getInstance()!!.db.aiChatDao().getChats(
                            KVUtils.getInstance()!!.getString("USE_INFO_USERID", ""),offset)
                }
            }.join()

            // prevKey is null once offset equals the count, including page 1 on an empty table (0
            // == 0). nextKey is always null, so this source never loads further pages in that
            // direction.
            return LoadResult.Page(
                data = result,
                prevKey = if (offset == messageNumber) null else pageNumber - 1,
                nextKey = null
            )
        } catch (e: Exception) {
            // 处理异常情况，返回加载失败的结果
            return LoadResult.Error(e)
        }
    }
}
