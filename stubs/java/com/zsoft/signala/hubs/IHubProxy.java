package com.zsoft.signala.hubs;

import org.json.JSONArray;

/**
 * Stand-in for SignalA's (com.zsoft.signala, a SignalR client no registry serves) hub proxy:
 * handlers for the hub's events, and calls of the hub's methods.
 */
public interface IHubProxy {
    void On(String eventName, HubOnDataCallback callback);

    void Invoke(String method, JSONArray args, HubInvokeCallback callback);
}
