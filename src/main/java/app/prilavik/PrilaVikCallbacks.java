/*
 * Notifications sent when buy-extra data has been loaded or cleared.
 */
package app.prilavik;

public interface PrilaVikCallbacks {
    void onDataLoaded();

    void onDataCleared();
}
