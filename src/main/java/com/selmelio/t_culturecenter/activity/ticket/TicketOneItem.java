/*
 * Wraps one ticket row around a JavaScript-enabled WebView. SetValue picks the row's map by
 * position and loads the page at its ticket_url.
 */
package com.selmelio.t_culturecenter.activity.ticket;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseOneView;

import java.util.List;
import java.util.Map;

/**
 * 领票方式Item
 * 
 *
 */
public class TicketOneItem extends BaseOneView {

	Map<String, String> itemMap;
	
	private WebView ticketWebView;
	
	public TicketOneItem(View view) {
		super(view);
		
		ticketWebView=(WebView) mView.findViewById(R.id.webview_ticket);
		WebSettings settings = ticketWebView.getSettings();  
        // JavaScript has to be on here, in the constructor, before any page is loaded by SetValue.
        settings.setJavaScriptEnabled(true); 
	}
	
	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		Map<String, String> map = mListItems.get(position);
		itemMap = map;

		//加载领票方式页面
		if(itemMap.containsKey("ticket_url")){
			String ticket_url = itemMap.get("ticket_url");  
			ticketWebView.loadUrl(ticket_url);
		}
	}
}
