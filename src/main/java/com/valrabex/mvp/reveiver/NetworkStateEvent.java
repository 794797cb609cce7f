/*
 * Event carrying whether a network connection is currently available.
 */
package com.valrabex.mvp.reveiver;

public class NetworkStateEvent {
    public boolean hasNetworkConnected;

    public NetworkStateEvent(boolean hasNetworkConnected) {
        this.hasNetworkConnected = hasNetworkConnected;
    }
}
