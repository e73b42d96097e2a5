package com.zsoft.signala.transport;

import com.zsoft.signala.ConnectionState;

/**
 * Stand-in for SignalA's (com.zsoft.signala, a SignalR client no registry serves) connection
 * state, as HubConnection.OnStateChanged hands it over.
 */
public class StateBase {
    private final ConnectionState state;

    public StateBase(ConnectionState state) {
        this.state = state;
    }

    public ConnectionState getState() {
        return state;
    }
}
