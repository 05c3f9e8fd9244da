package tracks

/** Told the end of a track download: null when the file is in place, else the failure. */
typealias DownloadCallback = (Exception?) -> Any
