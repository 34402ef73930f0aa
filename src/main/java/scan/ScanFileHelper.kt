package scan

/**
 * Names the log entries of the scan image writer.
 */
class ScanFileHelper
