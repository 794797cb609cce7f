// Stand-in for the support-v7 library's RecyclerView: a ScrollView around a LinearLayout that
// holds one bound view holder per adapter item; holders are reused on notifyDataSetChanged.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    private final LinearLayout mRows;
    private final List<ViewHolder> mHolders = new ArrayList<ViewHolder>();
    private Adapter mAdapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        addView(mRows);
    }

    /**
     * A null adapter throws NullPointerException here, whereas RecyclerView accepts null and shows
     * no rows.
     */
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        adapter.mRecyclerView = this;
        mHolders.clear();
        mRows.removeAllViews();
        bindRows();
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        mRows.setOrientation(layout.mOrientation);
    }

    @SuppressWarnings("unchecked")
    void bindRows() {
        int count = mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            ViewHolder holder;
            if (i < mHolders.size()) {
                holder = mHolders.get(i);
            } else {
                holder = mAdapter.onCreateViewHolder(this, 0);
                mHolders.add(holder);
                mRows.addView(holder.itemView);
            }
            holder.mPosition = i;
            mAdapter.onBindViewHolder(holder, i);
        }
        while (mHolders.size() > count) {
            mRows.removeView(mHolders.remove(mHolders.size() - 1).itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView mRecyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (mRecyclerView != null) {
                // This stub rebinds every row at once, unlike RecyclerView, which only marks the
                // data changed and rebinds on its next layout pass.
                mRecyclerView.bindRows();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }
    }
}
