package provision;

import javax.inject.Provider;

/**
 * A provider of the instances a generated factory builds.
 */
public interface InstanceProvider extends Provider<Object> {
}
