package app.settings.data;

import com.torlanix.data.model.notify.EmailNotificationData;

/**
 * Answer of the member's email notification settings request: the result code, the server's
 * message and the settings.
 */
public class EmailNotificationSettingReturnCode {

    public String ReturnCode;
    public String Message;
    public EmailNotificationData Data;
}
