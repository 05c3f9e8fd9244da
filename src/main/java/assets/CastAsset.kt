package assets

/** A document the cast screen shows: cast/files/[fileName].pdf in the storage bucket and in filesDir. */
class CastAsset(val fileName: String)
