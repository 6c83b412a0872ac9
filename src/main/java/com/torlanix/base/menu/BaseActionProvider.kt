package com.torlanix.base.menu

import android.content.Context
import android.view.View
import androidx.core.view.ActionProvider

/**
 * Base of the app's action bar menu buttons: each builds its own action view and takes its clicks.
 */
abstract class BaseActionProvider(context: Context) : ActionProvider(context), View.OnClickListener {

    abstract override fun onCreateActionView(): View

    abstract override fun onClick(view: View?)
}
