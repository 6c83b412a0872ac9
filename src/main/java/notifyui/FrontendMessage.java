package notifyui;

import com.torlanix.data.model.NotifyMessage;

/**
 * One entry of the shop's notification-centre list (CdnService.getFrontendList): the kind of
 * activity it belongs to (ActType: AllAct and ShopAct are the shop's own messages, any other kind
 * is addressed to members), what it says and where tapping it leads.
 */
public class FrontendMessage {

    public String ActType;
    public String Title;
    public String Content;
    public String TargetType;
    public String CustomField1;

    /** The message as the notification list shows and routes it. */
    public NotifyMessage toNotifyMessage() {
        NotifyMessage message = new NotifyMessage();
        message.Title = Title;
        message.Content = Content;
        message.TargetType = TargetType;
        message.CustomField1 = CustomField1;
        return message;
    }
}
