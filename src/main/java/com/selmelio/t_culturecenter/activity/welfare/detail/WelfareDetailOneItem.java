/*
 * Row holder that repeats the detail screen's logic for a list item. The constructor finds the web
 * view and booking bar and wires the tap; SetValue stores the row map, loads its url and fetches
 * the registration count. The count is injected into the page after loading and decides whether
 * the bar shows, and taps post a reservation for the stored map's welfare_ID. SetValue must run
 * before a tap, since reservationWeb reads itemMap.
 */
package com.selmelio.t_culturecenter.activity.welfare.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.pelbenia.http.HttpUtil;
import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.activity.reservation.detail.ReservationAddWeb;
import com.selmelio.t_culturecenter.web.WebStatueListener;
import com.selmelio.t_culturecenter.web.WebStatus;
import com.xy.base.BaseOneView;
import com.xy.ui.InfoDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelfareDetailOneItem extends BaseOneView{
	
	private Context context;
	
	private WebView welfareDetailWebView;
	
	/**
	 * Shared with the WebViewClient, which reads it when the page finishes.
	 */
	String num = "0";
	
	private RelativeLayout mRlOrder;
	
	/**
	 * Map of the row last bound by SetValue; taps and count replies read it, so a rebound holder
	 * acts on its newest row.
	 */
	Map<String, String> itemMap;
	
	@SuppressLint("SetJavaScriptEnabled")
	public WelfareDetailOneItem(Context context,View convertView) {
		super(convertView);
		this.context = context;
		
		mRlOrder=(RelativeLayout) mView.findViewById(R.id.rl_order);
		
		welfareDetailWebView = (WebView) mView.findViewById(R.id.webview_welfare_detail);
		
		// Needed for the injected setRegNum call to run.
		welfareDetailWebView.getSettings().setJavaScriptEnabled(true);
	
		mRlOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled to block repeated taps; every reservation reply path re-enables it.
				mRlOrder.setEnabled(false);
				reservationWeb();
			}
		});
	}

	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		Map<String, String> map = mListItems.get(position);
		itemMap = map;
		// Without a url the row loads nothing and fetches no count.
		if (map.containsKey("welfare_url")) {
			String url = map.get("welfare_url");
			welfareDetailWebView.loadUrl(url);
			
			if (map.containsKey("welfare_ID")) {
				String order_item_id = map.get("welfare_ID");
				getRegnum(order_item_id);
			}else {
				InfoDialog.ShowNewErrorDialog(context, "未获取到活动ID");
			}
		}	
	}
	
	//获取报名人数并判断是否有预约
	private void getRegnum(final String order_item_id) {
		
		GetRegNumWeb regNumData = new GetRegNumWeb(context, order_item_id);
		WebStatus webStatus = new WebStatus(context);
		webStatus.getData(HttpUtil.METHOD_GET, regNumData, false);
		
		webStatus.setWebStatueListener(new WebStatueListener() {
			
			@Override
			public void success(String responseString) {
				try {
					JSONObject jsonObject = new JSONObject(responseString);
					
					if (jsonObject != null) {
						
						try {
							String status = jsonObject.getString("code");
							if ("0".equals(status)) {

								if (jsonObject.has("result")) {
									String numTotal = "0";
									if (itemMap.containsKey("welfare_num")) {
										numTotal = itemMap.get("welfare_num");
									}
									
									JSONArray resultArray = jsonObject.getJSONArray("result");
									if (resultArray.length() > 0) {
										// Count from the second element of the first result row;
										// an empty result counts as zero registrations.
										num =  String.valueOf(((JSONArray) resultArray.get(0)).get(1));
									}else {
										num = "0";
									}
									
									// On every page finish the page's setRegNum receives num as a
									// quoted JavaScript string.
									welfareDetailWebView.setWebViewClient(new WebViewClient(){
										public void onPageFinished(WebView view, String url) {
											super.onPageFinished(view, url);
											welfareDetailWebView.loadUrl("javascript:setRegNum("+jsStringLiteral(num)+")");
											
										}
									});
									
									// Unlike the fragment, only the bar's visibility shows the
									// state. With capacity 30, num 30 hides it and num 12 shows it
									// unless ended. A num above capacity, or a missing
									// welfare_time, leaves visibility as it was. An absent
									// welfare_num means capacity 0, so num 0 hides the bar.
									if (Integer.valueOf(num).intValue() == Integer.valueOf(numTotal).intValue()) {
										mRlOrder.setVisibility(View.GONE);
									}else {
										if (Integer.valueOf(num) < Integer.valueOf(numTotal)) {
											if (itemMap.containsKey("welfare_time")) {
												// Keeps only the date before the first space of the
												// first "|" field, matching getFlag's yyyy/MM/dd
												// format.
												boolean ended = getFlag(itemMap.get("welfare_time").toString().split("\\|")[0].split(" ")[0]);
												if (!ended) {
													mRlOrder.setVisibility(View.VISIBLE);
												}else{
													mRlOrder.setVisibility(View.GONE);
												}
											}
										}
									}
								}
							}else if("1".equals(status)){
								// Code "1" is a generic error; other codes show the server's "err"
								// text.
								InfoDialog.ShowNewErrorDialog(context, "系统错误");
							}else{
								String resultStr = jsonObject.getString("err");
								InfoDialog.ShowNewErrorDialog(context, resultStr);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void failed() {
				InfoDialog.ShowNewErrorDialog(context, "请检查网络");
				
				
			}
			
			@Override
			public void reLogin() {
				// Repeats the count query for the same id.
				getRegnum(order_item_id);
			}
		});
		
	}
	
	private void reservationWeb() {
		
		// Posts a reservation for the bound row's welfare_ID; each reply path re-enables the bar.
		ReservationAddWeb addData = new ReservationAddWeb(context);
		if (itemMap.containsKey("welfare_ID")) {
			String order_item_id = itemMap.get("welfare_ID");
			addData.setOrder_item_id(order_item_id);
			
			WebStatus webStatus = new WebStatus(context);
			webStatus.getData(HttpUtil.METHOD_POST, addData, false);
			
			webStatus.setWebStatueListener(new WebStatueListener() {
				
				@Override
				public void success(String responseString) {
					try {
						JSONObject jsonObject = new JSONObject(responseString);
						
						if (jsonObject != null) {
							
							try {
								String status = jsonObject.getString("code");
								if ("0".equals(status)) {
									InfoDialog.ShowNewRightDialog(context,"预约成功,请到个人中心-预约订单中查看订单二维码");	
									mRlOrder.setEnabled(true);
								}else if("1".equals(status)){
									InfoDialog.ShowNewErrorDialog(context, "系统错误");
									mRlOrder.setEnabled(true);
								}else{
									String resultStr = jsonObject.getString("err");
									InfoDialog.ShowNewErrorDialog(context, resultStr);
									mRlOrder.setEnabled(true);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								InfoDialog.ShowNewErrorDialog(context, "预约失败");
								mRlOrder.setEnabled(true);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						InfoDialog.ShowNewErrorDialog(context, "预约失败");
						mRlOrder.setEnabled(true);
					}
				}
				
				@Override
				public void failed() {
					InfoDialog.ShowNewErrorDialog(context, "预约失败");
					mRlOrder.setEnabled(true);
				}
				
				@Override
				public void reLogin() {
					// Reruns the whole reservation; the bar stays disabled until that retry
					// answers.
					reservationWeb();
					
				}
			});
		}else {
			InfoDialog.ShowNewErrorDialog(context, "未获取到活动ID");
		}
		
	}
	
	private static String jsStringLiteral(String value) {
		// Quotes and escapes for JavaScript, then turns % into %25 because javascript: URLs are
		// percent-decoded before running.
		return JSONObject.quote(value).replace("%", "%25");
	}
	
	//判断时间
	public static boolean getFlag(String time) {  
		  
        boolean flag = false;  
        try {  
            Date nowdate = new Date();
            Calendar calendar = new GregorianCalendar();  
            calendar.setTime(nowdate);  
            // The parsed date is midnight of its day, so comparing it with a time one day back
            // keeps an activity dated today open, while one dated the day before counts as ended
            // except exactly at midnight.
            calendar.add(GregorianCalendar.DATE,-1);//时间减1天  
            nowdate =calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
            Date date = sdf.parse(time);
            flag = date.before(nowdate);          
        } catch (ParseException e) {  
            e.printStackTrace();  
        }  
        return flag;  
    }

}
