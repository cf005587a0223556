@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package util

import okio.Buffer
import okio.Options
import okio.Segment

/**
 * Lowercase digits; the index is the nibble value, so HEX_DIGIT_BYTES[10] is 'a'.
 */
@JvmField
val HEX_DIGIT_BYTES: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Reads the line that ends at the '\n' found at [newline] and skips its terminator,
 * which is either '\n' or "\r\n".
 */
fun Buffer.readUtf8Line(newline: Long): String {
    // newline must be the index of a '\n' in this buffer. The line is read from the head, so the
    // bytes are consumed. For example, "ab\r\n" with newline 3 reads 2 bytes ("ab") and skips 2.
    return when {
        // The line ends with "\r\n".
        newline > 0L && this[newline - 1L] == '\r'.code.toByte() -> {
            val result = readString(newline - 1L, Charsets.UTF_8)
            skip(2L)
            result
        }
        // The line ends with '\n'.
        else -> {
            val result = readString(newline, Charsets.UTF_8)
            skip(1L)
            result
        }
    }
}

/**
 * Walks the trie of [options] over the bytes of this buffer and returns the index of the
 * matched option, or -1 if none matches. When [selectTruncated] is set, -2 is returned if the
 * buffer ends before the match is decided.
 */
fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
    // An empty buffer has no byte to test, so the result is either "truncated" or "no match".
    val firstSegment = head ?: return if (selectTruncated) -2 else -1

    var segment: Segment? = firstSegment
    var buffer = firstSegment.data
    var pos = firstSegment.pos
    var limit = firstSegment.limit

    val trie = options.trie
    var trieIndex = 0
    var prefixIndex = -1

    navigate@ while (true) {
        // Each trie node starts with two ints: a scan length (negative) or a choice count
        // (non-negative), then the option ending at this node, or -1.
        val scanOrSelect = trie[trieIndex++]
        val possibleSelection = trie[trieIndex++]

        // Remember the most specific option matched so far.
        if (possibleSelection != -1) {
            prefixIndex = possibleSelection
        }

        if (segment == null) {
            break // The buffer was exhausted before the end of the trie.
        }

        val selection: Int
        if (scanOrSelect < 0) {
            // Scan: every byte of the run must match.
            val scanByteCount = -1 * scanOrSelect
            val trieLimit = trieIndex + scanByteCount
            while (true) {
                // Masked to 0..255 because the trie holds unsigned byte values. For example, the
                // byte -30 becomes 226.
                val byte = buffer[pos++].toInt() and 0xff
                if (byte != trie[trieIndex++]) return prefixIndex // Mismatch.
                val scanComplete = trieIndex == trieLimit
                // Advance to the next buffer segment if this one is exhausted.
                if (pos == limit) {
                    // Segments form a circular list, so coming back to the head segment means
                    // every byte has been read.
                    segment = segment!!.next!!
                    pos = segment.pos
                    limit = segment.limit
                    buffer = segment.data
                    if (segment === firstSegment) {
                        if (!scanComplete) break@navigate // The buffer was exhausted in the middle of the scan.
                        segment = null // The buffer was exhausted at the end of the scan.
                    }
                }
                if (scanComplete) {
                    selection = trie[trieIndex]
                    break
                }
            }
        } else {
            // Select: one byte picks one of the choices.
            val selectChoiceCount = scanOrSelect
            val byte = buffer[pos++].toInt() and 0xff
            val selectLimit = trieIndex + selectChoiceCount
            while (true) {
                if (trieIndex == selectLimit) return prefixIndex // No choice matches the byte.
                if (byte == trie[trieIndex]) {
                    // The choice bytes are followed by their results, so the result for a choice
                    // is selectChoiceCount entries further on.
                    selection = trie[trieIndex + selectChoiceCount]
                    break
                }
                trieIndex++
            }
            // Advance to the next buffer segment if this one is exhausted.
            if (pos == limit) {
                segment = segment.next!!
                pos = segment.pos
                limit = segment.limit
                buffer = segment.data
                if (segment === firstSegment) {
                    segment = null // No more segments; the next trie node is the last one.
                }
            }
        }

        // A non-negative selection is a final option index. A negative one is the negated trie
        // index of the next node.
        if (selection >= 0) return selection
        trieIndex = -selection // Continue from the trie node the selection points to.
    }

    // Reached only when the bytes ran out before the trie could decide.
    return if (selectTruncated) -2 else prefixIndex
}
