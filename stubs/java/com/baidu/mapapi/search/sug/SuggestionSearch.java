// Stand-in for the Baidu search SDK's SuggestionSearch: suggests the places of the stand-in place table (PoiData)
// whose names contain the keyword, at most 10, in table order. The answer is computed when asked and delivered
// later on the main looper, like the SDK's.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiData;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> list = new ArrayList<SuggestionResult.SuggestionInfo>();
        for (PoiData.Row row : PoiData.rows()) {
            // The option's city is never read here, so places in every city can match; the SDK's
            // suggestion search takes the city into account.
            if (list.size() < PoiData.MAX_RESULTS && row.name.contains(option.keyword)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = row.name;
                info.city = row.city;
                info.district = row.district;
                info.pt = row.location;
                list.add(info);
            }
        }
        final SuggestionResult result = new SuggestionResult(list);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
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
