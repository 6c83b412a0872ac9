/*
 * Declares the base for sidebar adapters, whose view holders also act as item-selection listeners
 * and can be expanded or collapsed.
 */
package com.torlanix.sidebar.newsidebar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSidebarAdapter<T> extends RecyclerView.Adapter<BaseSidebarAdapter.SidebarViewHolder> {
    public interface SidebarItemListener {
        void onItemSelected(int toPosition);
    }

   /**
    * Each holder handles onItemSelected itself as well as being bound by the adapter.
    */
   public abstract static class SidebarViewHolder extends RecyclerView.ViewHolder implements SidebarItemListener {
       public SidebarViewHolder(View itemView) {
           super(itemView);
       }

       /**
        * Subclasses decide what expanded means for their own view.
        */
       public abstract void setExpanded(boolean expanded);
   }
}
