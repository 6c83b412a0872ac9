package app.connection;

/**
 * Callbacks tied to a connection, created per token through the nested factory.
 */
public interface ConnectionCallbacks {

  public interface ConnectionToken {}

  /** Creates ConnectionCallbacks for a token. */
  interface ConnectionCallbacksFactory {
    ConnectionCallbacks create(ConnectionToken token);
  }

}
