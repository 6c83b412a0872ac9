package com.torlanix.settings

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.cms.AppConfig
import app.dispatch.StringRes2

/**
 * The settings page's debug "QA environment" switch: the host typed in (host[:port], such as a QA
 * server) replaces every server host through AppConfig's "server.host" setting; an empty host goes
 * back to the shop's own servers. The app uses it from its next start.
 */
class QaEnvSettingDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val settings = context.getSharedPreferences(AppConfig.SETTINGS_FILE, Context.MODE_PRIVATE)
        val hostInput = EditText(context)
        hostInput.setText(settings.getString(KEY_SERVER_HOST, ""))
        hostInput.hint = "host[:port]"
        return AlertDialog.Builder(context)
            .setTitle("qa環境切換開關")
            .setView(hostInput)
            .setPositiveButton(getString(StringRes2.ok)) { _, _ ->
                val host = hostInput.text.toString().trim()
                val editor = settings.edit()
                if (host.isEmpty()) editor.remove(KEY_SERVER_HOST) else editor.putString(KEY_SERVER_HOST, host)
                editor.apply()
            }
            .setNegativeButton(getString(StringRes2.cancel), null)
            .create()
    }

    private companion object {
        /** AppConfig's setting that points every server host at one server. */
        const val KEY_SERVER_HOST = "server.host"
    }
}
