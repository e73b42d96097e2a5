package com.zsoft.signala;

/**
 * Stand-in for SignalA's (com.zsoft.signala, a SignalR client no registry serves) connection
 * states, as StateBase.getState() reports them.
 */
public enum ConnectionState {
    Disconnected, Connecting, Connected
}
