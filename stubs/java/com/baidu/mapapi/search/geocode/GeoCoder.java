// Stand-in for the Baidu search SDK's GeoCoder: answers from the stand-in place table (PoiData). A reverse geocode
// gives the places within 2 km, nearest first; a geocode gives the position of the first place whose name or address
// contains the text. The answer is computed when asked and delivered later on the main looper, like the SDK's.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiData;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        LatLng found = null;
        for (PoiData.Row row : PoiData.rows()) {
            // option.city is ignored here; the SDK limits a geocode to that city.
            if (row.name.contains(option.address) || row.address.contains(option.address)) {
                found = row.location;
                break;
            }
        }
        final GeoCodeResult result = new GeoCodeResult(option.address, found);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        List<PoiInfo> pois = new ArrayList<PoiInfo>();
        for (PoiData.Row row : PoiData.nearby(option.location)) {
            pois.add(row.toPoiInfo());
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(pois.isEmpty() ? null : pois);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
