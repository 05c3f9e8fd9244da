package databinding

/** The remote's buttons screen's binding. */
typealias GuideBinding = app.databinding.SearchBinding
