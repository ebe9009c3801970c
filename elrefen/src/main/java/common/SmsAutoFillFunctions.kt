package common

import com.annimon.stream.function.Function
import com.elrefen.deferred.DoneFilter

// The SMS auto-fill bridge's steps (SmsAutoFillJsApi).

/** 21: a command's argument as a JavaScript literal: text quoted, other values as they print. */
class ArgumentFormatter(private val which: Int) : Function<Any?, String> {
    override fun apply(value: Any?): String =
        if (value is CharSequence) "\"" + value.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029") + "\"" else value.toString()
}

/** 1: whether the page's answer is the expected one. */
class ResultFilter(private val expected: String, private val which: Int) : DoneFilter<String, Boolean> {
    override fun filterDone(result: String?): Boolean = expected == result
}
