package com.torlanix.switchemaillang

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.debug.LanguageSettings
import app.dispatch.LayoutRes
import app.dispatch.StringRes2
import app.localeutils.getDisplayName
import app.rx.AnalyticsTracker
import app.storepickup.CheckedChangeListener
import com.torlanix.base.views.appcompat.ActionBarFragment
import rx.CompositeDisposableHelper

/**
 * The language picker of the member's notification emails: one option per language the shop has,
 * the stored one checked; picking another stores it and saves the member's email settings with it.
 */
class SwitchEmailLangFragment : ActionBarFragment() {

    private lateinit var emailLangPreferences: EmailLangPreferences

    lateinit var emailNotificationHelper: EmailNotificationHelper

    /** The save requests, dropped when the view goes. */
    val disposableHelper = CompositeDisposableHelper()

    fun getEmailLangPreferences(): EmailLangPreferences = emailLangPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        emailLangPreferences = EmailLangPreferences(context)
        emailNotificationHelper = EmailNotificationHelper(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(RadioGroup(inflater.context).apply { id = View.generateViewId() })
        }

    override fun onStart() {
        super.onStart()
        setActionBarTitle(getString(StringRes2.setting_email_lang_notify_title))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().trackScreenView(
            getString(StringRes2.fa_view_type_switch_notification_language),
            getString(StringRes2.setting_email_lang_notify_title),
            null,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val radioGroup = (view as ViewGroup).getChildAt(0) as RadioGroup
        val languageSettings = LanguageSettings(requireContext())
        val current = emailLangPreferences.langType
        // The options follow the shop's languages; each button's tag is the language code the
        // listener stores.
        languageSettings.availableLangs.sorted().forEach { lang ->
            val option = LayoutInflater.from(context).inflate(LayoutRes.switch_lang_radio_option, radioGroup, false) as RadioButton
            option.id = View.generateViewId()
            option.text = languageSettings.getDisplayName(lang)
            option.tag = lang
            radioGroup.addView(option)
            if (lang == current) {
                radioGroup.check(option.id)
            }
        }
        // Set after the stored option is checked, so that check does not count as a change.
        radioGroup.setOnCheckedChangeListener(CheckedChangeListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposableHelper.disposables.clear()
    }
}
