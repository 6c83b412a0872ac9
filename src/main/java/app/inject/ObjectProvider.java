package app.inject;

import javax.inject.Provider;

/**
 * A provider whose implementation chooses the kind of object it makes; usable wherever a
 * javax.inject Provider is (e.g. dagger's DoubleCheck).
 */
public interface ObjectProvider extends Provider<Object> {
}
