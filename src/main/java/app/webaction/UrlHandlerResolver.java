package app.webaction;

import androidx.annotation.Nullable;

import com.torlanix.web.UrlHandler;
import com.torlanix.web.WebViewWithControlsFragment;

import app.modules.ModuleFactory;
import app.modules.ModuleHolder;
import app.util2.UrlUtils;

/**
 * Picks how a link tapped in a web page is handled: phone and mail links go to the dialer and the
 * mail app, a LINE share link is shared through LINE when sharing is on, other app links go to
 * the system, and the shop's links the app has a screen for are routed there. Any other link is
 * left to the web view (null).
 */
public class UrlHandlerResolver {

    @Nullable
    private String shareTitle;

    @Nullable
    private WebViewWithControlsFragment.ForgetPwdDetector loginPageDetector;

    @Nullable
    private WebViewWithControlsFragment.LineShareData lineShareData;

    private boolean shareEnabled = true;

    public void setShareTitle(@Nullable String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setLoginPageDetector(@Nullable WebViewWithControlsFragment.ForgetPwdDetector loginPageDetector) {
        this.loginPageDetector = loginPageDetector;
    }

    public void setLineShareData(@Nullable WebViewWithControlsFragment.LineShareData lineShareData) {
        this.lineShareData = lineShareData;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    @Nullable
    public UrlHandler resolve(String url) {
        String lower = url.toLowerCase();
        if (lower.startsWith("tel:")) {
            return new DialPhoneAction();
        }
        if (lower.startsWith("mailto:")) {
            return new SendMailAction();
        }
        if (lineShareData != null && lineShareData.getHasShareLink()) {
            if (!shareEnabled) {
                return new NoOpAction();
            }
            ShareLineAction action = new ShareLineAction();
            action.shareData = lineShareData;
            return action;
        }
        if (!lower.startsWith("http:") && !lower.startsWith("https:") && !lower.startsWith("about:")
                && !lower.startsWith("javascript:") && !lower.startsWith("data:")) {
            return new ViewUrlAction();
        }
        // Pages of the forgotten-password flow stay in the web view.
        if (loginPageDetector != null && loginPageDetector.isForgetPwd()) {
            return null;
        }
        ModuleFactory router = ModuleHolder.INSTANCE.getInstance();
        if (router != null && UrlUtils.isAllowedUrl(url) && router.resolveUrl(url) != null) {
            return new UrlRouteAction(url, 1);
        }
        return null;
    }
}
