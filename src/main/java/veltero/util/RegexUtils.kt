/*
 * Reads a named capture group from a Matcher. On API 26 and up it calls group(name); below that it
 * rejects patterns with unnamed groups, then maps each <name> in the pattern text to its group
 * number.
 */
package veltero.util

import android.os.Build
import com.torlanix.nineyirouter.utils.OldMatcherFindGroupException
import java.util.regex.Matcher
import java.util.regex.Pattern

val NAMED_GROUP_PATTERN = "(?:<)(\\w+)(?:>)".toRegex()
val OPENING_PAREN_PATTERN = "(?:\\()(.)".toRegex()

@Throws(OldMatcherFindGroupException::class)
fun checkGroupNames(pattern: Pattern) {
    pattern.toString()
        .let { OPENING_PAREN_PATTERN.findAll(it) }
        .toList()
        .filterNot { matchResult ->
            val groupOne = matchResult.groups[1]?.value
            // Any "(" not followed by "?" counts as an unnamed capturing group and makes the check
            // throw.
            groupOne == "?"
        }
        .also { list ->
            if (list.isNotEmpty()) {
                throw OldMatcherFindGroupException("group should have a name using ?<> or excluded by ?:")
            }
        }
}

fun Matcher.getNamedGroup(argName: String): String? = try {
    matches()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        group(argName)
    } else {
        checkGroupNames(pattern())
        pattern().toString()
            .let { NAMED_GROUP_PATTERN.findAll(it) }
            .toList()
            .map { matchResult -> matchResult.groups[1]?.value }
            .foldIndexed(null) { index, itemValue, groupName ->
                if (groupName == argName) {
                    // Group numbers are 1-based, so for (?<y>\d+)-(?<m>\d+) the name "m" at index
                    // 1 returns group(2).
                    group(index + 1)
                } else {
                    itemValue
                }
            }
    }
} catch (exception: Exception) {
    exception.printStackTrace()
    // Other failures, such as group() on a failed match, print their trace and return null; only
    // the unnamed-group error is rethrown.
    if (exception is OldMatcherFindGroupException) {
        throw exception
    }
    null
}
