/*
 * Searches stored AI chat messages as the user types and returns the tapped message to the calling
 * screen. Each text change cancels the previous search, queries the database on the IO dispatcher,
 * and then switches to the main thread to toggle the list and the empty label and hand the rows to
 * the adapter. The adapter reads the live contents of the search field while binding, so
 * highlighting always follows the current query. Tapping a row hides the keyboard, puts the row
 * under the extra "aiChat" with RESULT_OK, and finishes the screen.
 */
package com.talmeren.walkman.lding.ui.ai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemAiFindBinding
import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.setVisible
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FindYourChatHistoryActivity : BaseActivity() {

    private val aiFindView: AppCompatEditText by lazy { findViewById(R.id.ai_find_view) }
    private val aiFindList: RecyclerView by lazy { findViewById(R.id.ai_find_list) }
    private val tvFindEmpty: TextView by lazy { findViewById(R.id.tv_find_empty) }
    private val aiFindAdapter by lazy { AiFindAdapter() }
    /**
     * Holds only the latest search. Cancelling it before a new launch means the older search's
     * main-thread update is skipped, because the withContext switch is cancellable.
     */
    private var searchJob: Job? = null

    override fun initView() {
        tvFindEmpty.gone()
        aiFindList.adapter = aiFindAdapter
        aiFindView.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    searchJob?.cancel()
                    // Reads the field directly rather than s. The guard above only skips null
                    // editables.
                    val query = aiFindView.text.toString()
                    // An empty query clears the list and shows the empty label without touching
                    // the database.
                    if (query.isNotEmpty()) {
                        tvFindEmpty.gone()
                        searchJob = lifecycleScope.launch(Dispatchers.IO) {
                            // Runs on the IO dispatcher. The query compares the whole message as
                            // typed, scoped to the stored user id,
                            // AiInteractionActivity.chatModel and the first ';'-separated part of
                            // AI_ROLE_INFO.
                            val findData = DBHelp.getInstance()!!.getDB().aiChatDao().getChatByMessage(
                                KVUtils.getInstance()!!.getString("USE_INFO_USERID", ""), query, AiInteractionActivity.chatModel,
                                KVUtils.getInstance()?.getString("AI_ROLE_INFO", "")!!.split(";")[0]
                            )
                            withContext(Dispatchers.Main) {
                                // With zero matches the list hides and the empty label shows. With
                                // one or more matches the reverse happens.
                                aiFindList.setVisible(findData.isNotEmpty())
                                tvFindEmpty.setVisible(findData.isEmpty())
                                aiFindAdapter.setData(findData)
                            }
                        }
                    }else {
                        aiFindList.setVisible(false)
                        tvFindEmpty.visible()
                        aiFindAdapter.setData(mutableListOf())
                    }
                }
            }
        })
        // The back button is routed through onWidgetClick, where it finishes the screen without
        // setting a result.
        addOnClickListeners(R.id.ai_find_back)
    }

    override fun onWidgetClick(v: View?) {
        when(v?.id) {
            R.id.ai_find_back -> {
                finish()
            }
        }
    }

    /**
     * This private overload takes a row. The inner call resolves to the framework's setResult(int,
     * Intent) because the argument types differ.
     */
    private fun setResult(data: AiChatData) {
        val dataIntent = Intent()
        dataIntent.putExtra("aiChat", data)
        setResult(RESULT_OK,dataIntent)
        finish()
    }

    override fun isApplyStatusBarTranslucency(): Boolean = false

    override fun getContentViewLayoutId(): Int = R.layout.activity_ai_find_chats

    override fun isShowFloat(): Boolean = false

    override fun isResultOK(): Boolean = false

    override fun toggleOverridePendingTransition(): Boolean = false

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun getHttpData(context: Context?) { }

    override fun initBundleData(savedInstanceState: Bundle?) { }

    override fun isBindEventBus(): Boolean = false

    inner class AiFindAdapter : BaseViewBindingAdapter<AiChatData, ItemAiFindBinding>(ItemAiFindBinding::inflate) {
        override fun bindItem(binding: ItemAiFindBinding, item: AiChatData, position: Int) {
            // Only chat types 3 and 4 produce text. Any other type leaves the message empty, so
            // the text line is not set for that row.
            var message = when(item.chat_type) {
                3 -> {
                    item.me_message
                }
                4 -> {
                    item.from_message
                }
                else -> ""
            }
            // Hides the divider on the last row only.
            binding.aiFindLine.setVisible(position != itemCount - 1)
            if (message.isNotEmpty()) {
                // The keyword comes from the field at bind time, not from the query that produced
                // the rows.
                val spannableString = matcherSearchText(resources.getColor(R.color.app_theme_color), message, aiFindView.text.toString(), item)
                binding.tvAiFind.text = spannableString
            }
            binding.root.setOnClickListener {
                HideUtil.hideSoftKeyboard(this@FindYourChatHistoryActivity, aiFindView)
                setResult(item)
            }
        }

        //消息高亮
        private fun matcherSearchText(color: Int, text: String, keyword: String, item: AiChatData): SpannableString {
            // If the keyword is absent, indexOf gives -1 and is coerced to 0, so the whole text is
            // kept. For example, "hello world" with the keyword "wor" becomes "world".
            val new_text = text.substring(text.indexOf(keyword).coerceAtLeast(0)) // 保存子串
            // The speaker prefix is part of the matched content, so a keyword that occurs in a
            // name is highlighted there too.
            val content = if (item.chat_type == 3) {
                "我：${new_text}"
            } else if (item.chat_type == 4) {
                "${item.name}：${new_text}"
            } else ""
            val spannable = SpannableString(content)
            // The quoting makes regex characters in the keyword match literally. Matching is
            // case-sensitive.
            val p = Pattern.compile(Pattern.quote(keyword))
            val m = p.matcher(spannable)
            // Every non-overlapping occurrence gets its own span. For example, "我：abab" with "ab"
            // is coloured at 2–4 and 4–6.
            while (m.find()) {
                val start = m.start()
                val end = m.end()
                spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannable
        }
    }

}
