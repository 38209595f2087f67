/*
 * Extension helpers for Appendable. The vararg append writes each value in order and returns the
 * receiver so calls can be chained, and appendElement picks how one element is written.
 */
package unnamed

import kotlin.SinceKotlin

fun <T : Appendable> T.append(vararg value: CharSequence?): T {
    for (cs  in value) {
        append(cs)
    }
    return this
}

fun <T> Appendable.appendElement(element: T,  transform: ((T) -> CharSequence)?) {
    if (transform != null) {
        append(transform.invoke(element))
    } else if (element == null || element is CharSequence) {
        append(element as CharSequence?)
    } else if (element is Char) {
        append(element)
    } else {
        append(element.toString())
    }
}

@SinceKotlin(version = "1.4")
@Suppress("UNCHECKED_CAST")
public fun <T : Appendable> T.appendRange(value: CharSequence,  startIndex: Int,  endIndex: Int): T {
    // The Appendable range overload returns Appendable, so the result is cast back to T;
    // appendRange("abcdef", 1, 4) appends "bcd".
    return append(value, startIndex, endIndex) as T
}
