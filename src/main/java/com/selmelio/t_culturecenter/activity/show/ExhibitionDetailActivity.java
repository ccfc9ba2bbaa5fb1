/*
 * Opens the exhibition detail screen. It reads the SerializableMap stored under
 * "exhibition_detail" in the launching intent's extras and hands the inner map to a new
 * ExhibitionDetailFragment, which becomes the screen's fragment.
 */
package com.selmelio.t_culturecenter.activity.show;

import com.selmelio.t_culturecenter.SerializableMap;
import com.xy.base.BaseFragmentActivity;

import java.util.Map;

public class ExhibitionDetailActivity extends BaseFragmentActivity {

    @Override
    protected void initFragment() {
        SerializableMap serializableMap = (SerializableMap) this.getIntent().getExtras().get("exhibition_detail");
        Map<String, String> exhibitionDetailMap = serializableMap.getMap();
        mBaseFragment = new ExhibitionDetailFragment(exhibitionDetailMap);

    }
}
