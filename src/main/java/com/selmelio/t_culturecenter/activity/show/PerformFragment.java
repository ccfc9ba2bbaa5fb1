/*
 * List screen for performances with no filtering. It loads data when its view is created, through
 * the base list fragment, using PerformWebList as the data source and PerformListAdapter to build
 * rows.
 */
package com.selmelio.t_culturecenter.activity.show;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseListViewFragment;

public class PerformFragment extends BaseListViewFragment {

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_show_list, null);
        // Triggers the first load as soon as the layout exists.
        refreshValue();
        return mView;
    }

    @Override
    protected void setAdapter() {
        mAdapter = new PerformListAdapter(mActivity);
    }

    @Override
    protected void initWebData() {
        mBaseWebData = new PerformWebList(mActivity);
    }

}
