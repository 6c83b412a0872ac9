package checksum

import android.widget.CompoundButton
import com.torlanix.module.login.checksum.LoginChecksumFragment

/**
 * The opt-in box of the phone verify screen: keeps whether the member agreed to the shop's
 * registration terms.
 */
class OptInCheckedListener(private val fragment: LoginChecksumFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.isOptInChecked = isChecked
    }
}
