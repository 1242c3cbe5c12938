package app.util

import androidx.recyclerview.widget.GridLayoutManager
import hubflow.HomefeedAdapter

/**
 * The span lookup of a sectioned feed's grid of columns: each row takes the span the adapter set
 * for it, at most the whole row. In compact mode every row is a single cell.
 */
fun createSpanSizeLookup(compact: Boolean, adapter: HomefeedAdapter, columns: Int): GridLayoutManager.SpanSizeLookup =
    object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = if (compact) 1 else minOf(adapter.getSpanSize(position), columns)
    }
