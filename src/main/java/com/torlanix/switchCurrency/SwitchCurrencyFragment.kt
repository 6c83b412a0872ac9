/*
 * Shows a screen where the user picks a currency from radio buttons. There is one button for each
 * currency that is both in AppConfig's currency map and in LanguageSettings.availableCurrency. The
 * work is spread over the fragment lifecycle: onAttach creates the LanguageSettings kept in
 * mLocaleConfig, onCreateView inflates and keeps the root, and onViewCreated builds and preselects
 * the options. onActivityCreated puts a close icon on the activity toolbar, and onResume records a
 * screen view. Selection changes and the close action go to CheckedChangeListener and
 * SnackbarActionListener, both built with this fragment.
 */
package com.torlanix.switchCurrency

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
import currency.CurrencyFormat as CurrencyInfo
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
import productfilter.SnackbarActionListener

class SwitchCurrencyFragment : ActionBarFragment() {
    private lateinit var mView: ViewGroup
    private lateinit var mRadioGroup: RadioGroup
    lateinit var mLocaleConfig: LanguageSettings

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val title = this.getString(StringRes2.actionbar_title_switch_currency)
        setActionBarTitle(title)
        // The toolbar belongs to the activity and may be missing. In that case the null-checked
        // calls skip the icon and click setup, and setUpToolbar receives null.
        val toolbar = activity?.findViewById<Toolbar>(IdRes2.toolbar)
        // Builds a state-list close icon tinted from the current sub-theme color, with
        // default_sub_theme_color passed as the second color argument.
        val drawable: StateListDrawable = DrawableUtils.createStateListDrawable(
            requireContext(),
            iconRes = StringRes2.icon_common_close,
            iconColor = ThemeManager.getInstance().getColor(ColorUtils.getSubThemeColor(), ColorRes.default_sub_theme_color)
        )
        toolbar?.navigationIcon = drawable
        toolbar?.setNavigationOnClickListener(SnackbarActionListener(this))
        setUpToolbar(toolbar)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mLocaleConfig = LanguageSettings(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutRes.switch_currency_fragment, container, false).also {
        // Keeping the root lets onViewCreated find the radio group. The lifecycle calls
        // onViewCreated after this method, so the lateinit is set by then.
        mView = it as ViewGroup
    }

    override fun onResume() {
        super.onResume()
        val category = this.getString(StringRes2.fa_view_type_switch_currency)
        val actionName =
            this.getString(StringRes2.actionbar_title_switch_currency)
        AnalyticsTracker.getInstance()
            .trackScreenView(category, actionName, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.mRadioGroup = mView.findViewById(IdRes2.switch_currency_radio_group)
        val localeConfig = LanguageSettings(requireContext())
        // LinkedHashMap keeps AppConfig's iteration order, so the options appear in that order,
        // filtered to available codes. An available code that is missing from AppConfig's map gets
        // no option.
        val currencies = LinkedHashMap<String, CurrencyInfo>()
        val availableCurrencies = localeConfig.availableCurrency
        AppConfig.getCurrencyMap().forEach {
            if (availableCurrencies.contains(it.key)) {
                currencies[it.key] = it.value
            }
        }
        currencies.forEach {
            val rb = LayoutInflater.from(context).inflate(
                LayoutRes.switch_lang_radio_option, mView, false
            ) as RadioButton
            // The label is the code, a space and the display name. The map key goes in the tag so
            // the option can be matched back to its currency.
            val text = String.format("%s %s", it.value.code, it.value.displayName())
            rb.text = text
            rb.tag = it.key
            mRadioGroup.addView(rb)
            // Preselects the option whose key equals the saved switchCurrency from mLocaleConfig.
            // If no key matches, nothing is checked.
            if (it.key == mLocaleConfig.switchCurrency) {
                mRadioGroup.check(rb.id)
            }
        }
        // The listener is attached only after the preselection, because RadioGroup.check fires an
        // attached OnCheckedChangeListener and would otherwise deliver the initial check to
        // CheckedChangeListener.
        mRadioGroup.setOnCheckedChangeListener(CheckedChangeListener(this))
    }
}
