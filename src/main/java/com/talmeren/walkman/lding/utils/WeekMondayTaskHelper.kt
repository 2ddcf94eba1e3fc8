/*
 * Limits a task to one run per Monday-starting calendar week and three runs in total, persisting
 * both limits in the week_cycle_task_sp preferences. manualRunTask checks checkCanTrigger, runs
 * the task, then records the current week key and the incremented count. A parallel set of test
 * keys swaps the weekly rule for a ten-minute gap, checked by testCanTrigger and recorded by
 * manualRunTaskTest.
 */
package com.talmeren.walkman.lding.utils

import android.content.Context
import android.content.SharedPreferences
import com.vise.log.ViseLog
import java.util.Calendar

class WeekMondayTaskHelper(context: Context) {

    private val sp: SharedPreferences =
        context.getSharedPreferences("week_cycle_task_sp", Context.MODE_PRIVATE)

    private val KEY_LAST_CONSUME_CYCLE = "last_consume_cycle"
    private val KEY_TOTAL_CONSUME_COUNT = "total_consume_count"
    private val MAX_CONSUME_TIMES = 3

    private val KEY_LAST_CONSUME_CYCLE_TEST = "last_consume_cycle_test"
    private val KEY_TOTAL_CONSUME_COUNT_TEST = "total_consume_count_test"

    fun checkCanTrigger(): Boolean {
        val totalCount = sp.getInt(KEY_TOTAL_CONSUME_COUNT, 0)
        ViseLog.e("触发次数$totalCount")
        if (totalCount >= MAX_CONSUME_TIMES) return false
        val currCycleKey = getCurrentCycleKey()
        ViseLog.e("触发时间$currCycleKey")
        val lastCycleKey = sp.getString(KEY_LAST_CONSUME_CYCLE, "")
        ViseLog.e("最后触发时间$lastCycleKey")
        return currCycleKey != lastCycleKey
    }

    fun testCanTrigger(): Boolean {
        if (sp.getInt(KEY_TOTAL_CONSUME_COUNT_TEST, 0) >= MAX_CONSUME_TIMES) return false
        val lastTime = sp.getLong(KEY_LAST_CONSUME_CYCLE_TEST, 0L)
        if (lastTime == 0L) return true
        // Integer division floors to whole minutes, so 599999 ms gives 9 and returns false, while
        // 600000 ms gives 10 and returns true.
        val diffMin = ((System.currentTimeMillis() - lastTime) / 60000).toInt()
        return diffMin >= 10
    }

    /**
     * This only records a run; it does not consult testCanTrigger, so the caller must check that
     * first.
     */
    fun manualRunTaskTest() {
        val totalCount = sp.getInt(KEY_TOTAL_CONSUME_COUNT_TEST, 0)
        sp.edit().apply {
            putLong(KEY_LAST_CONSUME_CYCLE_TEST, System.currentTimeMillis())
            putInt(KEY_TOTAL_CONSUME_COUNT_TEST, totalCount + 1)
        }.apply()
    }

    fun manualRunTask(task: () -> Unit): Boolean {
        if (!checkCanTrigger()) return false
        val currCycleKey = getCurrentCycleKey()
       val  totalCount = sp.getInt(KEY_TOTAL_CONSUME_COUNT, 0)
        // The task runs before anything is stored. If it throws, neither the week nor the count is
        // recorded, so the task stays eligible.
        task.invoke()
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next checkCanTrigger already sees the new week key.
        sp.edit().apply {
            putString(KEY_LAST_CONSUME_CYCLE, currCycleKey)
            putInt(KEY_TOTAL_CONSUME_COUNT, totalCount + 1)
        }.apply()
        return true
    }

    /**
     * Steps the calendar back to the Monday of the current week; on a Wednesday minusDay is 2, on
     * a Sunday it is 6. Every day in one week therefore yields the same key.
     */
    private fun getCurrentCycleKey(): String {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.minimalDaysInFirstWeek = 1
        val week = calendar.get(Calendar.DAY_OF_WEEK)
        val minusDay = when (week) {
            Calendar.SUNDAY -> 6
            Calendar.MONDAY -> 0
            Calendar.TUESDAY -> 1
            Calendar.WEDNESDAY -> 2
            Calendar.THURSDAY -> 3
            Calendar.FRIDAY -> 4
            Calendar.SATURDAY -> 5
            else -> 0
        }
        calendar.add(Calendar.DATE, -minusDay)
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so a Monday in March, day 5, formats as year_0305.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DATE)
        return "%d_%02d%02d".format(year, month, day)
    }

    /** 获取总已消费次数 */
    fun getTotalConsumeCount(): Int {
        return sp.getInt(KEY_TOTAL_CONSUME_COUNT, 0)
    }

    /** 获取剩余消费次数 */
    fun getRemainCount(): Int {
        return MAX_CONSUME_TIMES - getTotalConsumeCount()
    }

    /** 是否已达到最大消费次数 */
    fun isReachMax(): Boolean {
        return getTotalConsumeCount() >= MAX_CONSUME_TIMES
    }

    /** 清空所有记录 */
    fun resetAll() {
        // Only the weekly keys are cleared; the ten-minute test keys are left untouched.
        sp.edit().apply {
            remove(KEY_LAST_CONSUME_CYCLE)
            remove(KEY_TOTAL_CONSUME_COUNT)
        }.apply()
    }
}
