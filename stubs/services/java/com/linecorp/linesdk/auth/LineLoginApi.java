package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.Scope;

import java.util.ArrayList;

/**
 * Stand-in for the LINE SDK's login API (the LINE SDK is not served here): the intent that starts
 * a LINE login for a channel with the given parameters.
 */
public final class LineLoginApi {

    /** The action of the LINE login activity. */
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";
    public static final String EXTRA_CHANNEL_ID = "com.linecorp.linesdk.channelId";
    public static final String EXTRA_SCOPES = "com.linecorp.linesdk.scopes";
    public static final String EXTRA_BOT_PROMPT = "com.linecorp.linesdk.botPrompt";

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        final ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : params.getScopes()) {
            scopes.add(scope.getCode());
        }
        final Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.putStringArrayListExtra(EXTRA_SCOPES, scopes);
        if (params.getBotPrompt() != null) {
            intent.putExtra(EXTRA_BOT_PROMPT, params.getBotPrompt().name());
        }
        return intent;
    }
}
