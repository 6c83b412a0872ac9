/*
 * Stand-in for play-services-recaptcha's client (stubs/services): handles live in memory, and a
 * token names the site key, the action and a running number.
 */
package com.google.android.gms.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class RecaptchaClient {

    static final RecaptchaClient INSTANCE = new RecaptchaClient();

    private final Set<RecaptchaHandle> openHandles = Collections.synchronizedSet(new HashSet<>());
    private final AtomicLong tokenCount = new AtomicLong();

    RecaptchaClient() {
    }

    public Task<RecaptchaHandle> init(String siteKey) {
        if (siteKey == null || siteKey.trim().isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Site key is empty"));
        }
        RecaptchaHandle handle = new RecaptchaHandle(siteKey);
        openHandles.add(handle);
        return Tasks.forResult(handle);
    }

    public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        if (handle == null || !openHandles.contains(handle)) {
            return Tasks.forException(new IllegalStateException("Recaptcha handle is not initialized"));
        }
        // Unlike the Play services client, which gets the token from Google's reCAPTCHA service,
        // this stub builds it locally from the site key, the action name and a running count.
        String token = "recaptcha-" + handle.getSiteKey() + "-" + action.getActionType().name
                + "-" + tokenCount.incrementAndGet();
        return Tasks.forResult(new RecaptchaResultData(token));
    }

    public Task<Boolean> close(RecaptchaHandle handle) {
        return Tasks.forResult(openHandles.remove(handle));
    }
}
