/*
 * Abstract base for RecyclerView holders, parameterised by the item type of each subclass.
 */
package app.coupon.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
