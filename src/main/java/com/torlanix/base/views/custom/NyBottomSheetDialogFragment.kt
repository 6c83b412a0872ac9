/*
 * Hosts a NyBottomSheetDialog from a plain Fragment. onCreateView builds the sheet around the
 * subclass's content, then adds a translucent ScrimView and the sheet directly to the activity's
 * content view. dismiss only hides the sheet. The hidden listener then calls dismissListener and
 * removes the fragment. onStart posts a SwitchingRunnable when the sheet is not open, and
 * onDestroyView takes both views back out of their parent.
 */
package com.torlanix.base.views.custom

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.common.collect.SwitchingRunnable

open class NyBottomSheetDialogFragment : Fragment() {
    private var dialog: NyBottomSheetDialog? = null

    /** The bottom sheet this fragment shows its content in, once its view is built. */
    val bottomSheetDialog: NyBottomSheetDialog?
        get() = dialog
    private var scrimView: ScrimView? = null
    private var dismissListener: (() -> Unit)? = null

    open fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Default content is an empty View; subclasses override this to supply their own.
        return View(inflater.context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val newDialog = NyBottomSheetDialog(inflater.context)
        val contentView = createContentView(inflater, container, savedInstanceState)

        newDialog.setContentView(contentView)
        newDialog.setOnHiddenListener {
            dismissListener?.invoke()
            // State loss is allowed so the removal can still commit if hiding happens after state
            // is saved.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        this.dialog = newDialog

        val newScrimView = ScrimView(
            inflater.context
        ).apply {
            setBackgroundColor(Color.parseColor("#99000000")) // overlay color
            // The scrim starts fully transparent.
            alpha = 0f
        }
        scrimView = newScrimView
        newDialog.setScrimView(newScrimView)

        // Without an activity, neither view is added and no back handling is registered.
        activity?.also { activity ->
            activity.addContentView(newScrimView, ViewGroup.LayoutParams(-1, -1))
            // The scrim is added first, so the sheet is drawn above it; -1 is MATCH_PARENT for
            // both dimensions.
            activity.addContentView(newDialog, ViewGroup.LayoutParams(-1, -1))

            // Tied to the view lifecycle, so the callback goes away with the view; a back press
            // hides the sheet instead of passing through.
            activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                dismiss()
            }
        }

        // show adds the fragment without a container id, so this returned view is placed on screen
        // only through addContentView.
        return newDialog
    }

    fun show(manager: FragmentManager, tag: String) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    fun dismiss() {
        dialog?.hide()
    }

    override fun onStart() {
        super.onStart()
        // Runs only when a sheet exists and is not open; posting defers the runnable until the
        // sheet's message queue handles it.
        if (dialog?.isOpen() == false) {
            dialog?.post(SwitchingRunnable(this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (scrimView != null && dialog != null) {
            (scrimView?.parent as? ViewGroup)?.apply {
                removeView(scrimView)
                removeView(dialog)
            }
        }
    }
}
