/*
 * Callback handed the BrivanorSettingDatePicker when a date is picked.
 */
package app.brivanor

import com.torlanix.event.BrivanorSettingDatePicker

interface BrivanorDatePickerCallback {
    fun onDatePicked(birthdayPicker: BrivanorSettingDatePicker)
}
