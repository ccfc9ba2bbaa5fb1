/*
 * Row holder version of the detail screen: the constructor finds the web view and order button and
 * wires the button, and SetValue binds one map from the list, loads its page and starts the
 * registration-count query. The count reply sets num, injects it into the page after loading, and
 * shows the button only while places remain and the activity date has not passed. Booking works as
 * on the detail fragment, with itemMap read at tap time, so it books for whichever row this holder
 * bound last.
 */
package com.selmelio.t_culturecenter.activity.reservation.detail;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.pelbenia.http.HttpUtil;
import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.activity.welfare.detail.GetRegNumWeb;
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

public class ReservationDetailOneItem extends BaseOneView {
	private RelativeLayout mRlOrder;
	private WebView reservationDetailWebView; 
	private Context context;
	/**
	 * Map of the row last bound by SetValue; the count reply and the booking request both read it,
	 * so it must be set before the button is tapped.
	 */
	Map<String, String> itemMap;
	
	String num = "0";
	
	public ReservationDetailOneItem(Context context, View convertView) {
		super(convertView);
		this.context = context;
		mRlOrder = (RelativeLayout) mView.findViewById(R.id.rl_order);
		reservationDetailWebView = (WebView) mView.findViewById(R.id.webview_reservation_detail);
		reservationDetailWebView.getSettings().setJavaScriptEnabled(true);
		
		// Wired once per holder; a recycled holder keeps this listener and books for its current
		// itemMap.
		mRlOrder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mRlOrder.setEnabled(false);
				reservationWeb();
			}
		});
	}

	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		Map<String, String> map = mListItems.get(position);
		// Each bind reloads the page and re-queries the count, even when a recycled view shows the
		// same row again.
		itemMap = map;
		if (map.containsKey("welfare_url")) {
			String url = map.get("welfare_url");
			reservationDetailWebView.loadUrl(url);
		}
		if (itemMap.containsKey("welfare_ID")) {
			String order_item_id = itemMap.get("welfare_ID");
			getRegnum(order_item_id);
		}
		else {
			InfoDialog.ShowNewErrorDialog(context, "未获取到活动ID");
		}
		
	}
	
	/**
	 * Unlike the fragment, the button here is only shown or hidden, never relabelled.
	 */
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
										// num comes from result[0][1], e.g. [[x, 4]] gives "4"; an
										// empty array gives "0".
										num = String.valueOf((((JSONArray)resultArray.get(0)).get(1)));
									}
									else {
										num = "0";
									}
									reservationDetailWebView.setWebViewClient(new WebViewClient() {

										@Override
										public void onPageFinished(WebView view, String url) {
											super.onPageFinished(view, url);
											reservationDetailWebView.loadUrl("javascript:setRegNum(" + toJsStringLiteral(num) + ")");
										}
									});

									// A full activity hides the button: with num 5 and numTotal 5
									// it goes; with 3 and 5 the date check below decides; a
									// missing welfare_num defaults to "0", so num 0 also hides it.
									if (Integer.valueOf(num).intValue() == Integer.valueOf(numTotal).intValue()) {
										mRlOrder.setVisibility(View.GONE);
									}
									else if (Integer.valueOf(num) < Integer.valueOf(numTotal)) {
										// Without welfare_time the visibility is left as it was.
										if (itemMap.containsKey("welfare_time")) {
											// The date is cut from the first time range: "d1 t1|d2
											// t2" is split on "|" and then on a space, leaving
											// "d1" for the date-only parser.
											if (!getFlag(itemMap.get("welfare_time").toString().split("\\|")[0].split(" ")[0])) {
												mRlOrder.setVisibility(View.VISIBLE);
											}
											else {
												mRlOrder.setVisibility(View.GONE);
											}
										}
									}

								}
							}
							else if ("1".equals(status)) {
								InfoDialog.ShowNewErrorDialog(context, "系统错误");
							}
							else {
								String resultStr = jsonObject.getString("err");
								InfoDialog.ShowNewErrorDialog(context, resultStr);
							}
						}
						catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed() {
				InfoDialog.ShowNewErrorDialog(context, "请检查网络");
			}

			@Override
			public void reLogin() {
				getRegnum(order_item_id);
			}
		});
	}
	
	private void reservationWeb() {
		ReservationAddWeb addData = new ReservationAddWeb(context);
		// Booking replies mirror the fragment: each outcome shows a dialog and re-enables the
		// button, and reLogin resends the request.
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
									InfoDialog.ShowNewRightDialog(context, "预约成功,请到个人中心-预约订单中查看订单二维码");
									mRlOrder.setEnabled(true);
								}
								else if ("1".equals(status)) {
									InfoDialog.ShowNewErrorDialog(context, "系统错误");
									mRlOrder.setEnabled(true);
								}
								else {
									String resultStr = jsonObject.getString("err");
									InfoDialog.ShowNewErrorDialog(context, resultStr);
									mRlOrder.setEnabled(true);
								}
							}
							catch (JSONException e) {
								e.printStackTrace();
								InfoDialog.ShowNewErrorDialog(context, "预约失败");
								mRlOrder.setEnabled(true);
							}
						}
					}
					catch (JSONException e) {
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
					reservationWeb();
				}
			});
		}
		else {
			InfoDialog.ShowNewErrorDialog(context, "未获取到活动ID");
		}		
	}
	
	/**
	 * Same quoting as the fragment: JSON-quoted so num arrives as a JavaScript string, with % sent
	 * as %25.
	 */
	private static String toJsStringLiteral(String value) {
		return JSONObject.quote(value).replace("%", "%25");
	}

	/**
	 * Returns true only when the date's whole day has passed: the parsed date is that day's
	 * midnight, compared against now minus one day, so the listed day counts as open until it
	 * ends; unparseable text gives false.
	 */
	public static boolean getFlag(String time) {
		boolean flag = false;
		try {
			Date nowdate = new Date();
			Calendar calendar = new GregorianCalendar();          
			calendar.setTime(nowdate);          
			calendar.add(Calendar.DATE, -1);  

			nowdate = calendar.getTime();  
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
			Date date = sdf.parse(time);
			flag = date.before(nowdate);
		}
		catch (ParseException e) {
			e.printStackTrace();
		}
		return flag;
	}


}
