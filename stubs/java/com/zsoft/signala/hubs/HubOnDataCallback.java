package com.zsoft.signala.hubs;

import org.json.JSONArray;

/**
 * Stand-in for SignalA's (com.zsoft.signala, a SignalR client no registry serves) handler of a
 * hub event: the event's arguments, on the main thread.
 */
public interface HubOnDataCallback {
    void OnReceived(JSONArray args);
}
