/*
 * Shows the parts categories in a grid. On a tap, it opens the market home screen for parts with
 * the category's type number from PartsTypeAdapter.getType. Views are bound in onCreateView and
 * released in onDestroyView.
 */
package com.belrera.shipper.market.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common_client.R;
import com.framework_library.navigation.Navigation;
import com.framework_library.navigation.PageFragment;
import com.belrera.shipper.market.model.MarketType;

public class PartsTypeFragment extends PageFragment
{
    public static void open(Context context)
    {
        Bundle bundle = new Bundle();
        Navigation.navigationOpen(context, PartsTypeFragment.class, bundle);
    }

    private Unbinder mUnbinder;
    private PartsTypeAdapter mAdapter;

    public GridView mGridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(
                R.layout.fragment_parts_list,
                container,
                false);
        mUnbinder = ButterKnife.bind(this, viewGroup);

        mAdapter = new PartsTypeAdapter(getContext());
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            // Position 2 in the grid becomes type 3 here.
            int type = mAdapter.getType(position);
            MarketHomeFragment.open(getContext(), MarketType.Parts, type);
        });

        return viewGroup;
    }

    public void onBackClick()
    {
        finish();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the grid and back-button bindings each time the view is torn down; the next
        // onCreateView binds them again.
        mUnbinder.unbind();
    }
}
