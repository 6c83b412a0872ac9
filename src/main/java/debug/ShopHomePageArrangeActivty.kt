package debug

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.cms.AppConfig
import app.dispatch.StringRes2

/**
 * The debug screen that arranges the shop home page: the home modules as AppConfig reads them
 * (comma-separated, "Name" or "Name=CmsCustomPageId", in tab order) can be edited and saved as the
 * "shopModules" setting; an empty text goes back to the shop's own modules. The home page uses it
 * the next time it is built.
 */
class ShopHomePageArrangeActivty : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val settings = getSharedPreferences(AppConfig.SETTINGS_FILE, Context.MODE_PRIVATE)
        val modulesInput = EditText(this)
        modulesInput.setText(
            AppConfig.shopModules.entries.joinToString(",") { (name, module) ->
                module?.get("CmsCustomPageId")?.let { "$name=$it" } ?: name
            }
        )
        val saveButton = Button(this)
        saveButton.text = getString(StringRes2.ok)
        saveButton.setOnClickListener {
            val modules = modulesInput.text.toString().trim()
            val editor = settings.edit()
            if (modules.isEmpty()) editor.remove(KEY_SHOP_MODULES) else editor.putString(KEY_SHOP_MODULES, modules)
            editor.apply()
            finish()
        }
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(modulesInput)
        layout.addView(saveButton)
        setContentView(layout)
    }

    private companion object {
        /** AppConfig's setting of the home modules. */
        const val KEY_SHOP_MODULES = "shopModules"
    }
}
