/*
 * Turns a click on a birthday field into a date-picker event posted on the controller's event bus.
 * The event carries the field, up to three numbers parsed from its text, and the enabled flag.
 */
package app.membercard.ui;

import android.view.View;

import com.torlanix.event.BrivanorSettingDatePicker;
import com.torlanix.membercard.MemberCardSettingController;
import com.torlanix.brivanor.ui.MaskEditText;

public class DatePickerClickListener implements View.OnClickListener {
    public final boolean enabled;
    public final MemberCardSettingController membercard;

    public DatePickerClickListener(MemberCardSettingController membercard, boolean enabled) {
        this.membercard = membercard;
        this.enabled = enabled;
    }

    @Override
    public void onClick(final View view) {
        // The clicked view must be a MaskEditText, or the cast throws.
        MaskEditText birthdayText = (MaskEditText) view;
        if (birthdayText.getText() != null && !birthdayText.getText().toString().isEmpty()) {
            // Parts are passed in order: "1990-05-12" gives (1990, 5, 12), "1990-05" gives (1990,
            // 5, 0), and any other count, such as "abc", gives zeros. split drops trailing empty
            // parts, so "1990-05-" counts as two. A non-numeric part in a two- or three-part text
            // throws NumberFormatException.
            String[] date = birthdayText.getText().toString().split("-");
            BrivanorSettingDatePicker object;
            if (date.length == 3) {
                object = new BrivanorSettingDatePicker(
                    birthdayText,
                    Integer.valueOf(date[0]),
                    Integer.valueOf(date[1]),
                    Integer.valueOf(date[2]),
                    this.enabled);
            } else if (date.length == 2) {
                object = new BrivanorSettingDatePicker(
                    birthdayText,
                    Integer.valueOf(date[0]),
                    Integer.valueOf(date[1]),
                    0,
                    this.enabled);
            } else {
                object = new BrivanorSettingDatePicker(
                    birthdayText,
                    0,
                    0,
                    0,
                    this.enabled);
            }
            membercard.eventBus.post(object);
        } else {
            // Empty or null text posts an all-zero date.
            membercard.eventBus.post(new BrivanorSettingDatePicker(
                birthdayText,
                0,
                0,
                0,
                this.enabled));
        }
    }
}
