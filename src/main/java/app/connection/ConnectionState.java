/*
 * States of a connection, named from disconnected through connecting and active to stopped.
 */
package app.connection;

public enum ConnectionState {
  DISCONNECTED,
  CONNECTING,
  CONNECTED,
  ACTIVE,
  STOPPING,
  STOPPED;

}
