/*
 * Fragment that shows one exhibition's page in a web view. The detail map given to the constructor
 * is kept, and the base title gets its text and a back button that finishes the host activity. The
 * page is loaded from the map's "exhibition_url" entry. setListener uses the web view found in
 * findViewById, so it depends on that lookup having run first.
 */
package com.selmelio.t_culturecenter.activity.show;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseTitleFragment;

import java.util.Map;

public class ExhibitionDetailFragment extends BaseTitleFragment {
    Map<String, String> exhibitionDetailMap;
    private WebView exhibitionDetailWebView;

    public ExhibitionDetailFragment(Map<String, String> exhibitionDetailMap) {
        this.exhibitionDetailMap = exhibitionDetailMap;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(
                R.layout.item_introduce_detail, null);
        return mView;
    }

    @Override
    protected void setTitle() {
        mBaseTitle.setTitle("展览演出");
        mBaseTitle.setBackButton(R.drawable.title_press_back,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ExhibitionDetailFragment.this.getActivity().finish();
                    }
                });

    }

    @Override
    protected void findViewById() {
        super.findViewById();
        exhibitionDetailWebView = (WebView) mView
                .findViewById(R.id.webview_introduce_detail);
        // JavaScript is turned on so scripted content on the loaded page can run.
        exhibitionDetailWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initWebData() {

    }

    @Override
    protected void setListener() {
        // Without a URL entry nothing is loaded and the web view stays blank.
        if (exhibitionDetailMap.containsKey("exhibition_url")) {
            exhibitionDetailWebView.loadUrl(exhibitionDetailMap.get("exhibition_url"));
        }

    }
}
