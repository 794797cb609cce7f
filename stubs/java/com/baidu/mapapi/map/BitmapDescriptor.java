// Stand-in for the Baidu map SDK's BitmapDescriptor: names the drawable resource of a marker icon.
// Stand-in hook for tests: getResourceId().
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
