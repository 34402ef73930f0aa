/*
 * Immutable scan record; the secondary constructor sets imagePath to null for scans that have no
 * saved image.
 */
package scan

/**
 * One scan: its text, its type (1 = QR code, 2 = barcode), the saved image if any, and its time.
 */
class ScanHistoryItem(val content: String?, val type: Int, val imagePath: String?, val time: Long) {
    constructor(content: String?, type: Int, time: Long) : this(content, type, null, time)
}
