package media

import com.google.firebase.storage.StorageReference

/** A music track of the slideshow: its file name and where the music list keeps it. */
class Track(val fileName: String, val ref: StorageReference)
