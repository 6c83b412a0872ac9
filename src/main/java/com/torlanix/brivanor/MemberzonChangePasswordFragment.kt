/*
 * Builds the change-password form in code and exposes its parts to the
 * ChangePasswordClickListener, which is given this fragment. onCreateView fills the lateinit
 * views, stacks the form and a centred spinner in a FrameLayout, and wires the submit button to
 * the listener. hideLoading, showErrorMessage and showMessage update the page afterwards, and
 * onDestroyView clears disposableHolder.
 */
package com.torlanix.brivanor

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.brivanor.ChangePasswordClickListener
import app.dispatch.StringRes2
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.brivanor.ui.PasswordFormLayout
import com.torlanix.brivanor.ui.PasswordInputLayout
import rx.CompositeDisposableHelper

/**
 * The member zone's change-password page: the old and the new password, a submit button that
 * [ChangePasswordClickListener] checks and sends, a loading spinner and an error line.
 */
class MemberzonChangePasswordFragment : ActionBarFragment() {

    /**
     * Set in onCreateView; reading any of these before then throws
     * UninitializedPropertyAccessException, and after the view is rebuilt they point to the new
     * views.
     */
    lateinit var formLayout: PasswordFormLayout
    lateinit var oldPasswordInput: PasswordInputLayout
    lateinit var newPasswordInput: PasswordInputLayout
    lateinit var loadingView: View
    lateinit var errorText: TextView

    /** The change request of this page; disposed with the view. */
    val disposableHolder = CompositeDisposableHelper()

    /** The activity the page is attached to, for its dialogs. */
    val attachedActivity: Activity
        get() = requireActivity()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16 dp in pixels; at density 2.0 this is 32.
        val padding = (16 * context.resources.displayMetrics.density).toInt()

        oldPasswordInput = PasswordInputLayout(context).apply {
            setHint(getString(StringRes2.memberzon_change_password_old_hint))
        }
        newPasswordInput = PasswordInputLayout(context).apply {
            setHint(getString(StringRes2.memberzon_change_password_new_hint))
        }
        // Hidden until showErrorMessage gets a non-empty message.
        errorText = TextView(context).apply {
            setTextColor(Color.RED)
            visibility = View.GONE
        }
        val submitButton = Button(context).apply {
            setText(StringRes2.memberzon_change_password_submit)
            setOnClickListener(ChangePasswordClickListener(this@MemberzonChangePasswordFragment))
        }
        formLayout = PasswordFormLayout(context).apply {
            setPadding(padding, padding, padding, padding)
            addView(oldPasswordInput)
            addView(newPasswordInput)
            addView(errorText)
            addView(submitButton)
        }
        loadingView = ProgressBar(context).apply { visibility = View.GONE }

        // The spinner is added after the form, so it is drawn over the form, centred in the page.
        return FrameLayout(context).apply {
            addView(formLayout, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            addView(loadingView, FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume, so the title returns with the page.
        setActionBarTitle(StringRes2.memberzon_change_password_title)
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    /** Shows [message] on the form's error line; a null message clears the line. */
    fun showErrorMessage(message: String?) {
        errorText.text = message
        // An empty message hides the line just as a null one does.
        errorText.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows the server's [message] briefly over the page. */
    fun showMessage(message: String?) {
        // A null or empty message shows nothing; requireContext throws if the page is no longer
        // attached.
        if (!message.isNullOrEmpty()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroyView() {
        // Cleared as the view goes, before super, so disposableHolder keeps nothing tied to the
        // views being torn down.
        disposableHolder.clear()
        super.onDestroyView()
    }
}
