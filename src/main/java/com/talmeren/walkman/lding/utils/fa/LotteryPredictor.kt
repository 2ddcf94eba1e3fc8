/*
 * Counts which number follows each past entry, then samples or ranks the next number from those
 * counts. train must run first for predictions to use the table; unseen states fall back to a
 * uniform random pick, and counts add up over repeated train calls.
 */
package com.talmeren.walkman.lding.utils.fa

import kotlin.random.Random

class LotteryPredictor(
    private val order: Int = 1,
    private val numRange: Int = 33
) {
    /**
     * Key is the comma-joined entry before a transition; the value maps each following number to
     * how often it was seen.
     */
    private val transitionMatrix = mutableMapOf<String, MutableMap<Int, Int>>()
    private val stateHistory = mutableListOf<String>()

    fun train(history: List<List<Int>>) {
        require(history.all { it.size == order }) { "Invalid history data format" }

        // With order 1 and history [[5],[9],[5],[12]], the windows give "5"→{9:1,12:1} and
        // "9"→{5:1}; fewer than order + 1 entries add nothing.
        history.windowed(order + 1).forEach { window ->
            val currentState = window[order - 1].joinToString(",")
            val nextNum = window.last().last()

            transitionMatrix.getOrPut(currentState) { mutableMapOf() }
                .let { matrix ->
                    matrix[nextNum] = matrix.getOrDefault(nextNum, 0) + 1
                }
        }
    }

    fun predict(current: List<Int>): Int {
        require(current.size == order) { "Invalid input length" }

        val state = current.joinToString(",")
        val transitions = transitionMatrix[state] ?: return randomFallback()

        val total = transitions.values.sum()
        // Weighted pick: for "5"→{9:1,12:1}, total is 2, so rand 0 returns 9 and rand 1 returns
        // 12.
        var rand = Random.nextInt(total)

        transitions.forEach { (num, count) ->
            if (rand < count) return num
            rand -= count
        }

        return randomFallback()
    }

    /**
     * 计算出现次数最多的 topN 个号码及其概率
     * @return 格式化为 (number, probability) 的列表
     */
    fun predictWithProbability(current: List<Int>, topN: Int): List<Pair<Int, Double>> {
        require(current.size == order) { "Invalid input length" }

        val state = current.joinToString(",")
        val transitions = transitionMatrix[state] ?: return emptyList()

        // Shares are taken over all transitions of the state, so the top N need not sum to 1; ties
        // keep first-seen order.
        val total = transitions.values.sum().toDouble()
        return transitions.entries
            .sortedByDescending { it.value }
            .take(topN)
            .map { (num, count) ->
                num to (count / total)
            }
    }

    /**
     * The range is inclusive, so the default 33 gives 1 to 33.
     */
    private fun randomFallback() = Random.nextInt(1, numRange + 1)

    fun printMatrixSample() {
        transitionMatrix.entries.take(5).forEach { (state, transitions) ->
            println("State: $state")
            transitions.entries.sortedByDescending { it.value }
                .take(3)
                .forEach { (num, count) ->
                    println("  -> $num : $count")
                }
        }
    }
}
