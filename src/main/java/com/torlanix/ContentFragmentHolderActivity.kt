package com.torlanix

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.modules.ModuleHolder
import app.modules.Router
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.airport.RouterAirport

/**
 * Shows one fragment screen in the app's content frame: the fragment named by the
 * [ContentRedirectActivityArgs] extras (a route key or a fragment class name), given their
 * arguments. Started with the layout-template action, it opens the place the layout item leads to
 * instead and closes.
 */
class ContentFragmentHolderActivity : NyBaseContentFragmentActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (intent?.action == ACTION_LAYOUT_TEMPLATE_TARGET) {
            val layout: LayoutTemplateData? = intent.getParcelableExtra(EXTRA_LAYOUT_TEMPLATE_DATA)
            val router = ModuleHolder.instance as? Router
            if (layout != null && router != null) {
                router.resolveLayoutTemplate(layout, intent.getIntExtra(EXTRA_SHOP_ID, 0))?.navigate(this)
            }
            finish()
        }
    }

    override fun createContentFragment(): Fragment? {
        val extras = intent?.extras
        if (intent?.action == ACTION_LAYOUT_TEMPLATE_TARGET || extras == null || !extras.containsKey("targetName")) {
            return null
        }
        val args = ContentRedirectActivityArgs.fromBundle(extras)
        val className = RouterAirport.destinations[args.targetName]?.destinationName ?: args.targetName
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
        fragment.arguments = Bundle(args.targetArguments)
        return fragment
    }

    /**
     * Sets the toolbar up for a content page: a back arrow that closes the page.
     */
    fun setupContentPage() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        contentToolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    companion object {
        const val ACTION_LAYOUT_TEMPLATE_TARGET = "com.torlanix.LAYOUT_TEMPLATE_TARGET"
        const val EXTRA_LAYOUT_TEMPLATE_DATA = "com.torlanix.extra.layoutTemplateData"
        const val EXTRA_SHOP_ID = ".shopId"
    }
}
