package com.torlanix.ui

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.animation.ValueWrapper
import app.nav.AppNavigator

/**
 * The shop's brand bar above the shop home tabs: the shop's logo and name. Once the screen gives
 * it the activity to navigate from, a tap opens the shop's information page.
 */
class ShopBrandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val logoView = ImageView(context)
    private val nameView = TextView(context)
    private var navigatorActivity: Activity? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        val logoSize = (32 * resources.displayMetrics.density).toInt()
        addView(logoView, LayoutParams(logoSize, logoSize))
        nameView.setPadding(padding, 0, 0, 0)
        nameView.textSize = 16f
        addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        logoView.setImageDrawable(ValueWrapper.getInstance().drawable)
        // The shop name is the one the shop home saved when its introduction loaded; on a first
        // start it arrives while the bar shows.
        nameView.text = prefs.getString(SHOP_NAME_KEY, null).orEmpty()
    }

    private val prefs get() = context.getSharedPreferences(SHOP_INFO_PREFS, Context.MODE_PRIVATE)

    private val nameListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key == SHOP_NAME_KEY) nameView.text = prefs.getString(key, null).orEmpty()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        prefs.registerOnSharedPreferenceChangeListener(nameListener)
    }

    override fun onDetachedFromWindow() {
        prefs.unregisterOnSharedPreferenceChangeListener(nameListener)
        super.onDetachedFromWindow()
    }

    /** Sets the activity the shop information page is opened from; null turns the tap off. */
    fun setNavigatorActivity(activity: Activity?) {
        navigatorActivity = activity
        if (activity == null) {
            setOnClickListener(null)
            return
        }
        setOnClickListener {
            navigatorActivity?.let { AppNavigator.createShopInformationDestination(Bundle()).navigate(it) }
        }
    }

    companion object {
        private const val SHOP_INFO_PREFS = "com.torlanix.ShopInfo"
        private const val SHOP_NAME_KEY = "com.torlanix.shopinfo.key"
    }
}
