package app.settings.data;

import rx.CompositeDisposableHelper;

/**
 * Data side of the settings page: the item builder with the stored notification settings, and
 * the subscriptions of the settings requests, which end together with the page.
 */
public class SettingsRepository {

    /** Holds the settings requests; cleared when the page goes away. */
    public final CompositeDisposableHelper disposableHelper = new CompositeDisposableHelper();

    /** Builds the page's rows from the stored settings. */
    public final SettingsItemBuilder itemBuilder;

    public SettingsRepository(SettingsItemBuilder itemBuilder) {
        this.itemBuilder = itemBuilder;
    }

    /** Told when the page must be rebuilt from fresh data. */
    public interface RefreshListener {
        void onRefresh();
    }

    /** Hears a settings action the user started. */
    public interface ActionCallback {
    }

    /** Hears the result of a settings request. */
    public interface ResultCallback {
    }

    /** Hears the member's email notification settings arriving from the server. */
    public interface EmailSettingCallback {
    }

    /** Hears the member's referee status arriving from the server. */
    public interface RefereeCallback {
    }

    /** Hears the server accepting changed email notification settings. */
    public interface UpdateEmailSettingCallback {
    }
}
