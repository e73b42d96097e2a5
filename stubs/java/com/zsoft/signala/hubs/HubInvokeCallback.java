package com.zsoft.signala.hubs;

/**
 * Stand-in for SignalA's (com.zsoft.signala, a SignalR client no registry serves) answer to a hub
 * method call, on the main thread: its result ("R") or its error ("E", or a failed request).
 */
public interface HubInvokeCallback {
    void OnResult(boolean succeeded, String response);

    void OnError(Exception ex);
}
