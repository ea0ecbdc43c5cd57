/*
 * Wires PartsListFragment to its layout. The constructor finds each required view by id, stores it
 * in the fragment's fields, and attaches click listeners that forward to the fragment's back,
 * search, sort and filter handlers. unbind reverses this by nulling the fragment's view fields and
 * removing the listeners, and it may run only once. It is the Unbinder that ButterKnife.bind
 * returns to the fragment, which keeps it in mUnbinder and calls unbind from onDestroy. The
 * fragment's bound fields are non-private, so this class in the same package can assign them.
 */
package com.belrera.shipper.market.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class PartsListFragment_ViewBinding implements Unbinder
{
    /**
     * Kept for unbind and set to null there, which is how a second unbind is detected.
     */
    private PartsListFragment target;

    /**
     * Each clickable view is held so that unbind can remove its listener.
     */
    private View viewBack;

    private View viewSearch;

    private View viewSort;

    private View viewFilter;

    public PartsListFragment_ViewBinding(final PartsListFragment target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.mSearchEdit = Utils.findRequiredViewAsType(
                source,
                R.id.edit_search,
                "field 'mSearchEdit'",
                EditText.class
        );
        target.mFilterLayout = Utils.findRequiredViewAsType(
                source,
                R.id.filter_layout,
                "field 'mFilterLayout'",
                ViewGroup.class
        );
        target.mRefresh = Utils.findRequiredViewAsType(
                source,
                R.id.refresh,
                "field 'mRefresh'",
                XcShowRefreshLayout.class
        );
        target.mRecyclerView = Utils.findRequiredViewAsType(
                source,
                R.id.recycler_view,
                "field 'mRecyclerView'",
                RecyclerView.class
        );
        target.mTitleText = Utils.findRequiredViewAsType(
                source,
                R.id.text_title,
                "field 'mTitleText'",
                TextView.class
        );
        view = Utils.findRequiredView(
                source,
                R.id.btn_back,
                "method 'onBackClick'"
        );
        viewBack = view;
        // The debouncing listener drops a click that arrives straight after the previous one, so a
        // double tap does not run a handler twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(
                source,
                R.id.btn_search,
                "method 'onSearchClick'"
        );
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onSearchClick();
            }
        });
        view = Utils.findRequiredView(
                source,
                R.id.btn_sort,
                "method 'onSortClick'"
        );
        viewSort = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onSortClick();
            }
        });
        view = Utils.findRequiredView(
                source,
                R.id.btn_filter,
                "method 'onFilterClick'"
        );
        viewFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onFilterClick();
            }
        });
    }

    @Override
    public void unbind()
    {
        PartsListFragment target = this.target;
        if (target == null)
        {
            // A second unbind call fails here instead of touching views that were already
            // released.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSearchEdit = null;
        target.mFilterLayout = null;
        target.mRefresh = null;
        target.mRecyclerView = null;
        target.mTitleText = null;

        // Removing the listeners, which hold the fragment, stops the views from keeping the
        // fragment reachable.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewSort.setOnClickListener(null);
        viewSort = null;
        viewFilter.setOnClickListener(null);
        viewFilter = null;
    }
}
