/*
 * List screen of exhibitions that can be narrowed by a filter bar. The filter view reports two
 * things. The chosen left column decides whether items are matched on their type or their address,
 * and the chosen text becomes the filter string. When that text differs from the tab's current
 * title, the tab gets an indicator icon and the list is refreshed. refreshValue then either
 * filters the items already held locally or, for the "全部" text, defers to the base class refresh.
 * Tapping a row goes through setOnClick, which starts ExhibitionDetailActivity with the item's
 * map.
 */
package com.selmelio.t_culturecenter.activity.show;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.SerializableMap;
import com.xy.base.BaseListViewFragment;
import com.xy.choosebar.ExpandTabView;
import com.xy.choosebar.MiddleFilterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExhibitionFragment extends BaseListViewFragment {

    private MiddleFilterView fiterView;
    private ArrayList<View> mViewArray;
    private ExpandTabView mViewChoose;
    /**
     * false matches the filter text against "exhibition_addr" and true against "exhibition_type";
     * it is set from the left column position.
     */
    private boolean filterFlag = false;
    /**
     * The current filter text; "全部" is the one value for which no local filtering runs and the
     * base refresh is used instead.
     */
    private String mShowText = "全部";

    public ExhibitionFragment(MiddleFilterView fiterView,
                              ArrayList<View> mViewArray, ExpandTabView mViewChoose) {
        this.fiterView = fiterView;
        this.mViewArray = mViewArray;
        this.mViewChoose = mViewChoose;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_show_list, null);
        // Loads the list once when the view is built, before any filter has been chosen.
        refreshValue();
        fiterView.setOnSelectListener(new MiddleFilterView.OnLeftItemSelectListener() {

                                          @Override
                                          public void getLeftposition(int position) {
                                              // Only positions 0 and 1 change the field; any other
                                              // position keeps the previous choice.
                                              if (position == 0) {
                                                  filterFlag = false;
                                              } else if (position == 1) {
                                                  filterFlag = true;
                                              }
                                          }
                                      },
                new MiddleFilterView.OnItemSelectListener() {

                    @Override
                    public void getValue(String showText) {
                        mShowText = showText;
                        mViewChoose.onPressBack();
                        // Finds which tab owns this filter view; -1 means it is not in mViewArray,
                        // and then nothing further happens.
                        int position = getPositon(fiterView);
                        // Refreshes only when the chosen text differs from the tab's title at that
                        // position; choosing the text already shown just stores it.
                        if (position >= 0
                                && !mViewChoose.getTitle(position).equals(
                                showText)) {
                            Drawable nav_up = getResources().getDrawable(
                                    R.drawable.sxd);
                            // Bounds are set by hand because setCompoundDrawables draws the
                            // drawable with its own bounds rather than its intrinsic size.
                            nav_up.setBounds(0, 0,
                                    nav_up.getMinimumWidth(),
                                    nav_up.getMinimumHeight());
                            mViewChoose.selectedButton.setCompoundDrawables(
                                    null, null, nav_up, null);
                            refreshValue();
                        }
                    }
                });

        return mView;
    }

    @Override
    public void refreshValue() {
        // Example: with filterFlag false and five items, of which two have an "exhibition_addr"
        // containing the filter text anywhere, those two become the adapter's list. The match is a
        // plain case-sensitive substring test.
        if (!"全部".equals(mShowText)) {
            List<Map<String, String>> filteredItems = new ArrayList<Map<String, String>>();
            // Reads from the fragment's mListItems and hands only the matches to the adapter.
            for (int i = 0; i < mListItems.size(); i++) {
                Map<String, String> itemMap = mListItems.get(i);
                String item;
                if (filterFlag) {
                    item = itemMap.get("exhibition_type");
                } else {
                    item = itemMap.get("exhibition_addr");
                }
                if (item.contains(mShowText)) {
                    filteredItems.add(itemMap);
                }
            }
            mAdapter.setListItems(filteredItems);
            mAdapter.notifyDataSetChanged();
            // Ends the refresh through the base class once the filtered list is shown, without
            // calling the base refreshValue.
            super.refreshFinish();
        } else {
            // The "全部" text leaves the loading entirely to the base class refresh.
            super.refreshValue();
        }

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh sets isClean, restarts from page 0, then runs refreshValue, so the
        // current filter choice still applies.
        isClean = true;
        mCurrentPage = 0;
        refreshValue();
    }

    @Override
    protected void setAdapter() {
        // Rows come from ExhibitionListAdapter, which builds ExhibitionOneItem holders.
        mAdapter = new ExhibitionListAdapter(mActivity);
    }

    @Override
    protected void initWebData() {
        // Data comes from ExhibitionWebList, which turns the feed's XML into item maps.
        mBaseWebData = new ExhibitionWebList(mActivity);
    }

    /**
     * Compares by reference, not equals, so only the very instance passed in counts; returns -1
     * when it is absent.
     */
    private int getPositon(View tView) {
        int position = -1;
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Static, so row holders can open the detail screen with only a context. The map is wrapped in
     * a SerializableMap and stored under "exhibition_detail", the key ExhibitionDetailActivity
     * reads back, so the two must stay in step.
     */
    public static void setOnClick(Context context,
                                  Map<String, String> itemmap) {
        Intent intent = new Intent();
        intent.setClass(context, ExhibitionDetailActivity.class);
        Bundle bundle = new Bundle();
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(itemmap);
        bundle.putSerializable("exhibition_detail", serializableMap);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

}
