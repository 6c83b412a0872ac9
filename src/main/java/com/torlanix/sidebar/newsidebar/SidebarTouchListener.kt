package com.torlanix.sidebar.newsidebar

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Draws a sidebar row as selected while a finger is on it, and back to its real state (selected
 * only at the adapter's selected position) when the touch ends; the tap itself still goes to the
 * row's click listener.
 */
class SidebarTouchListener(
    private val adapter: SideBarAdapter,
    private val holder: SidebarAdapter.SidebarViewHolder,
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> holder.setExpanded(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                holder.setExpanded(holder.adapterPosition == adapter.selectedPosition)
        }
        return false
    }
}
