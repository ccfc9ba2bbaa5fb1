/*
 * Row holder that finds the web view in a detail row once and enables JavaScript on it; each
 * SetValue loads the URL from the "exhibition_url" entry of the item at the given position.
 */
package com.selmelio.t_culturecenter.activity.show;

import android.view.View;
import android.webkit.WebView;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseOneView;

import java.util.List;
import java.util.Map;

public class ExhibitionDetailOneItem extends BaseOneView {

    private WebView exhibitionDetailWebView;
    Map<String, String> itemMap;

    public ExhibitionDetailOneItem(View convertView) {
        super(convertView);
        exhibitionDetailWebView = (WebView) mView.findViewById(R.id.webview_introduce_detail);
        exhibitionDetailWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void SetValue(List<Map<String, String>> mListItems, int position) {
        itemMap = mListItems.get(position);
        // An item without that key leaves whatever page this reused web view last loaded.
        if (itemMap.containsKey("exhibition_url")) {
            exhibitionDetailWebView.loadUrl(itemMap.get("exhibition_url"));
        }

    }

}
