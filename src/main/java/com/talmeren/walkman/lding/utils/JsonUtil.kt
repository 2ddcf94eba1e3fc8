package com.talmeren.walkman.lding.utils

/**
 * Helpers for printing JSON in the network log.
 */
object JsonUtil {

    /**
     * Indents JSON text, one level of four spaces per nesting.
     */
    fun formatJson(json: String): String {
        val out = StringBuilder()
        var indent = 0
        var inString = false
        var previous = ' '
        var escaped = false
        for (c in json) {
            // A quote that follows an unescaped backslash does not end the string.
            if (c == '"' && !escaped) inString = !inString
            if (inString) {
                out.append(c)
            } else {
                when (c) {
                    '{', '[' -> {
                        indent++
                        out.append(c).append('\n').append("    ".repeat(indent))
                    }
                    '}', ']' -> {
                        // Extra closing brackets cannot push the indent below zero.
                        indent = (indent - 1).coerceAtLeast(0)
                        out.append('\n').append("    ".repeat(indent)).append(c)
                    }
                    ',' -> out.append(c).append('\n').append("    ".repeat(indent))
                    ':' -> out.append(": ")
                    ' ', '\n', '\r', '\t' -> {}
                    else -> out.append(c)
                }
            }
            // A backslash escapes only the next character, so in "a\\" the final quote still
            // closes the string.
            escaped = inString && c == '\\' && !escaped
            previous = c
        }
        return out.toString()
    }

    /**
     * Replaces \\uXXXX escapes by the characters they stand for.
     */
    fun decodeUnicode(text: String): String {
        return Regex("\\\\u([0-9a-fA-F]{4})").replace(text) { it.groupValues[1].toInt(16).toChar().toString() }
    }
}
