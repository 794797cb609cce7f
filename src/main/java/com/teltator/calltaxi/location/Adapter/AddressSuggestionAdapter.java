/*
 * Feeds a list of map search suggestions into a ListView, one row per suggestion showing its key
 * text. Rows reuse a holder stored as the view's tag, and setSuggestionInfos swaps in a new list.
 */
package com.teltator.calltaxi.location.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.valrabex.mvp.utils.UIUtils;
import com.teltator.calltaxi.R;

import java.util.List;

/**
 *地址搜索建议列表适配器
 */
public class AddressSuggestionAdapter  extends BaseAdapter {
    List<SuggestionResult.SuggestionInfo> suggestionInfos;

    /**
     * The list is read directly by getCount, getItem and getView, so it must not be null while the
     * adapter is attached.
     */
    public AddressSuggestionAdapter(List<SuggestionResult.SuggestionInfo> suggestionInfos) {
        this.suggestionInfos = suggestionInfos;
    }

    @Override
    public int getCount() {
        return suggestionInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return suggestionInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SearchItemHolder holder;
        if (view == null){
            view = View.inflate(UIUtils.getContext(), R.layout.suggestion_info_item,null);
            holder = new SearchItemHolder();
            holder.suggestionAddress = (TextView) view.findViewById(R.id.suggestion_address);
            view.setTag(holder);
        }else {
            holder = (SearchItemHolder) view.getTag();
        }
        // Only the suggestion's key field is shown; the other fields of the suggestion are not
        // used here.
        holder.suggestionAddress.setText(suggestionInfos.get(i).key);
        return view;
    }

    class SearchItemHolder{
        TextView suggestionAddress ;
    }

    /**
     * Replaces the list reference only; the caller must call notifyDataSetChanged for the ListView
     * to redraw.
     */
    public void setSuggestionInfos(List<SuggestionResult.SuggestionInfo> suggestionInfos) {
        this.suggestionInfos = suggestionInfos;
    }
}
