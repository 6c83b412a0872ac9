package com.torlanix.switchlang

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import app.cms.AppConfig
import app.debug.LanguageSettings
import app.dispatch.ColorRes
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import app.dispatch.StringRes2
import app.rx.AnalyticsTracker
import app.storepickup.CheckedChangeListener
import com.torlanix.base.views.appcompat.ActionBarFragment
import theme.ColorUtils
import theme.DrawableUtils
import theme.ThemeManager

/**
 * The sidebar's language screen: the shop's available languages as a radio list, the current one
 * checked; picking another switches the app to it.
 */
class SwitchLangFragment : ActionBarFragment() {
    private lateinit var mView: ViewGroup
    private lateinit var mRadioGroup: RadioGroup
    private lateinit var mLocaleConfig: LanguageSettings

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(this.getString(StringRes2.sidebar_language))
        val toolbar = activity?.findViewById<Toolbar>(IdRes2.toolbar)
        val drawable: StateListDrawable = DrawableUtils.createStateListDrawable(
            requireContext(),
            iconRes = StringRes2.icon_common_close,
            iconColor = ThemeManager.getInstance().getColor(ColorUtils.getSubThemeColor(), ColorRes.default_sub_theme_color)
        )
        toolbar?.navigationIcon = drawable
        // The close icon leaves the screen like the back key.
        toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mLocaleConfig = LanguageSettings(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutRes.switch_currency_fragment, container, false).also {
        mView = it as ViewGroup
    }

    override fun onResume() {
        super.onResume()
        val category = this.getString(StringRes2.fa_view_type_switch_language)
        AnalyticsTracker.getInstance()
            .trackScreenView(category, this.getString(StringRes2.sidebar_language), null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.mRadioGroup = mView.findViewById(IdRes2.switch_currency_radio_group)
        // The options follow the order of the shop's language list; only the available ones are
        // shown, each labelled with its display name and tagged with its language code.
        val availableLangs = mLocaleConfig.availableLangs
        AppConfig.supportedLanguageMap.value.forEach {
            if (availableLangs.contains(it.key)) {
                val rb = LayoutInflater.from(context).inflate(
                    LayoutRes.switch_lang_radio_option, mView, false
                ) as RadioButton
                rb.text = it.value
                rb.tag = it.key
                mRadioGroup.addView(rb)
                if (it.key == mLocaleConfig.switchLanguage) {
                    mRadioGroup.check(rb.id)
                }
            }
        }
        // Set after the initial check, so restoring the saved language does not switch it again.
        mRadioGroup.setOnCheckedChangeListener(CheckedChangeListener(this))
    }
}
