package trackui

/** The music tracks list a track download reports to. */
typealias TracksFragment = slideshow.MusicTracksController
