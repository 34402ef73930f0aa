package app.buffer

import bh.c_2
import bh.q
import bh.v_2
import java.io.EOFException

/** The hexadecimal digits as ASCII bytes, in ascending order: `0`-`9` then `a`-`f`. */
@JvmField
val HEX_DIGITS = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Determine whether the bytes starting at [segmentPos] in [segment], continuing into the
 * following segments when one runs out, match [bytes] from index 1 up to [byteCount].
 */
fun rangeEquals(segment: v_2, segmentPos: Int, bytes: ByteArray, byteCount: Int): Boolean {
    // Index 0 of bytes is never compared here; the walk covers indexes 1 until byteCount.
    var segment = segment
    var segmentLimit = segment.c
    var segmentData = segment.a
    var i = 1
    var segmentPos = segmentPos
    while (i < byteCount) {
        // At the limit, continue in segment.f from its own b; the !! throws if the chain ends
        // before the comparison finishes.
        if (segmentPos == segmentLimit) {
            segment = segment.f!!
            segmentData = segment.a
            segmentPos = segment.b
            segmentLimit = segment.c
        }
        if (segmentData[segmentPos] != bytes[i]) return false
        i++
        segmentPos++
    }
    return true
}

/**
 * Consumes and returns a line given a known `byteCount` of text terminated by `\r\n`
 * (`byteCount + 2` bytes long) or `\n` (`byteCount + 1` bytes long).
 */
@Throws(EOFException::class)
fun readUtf8Line(source: c_2, byteCount: Long): String {
    // Example: for "ab\r\n" byteCount is 3 and byte 2 is '\r', so "ab" is read and 2 bytes are
    // skipped. A byteCount of 0 reads an empty line.
    return if (byteCount > 0 && source.i(byteCount - 1) == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val s = source.readUtf8(byteCount - 1)
        source.skip(2) // '\r\n'
        s
    } else {
        // Read everything until '\n', then skip the '\n'.
        val s = source.readUtf8(byteCount)
        source.skip(1) // '\n'
        s
    }
}

/**
 * Walks the trie of [options] over the buffered bytes and returns the matched option's index,
 * -1 if nothing matches, or -2 if [selectTruncated] and the data ends before the match completes.
 */
fun select(source: c_2, options: q, selectTruncated: Boolean): Int {
    // With no head segment there is no data, so the result is -2 when truncation is reported,
    // otherwise -1.
    val head = source.b ?: return if (selectTruncated) -2 else -1

    var segment: v_2? = head
    var segmentData = head.a
    var segmentPos = head.b
    var segmentLimit = head.c
    val trie = options.d

    var valueOrPrefix = -1
    var prefixIndex = 0

    // A node is trieValue and an option index or -1. If trieValue is negative, -trieValue bytes
    // follow to be scanned in order. Otherwise trieValue branch bytes follow, then trieValue next
    // steps.
    loop@ while (true) {
        val trieValue = trie[prefixIndex++]
        val possibleNextStep = trie[prefixIndex++]
        // Keep the latest option that ends here, so a later mismatch returns the longest matched
        // prefix.
        if (possibleNextStep != -1) {
            valueOrPrefix = possibleNextStep
        }
        if (segment == null) {
            break
        }

        var nextStep: Int
        if (trieValue < 0) {
            // Scan: the next bytes must match the trie's bytes in order.
            val trieLimit = prefixIndex + -trieValue
            while (true) {
                val byteMatch = segmentData[segmentPos++].toInt() and 0xff
                if (byteMatch != trie[prefixIndex++]) {
                    return valueOrPrefix
                }
                val trieExhausted = prefixIndex == trieLimit
                if (segmentPos == segmentLimit) {
                    segment = segment!!.f!!
                    segmentPos = segment.b
                    segmentData = segment.a
                    segmentLimit = segment.c
                    // Coming back round to head means every buffered byte was read; an unfinished
                    // scan counts as truncated.
                    if (segment === head) {
                        if (!trieExhausted) break@loop
                        segment = null
                    }
                }
                if (trieExhausted) {
                    nextStep = trie[prefixIndex]
                    break
                }
            }
        } else {
            // Select: pick the branch whose byte equals the next byte.
            val branchByte = segmentData[segmentPos++].toInt() and 0xff
            val branchLimit = prefixIndex + trieValue

            while (true) {
                if (prefixIndex == branchLimit) {
                    return valueOrPrefix
                }
                if (branchByte == trie[prefixIndex]) {
                    nextStep = trie[prefixIndex + trieValue]
                    break
                }
                prefixIndex++
            }
            if (segmentPos == segmentLimit) {
                segment = segment.f!!
                segmentPos = segment.b
                segmentData = segment.a
                segmentLimit = segment.c
                if (segment === head) {
                    segment = null
                }
            }
        }

        // A non-negative step is the option index. A negative one is the negated trie offset of
        // the next node: -12 continues at trie[12].
        if (nextStep >= 0) {
            return nextStep
        }
        prefixIndex = -nextStep
    }

    if (selectTruncated) {
        return -2
    }

    return valueOrPrefix
}
