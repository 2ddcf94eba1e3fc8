/*
 * Shows the current user's stored "SimultaneousInterpretation" records as a two-level list: one
 * row per save time, and on tap the records saved under that time. Records are read from the DAO
 * on an IO coroutine, grouped by saveTime, and both the group map and its key list go to
 * AiIbidHistoryAdapter. A row click hands one group to AiIbidContentAdapter and stores its key in
 * isSelTime, which the clear action deletes before reloading. The on-screen back button and the
 * hardware back key share the same return-or-finish logic.
 */
package com.talmeren.walkman.lding.ui.ai

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityAiIbidHistoryBinding
import com.talmeren.walkman.databinding.ItemAiIbidBinding
import com.talmeren.walkman.databinding.ItemIbidHistoryBinding
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.dao.XFAiData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.widget.dialog.AiDialogFragment
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiIbidHistoryActivity : BaseActivity() {

    /**
     * Inflated on first access; initView passes its root to setContentView.
     */
    private val binding: ActivityAiIbidHistoryBinding by lazy { ActivityAiIbidHistoryBinding.inflate(layoutInflater) }

    private val aiIbidHistoryAdapter by lazy { AiIbidHistoryAdapter() }
    private val aiIbidContentAdapter by lazy { AiIbidContentAdapter() }

    /**
     * Save time of the group shown in the content list, or 0 while the session list is shown.
     */
    private var isSelTime = 0L

    override fun getContentViewLayoutId(): Int =R.layout.activity_ai_ibid_history

    override fun onWidgetClick(v: View?) {}

    override fun initBundleData(extras: Bundle?) {}

    override fun getHttpData(mContext: Context?) {}

    override fun initView() {
        setContentView(binding.root)
        // The database is queried on Dispatchers.IO, and views and adapters are touched only after
        // switching to Main.
        lifecycleScope.launch (Dispatchers.IO){
            val ibidChats = DBHelp.instance!!.xFAiDB.xFAiDao().getIbidChats(userId(), "SimultaneousInterpretation")
            if(!ibidChats.isNullOrEmpty()){
                // records of one session share the same save time
                val groupBy = ibidChats.groupBy {
                    it.saveTime
                }
                // Kotlin's groupBy keeps keys in first-appearance order, so row order follows the
                // query result: saveTimes [5, 5, 9] give keys [5, 9].
                val keys = arrayListOf<Long>()
                groupBy.map {
                    keys.add(it.key!!)
                }
                withContext(Dispatchers.Main){
                    binding.aiIbidHisList.adapter = aiIbidHistoryAdapter
                    // The map is set before setData, so any row bound afterwards can find its
                    // group when clicked.
                    aiIbidHistoryAdapter.setContentData(groupBy)
                    aiIbidHistoryAdapter.setData(keys)
                    binding.aiIbidContentList.adapter = aiIbidContentAdapter
                }
            }
        }
        // From the content view this returns to the session list and resets the selection; from
        // the session list it finishes the activity.
        binding.aiIbidHisBack.setOnClickListener {
            if (binding.aiIbidContentList.visibility == View.VISIBLE){
                binding.aiIbidHisList.visible()
                binding.aiIbidContentList.gone()
                binding.aiIbidHisBac.gone()
                binding.aiIbidHisClear.gone()
                isSelTime = 0
            } else finish()
        }
        binding.aiIbidHisClear.setOnClickListener {
            val dialog = AiDialogFragment.getInstance("温馨提示", "是否要清空同声传译记录")
            dialog.setCancelVisible()
            dialog.setConfirmListener {
                // Only the selected group is deleted; with isSelTime at 0, confirming just
                // dismisses the dialog.
                if (isSelTime != 0L)
                    lifecycleScope.launch(Dispatchers.IO) {
                        DBHelp
                            .instance!!
                            .xFAiDB.xFAiDao()
                            .deleteAllByModelSave(
                                saveTime = isSelTime
                            )
                        // After the delete, the records are reloaded and regrouped exactly as in
                        // initView, and the view returns to the session list.
                        val ibidChats = DBHelp.instance!!.xFAiDB.xFAiDao().getIbidChats(userId(), "SimultaneousInterpretation")
                        if(!ibidChats.isNullOrEmpty()){
                            val groupBy = ibidChats.groupBy {
                                it.saveTime
                            }
                            val keys = arrayListOf<Long>()
                            groupBy.map {
                                keys.add(it.key!!)
                            }
                            withContext(Dispatchers.Main){
                                binding.aiIbidHisList.visible()
                                binding.aiIbidContentList.gone()
                                binding.aiIbidHisBac.gone()
                                binding.aiIbidHisClear.gone()
                                isSelTime = 0
                                binding.aiIbidHisList.adapter = aiIbidHistoryAdapter
                                aiIbidHistoryAdapter.setContentData(groupBy)
                                aiIbidHistoryAdapter.setData(keys)
                                binding.aiIbidContentList.adapter = aiIbidContentAdapter
                            }
                        } else {
                            withContext(Dispatchers.Main){
                                binding.aiIbidHisList.visible()
                                binding.aiIbidContentList.gone()
                                binding.aiIbidHisBac.gone()
                                binding.aiIbidHisClear.gone()
                                isSelTime = 0
                                // When no records remain, the history adapter is emptied so the
                                // deleted session's row disappears.
                                aiIbidHistoryAdapter.setContentData(emptyMap())
                                aiIbidHistoryAdapter.setData(arrayListOf<Long>())
                            }
                        }
                    }
                // Runs right away, without waiting for the delete coroutine to finish.
                dialog.dismiss()
            }
            dialog.show(supportFragmentManager, "")
        }
    }

    override fun isShowFloat(): Boolean = false

    override fun isResultOK(): Boolean = false

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun isApplyStatusBarTranslucency(): Boolean = false

    override fun isBindEventBus(): Boolean = false

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the ACTION_DOWN of back is handled, and returning true consumes it so the default
        // back handling does not also run; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN){
            if (binding.aiIbidContentList.visibility == View.VISIBLE){
                binding.aiIbidHisList.visible()
                binding.aiIbidContentList.gone()
                binding.aiIbidHisBac.gone()
                binding.aiIbidHisClear.gone()
                isSelTime = 0
            } else finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun toggleOverridePendingTransition(): Boolean = false

    /**
     * Each item is one saveTime key, and contentData maps that key to its records.
     */
    inner class AiIbidHistoryAdapter : BaseViewBindingAdapter<Long, ItemIbidHistoryBinding>
        (ItemIbidHistoryBinding::inflate) {
        private var contentData : Map<Long?, List<XFAiData>>? = null

        fun setContentData(contentData : Map<Long?, List<XFAiData>>){
            this.contentData = contentData
        }
        override fun bindItem(binding: ItemIbidHistoryBinding, item: Long, position: Int) {
            // The key is read as epoch milliseconds.
            binding.ibidHisTime.text = DateUtil.mytime(Date(item))
            // The divider is hidden on the last row: with 3 rows, positions 0 and 1 show it and
            // position 2 does not.
            binding.ibidHisLine.setVisible(position < itemCount - 1)
            binding.root.setOnClickListener {
                this@AiIbidHistoryActivity.binding.aiIbidHisList.gone()
                this@AiIbidHistoryActivity.binding.aiIbidContentList.visible()
                this@AiIbidHistoryActivity.binding.aiIbidHisBac.visible()
                this@AiIbidHistoryActivity.binding.aiIbidHisClear.visible()
                this@AiIbidHistoryActivity.isSelTime = item
                // Relies on item being a key of the map passed to setContentData, which holds when
                // both come from the same groupBy.
                aiIbidContentAdapter.setData(contentData!![item]!!)
            }
        }
    }

    inner class AiIbidContentAdapter : BaseViewBindingAdapter<XFAiData, ItemAiIbidBinding> (ItemAiIbidBinding::inflate){

        override fun bindItem(binding: ItemAiIbidBinding, item: XFAiData, position: Int) {
            // The divider appears only under a record with a translation that is not the last row.
            binding.aiIbidItemLine.setVisible(
                item.messageTranslation.isNotEmpty() && position < itemCount - 1
            )
            binding.aiIbidItemTranslation.setVisible(
                item.messageTranslation.isNotEmpty()
            )
            binding.aiIbidItemInput.text = item.messageInput
            binding.aiIbidItemTranslation.text = item.messageTranslation
            // When createTime is null the time view is cleared.
            binding.aiIbidItemTime.text = item.createTime?.let { DateUtil.myNowTodauSystemtime(Date(it)) } ?: ""
        }

    }

}
