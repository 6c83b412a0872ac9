package res

import app.invitecode.InviteCodeRecordAdapter
import app.dispatch.StringRes2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the two tabs of the invite code record pager, in the adapter's page order: the
 * processing records first, then the completed ones.
 */
class InviteCodeRecordTabStrategy(
    private val adapter: InviteCodeRecordAdapter
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Positions past the adapter's pages get no title.
        if (position >= adapter.itemCount) return
        tab.setText(
            if (position == 0) StringRes2.invite_code_record_processing_list_title
            else StringRes2.invite_code_record_complete_list_title
        )
    }
}
