// Stand-in for the protocol library's printer, which is not fetched: only what the model files call.
package com.jetbrains.rd.util.string

interface IPrintable {
    fun print(printer: PrettyPrinter)
}

/**
 * Indents each line by two spaces a level; after [singleLine], a line break is a space and no
 * indent is written.
 */
class PrettyPrinter {
    private val text = StringBuilder()
    private var level = 0
    private var lineStart = true
    private var singleLine = false

    fun singleLine(): PrettyPrinter = apply { singleLine = true }

    fun print(value: String) {
        if (lineStart && !singleLine) text.append("  ".repeat(level))
        lineStart = false
        text.append(value)
    }

    fun println(value: String = "") {
        print(value)
        text.append(if (singleLine) " " else "\n")
        lineStart = true
    }

    fun indent(block: PrettyPrinter.() -> Unit) {
        level++
        block()
        level--
    }

    override fun toString(): String = text.toString()
}

fun String.print(printer: PrettyPrinter) = printer.print("\"$this\"")
