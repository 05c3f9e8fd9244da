// Stands in for DiscreteScrollView's RecyclerViewProxy: gives the carousel's helpers its layout
// manager.
package app.carousel

import androidx.recyclerview.widget.RecyclerView

class LayoutProxy(val layoutManager: RecyclerView.LayoutManager)
