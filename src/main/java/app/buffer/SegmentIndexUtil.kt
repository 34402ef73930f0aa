package app.buffer

import bh.x_2

/** Binary-searches the directory for `pos + 1`; returns its index, or the insertion point if absent. */
fun x_2.indexOfSegment(pos: Int): Int {
    val localSegments = h
    val localDirectory = i

    // Example: with directory [3, 7], pos 2 finds 3 at index 0, and pos 3 returns the insertion
    // point 1.
    var offset = pos + 1
    var segment = 0
    var high = localSegments.size - 1
    while (segment <= high) {
        val mid = (segment + high) ushr 1
        val value = localDirectory[mid]
        if (value < offset) {
            segment = mid + 1
        } else if (value > offset) {
            high = mid - 1
        } else {
            return mid
        }
    }
    return segment
}
