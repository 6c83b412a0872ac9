/*
 * Listener interface with one nested implementation, whose constructor ignores its parameter map.
 */
package app.connection;

public interface ConnectionListener {

    class ConnectionListenerImpl implements ConnectionListener {

        public ConnectionListenerImpl(ParamMap paramMap) {

        }
    }

}
