package strip

/** A titled section of the strip panel: where its items start, without and with headers. */
class Section {
    var firstPosition = 0
    var sectionedPosition = 0
    var title: CharSequence = ""
}
