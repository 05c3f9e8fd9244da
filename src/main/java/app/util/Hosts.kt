package app.util

import androidx.fragment.app.Fragment
import screens.FeatureHost

/** The activity hosting [fragment], when it hosts feature screens. */
fun findHost(fragment: Fragment): FeatureHost? = fragment.activity as? FeatureHost
