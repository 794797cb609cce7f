/*
 * Lets the user pick an address and hands it back to the calling screen through setResult and
 * finish. Saved addresses are read once from the local database into commonlAddresses and shown in
 * one list. Each edit of the search field sends a suggestion request, and the reply listener fills
 * a second list. A tap on a saved address, a tap on a suggestion, or the search button builds an
 * Intent, sets a result code and closes the activity. The code tells the caller whether
 * coordinates, address text or both are present.
 */
package com.teltator.calltaxi.location.view;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.valrabex.mvp.view.BaseActivity;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.bean.CommonlAddress;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.location.Adapter.AddressSuggestionAdapter;
import com.teltator.calltaxi.location.Adapter.SearchHistoryAdapter;
import com.teltator.calltaxi.location.Adapter.StartPointHistoryAdapter;

import java.util.List;

public class AddressSearchActivity extends BaseActivity implements SearchHistoryAdapter.OnItemClickListener,
        TextWatcher, AdapterView.OnItemClickListener {
    @Bind(R.id.location_history_list)
    ListView locationHistoryList;
    @Bind(R.id.address_search)
    EditText addressSearch;
    @Bind(R.id.btn_search)
    TextView btnSearch;
    @Bind(R.id.suggestion_info_list_view)
    ListView suggestionInfoListView;
    private StartPointHistoryAdapter searchHistoryAdapter;
    private AddressSuggestionAdapter suggestionAdapter;
    private SuggestionSearch suggestionSearch;
    private SuggestionSearchOption suggestionSearchOption;
    /**
     * Holds the latest suggestion reply, possibly with its first entry removed. Suggestion taps
     * index into it by position, so it must match what the adapter shows.
     */
    private List<SuggestionResult.SuggestionInfo> suggestionResults;
    private String keyword;
    /**
     * Codes 2 and 3 are UserLocationActivity's GET_SEARCH_ADDRESS and GET_START_POINT, so the
     * caller must tell all three codes apart.
     */
    public static final int RESULT_CODE_SUGGESTION_RESULT = 1;

    private DBHelper dbHelper;
    private Cursor cursor;
    private CommonlAddress commonlAddress;
    private List<CommonlAddress> commonlAddresses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Saved addresses are loaded only here, so the history list is not reread while this
        // activity lives.
        dbHelper = new DBHelper(this);

        cursor = dbHelper.select("Commonl_Address");
        commonlAddress = new CommonlAddress(cursor);
        commonlAddresses = commonlAddress.getmCommonlAddress();

        searchHistoryAdapter = new StartPointHistoryAdapter(commonlAddresses);
        // locationHistoryList is used right after super.onCreate, so the views must already be
        // bound by then.
        locationHistoryList.setAdapter(searchHistoryAdapter);
        locationHistoryList.setOnItemClickListener(this);
        suggestionAdapter = new AddressSuggestionAdapter(suggestionResults);
        suggestionInfoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A suggestion with a point returns its latitude and longitude under result code
                // 1. One without a point returns only its key text under GET_SEARCH_ADDRESS, the
                // same shape the search button returns.
                SuggestionResult.SuggestionInfo suggestionInfo = suggestionResults.get(position);
                Intent intent = new Intent();
                if (suggestionInfo.pt != null) {
                    intent.putExtra("lat", suggestionInfo.pt.latitude);
                    intent.putExtra("lng", suggestionInfo.pt.longitude);
                    setResult(RESULT_CODE_SUGGESTION_RESULT, intent);
                } else {
                    intent.putExtra("address", suggestionInfo.key);
                    setResult(UserLocationActivity.GET_SEARCH_ADDRESS, intent);
                }
                finish();
            }
        });
        initSuggestionSearch();
        addressSearch.addTextChangedListener(this);
    }

    private void initSuggestionSearch() {
        // The instance created here is released by destroy in onDestroy.
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // A missing reply or missing list leaves the current suggestions and their
                // visibility as they are.
                if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                    return;
                }
                suggestionResults = suggestionResult.getAllSuggestions();
                if (suggestionResults.size() > 0) {
                    SuggestionResult.SuggestionInfo suggestionInfo = suggestionResults.get(0);
                    // Only the first entry is checked. For a reply [A without point, B with point]
                    // the list becomes [B], while a later entry without a point stays and, when
                    // tapped, returns text only.
                    if (suggestionInfo.pt == null) {
                        suggestionResults.remove(0);
                    }
                    suggestionInfoListView.setVisibility(View.VISIBLE);
                    suggestionAdapter.setSuggestionInfos(suggestionResults);
                    // The adapter is set again on each reply. setSuggestionInfos gives it the same
                    // list that the tap handler reads by position.
                    suggestionInfoListView.setAdapter(suggestionAdapter);
                    suggestionAdapter.notifyDataSetChanged();
                } else {
                    suggestionInfoListView.setVisibility(View.GONE);
                }
            }
        });
        // One option object is reused, and afterTextChanged overwrites its keyword and city before
        // each request.
        suggestionSearchOption = new SuggestionSearchOption();

    }

    @Override
    public int getViewLayout() {
        return R.layout.address_search_layout;
    }

    @OnClick(R.id.btn_search)
    public void locationSearch(View view) {
        // An empty field shows an inline error and keeps the screen open. Any other text is
        // returned as typed, without a lookup.
        String searchContent = addressSearch.getText().toString();
        if (TextUtils.isEmpty(searchContent)) {
            addressSearch.setError("请输入想要搜索的地址");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("address", searchContent);
        // The same code as a tapped suggestion without a point, so the caller treats both as text
        // only.
        setResult(UserLocationActivity.GET_SEARCH_ADDRESS, intent);
        finish();
    }

    @Override
    protected int getTitleViewLayout() {
        return R.layout.adress_search_title_layout;
    }

    @OnClick(R.id.clear_all_history)
    public void clearAll() {
        // The table is dropped and the in-memory list is emptied in place rather than replaced, so
        // the adapter built on that list can redraw an empty history.
        dbHelper.drop("Commonl_Address");
        commonlAddresses.clear();
        searchHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Called through the SearchHistoryAdapter listener. It returns the same data and code as the
     * AdapterView handler below.
     */
    @Override
    public void onItemClick(View view, int position) {
        CommonlAddress commonlAddress = commonlAddresses.get(position);
        Intent intent = new Intent();
        intent.putExtra("buildingName", commonlAddress.getCommonl_address());
        intent.putExtra("address", commonlAddress.getCommonl_address_xiang());
        // Coordinates are stored as strings. A null or non-numeric value makes parseDouble throw
        // here, before any result is set.
        intent.putExtra("lat", Double.parseDouble(commonlAddress.getLatitude()));
        intent.putExtra("lng", Double.parseDouble(commonlAddress.getLongitude()));
        // GET_START_POINT carries the building name, the detailed address and both coordinates
        // together.
        setResult(UserLocationActivity.GET_START_POINT, intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit fires a request, so typing two letters sends one request per letter. Replies
        // arrive through the listener set in initSuggestionSearch.
        keyword = s.toString();
        if (!TextUtils.isEmpty(keyword)) {
            // Suggestions are limited to the city given in the literal.
            suggestionSearchOption.keyword(keyword).city("东莞市");
            suggestionSearch.requestSuggestion(suggestionSearchOption);
        } else {
            // Clearing the field hides the suggestions but leaves suggestionResults unchanged.
            suggestionInfoListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommonlAddress commonlAddress = commonlAddresses.get(position);
        Intent intent = new Intent();
        intent.putExtra("buildingName", commonlAddress.getCommonl_address());
        intent.putExtra("address", commonlAddress.getCommonl_address_xiang());
        intent.putExtra("lat", Double.parseDouble(commonlAddress.getLatitude()));
        intent.putExtra("lng", Double.parseDouble(commonlAddress.getLongitude()));
        setResult(UserLocationActivity.GET_START_POINT, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        suggestionSearch.destroy();
    }
}
