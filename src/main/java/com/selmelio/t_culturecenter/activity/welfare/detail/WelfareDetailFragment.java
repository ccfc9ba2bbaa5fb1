/*
 * Shows one public-welfare activity as a web page with a booking bar. setListener loads the map's
 * page url, then asks the server for the current registration count. Once the page finishes
 * loading, that count is pushed into it through its setRegNum JavaScript function. The count is
 * also compared with the capacity in "welfare_num" and the start time in "welfare_time" to decide
 * whether the bar is hidden or labelled as full, open or ended. Tapping the bar posts a
 * reservation and disables the bar until the server answers.
 */
package com.selmelio.t_culturecenter.activity.welfare.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbenia.http.HttpUtil;
import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.activity.reservation.detail.ReservationAddWeb;
import com.selmelio.t_culturecenter.web.WebStatueListener;
import com.selmelio.t_culturecenter.web.WebStatus;
import com.xy.base.BaseTitleFragment;
import com.xy.ui.InfoDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelfareDetailFragment extends BaseTitleFragment {

	/**
	 * Booking bar; it stays disabled from a tap until the reservation request reports back.
	 */
	private RelativeLayout mRlOrder;
	private TextView mTvOrder;
	
	private WebView welfareDetailWebView;
	
	/**
	 * Activity data from the launching intent; the keys read here are welfare_url, welfare_ID,
	 * welfare_num and welfare_time.
	 */
	Map<String, String> welfareDetailMap;
	
	
	/**
	 * Latest registration count as text; it is a field because the WebViewClient reads it later,
	 * when the page finishes.
	 */
	String num = "0";
	
	public WelfareDetailFragment(Map<String,String> map) {
		welfareDetailMap = map;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		mView = inflater.inflate(R.layout.list_welfare_detail, null);
		return mView;
	}
	
	@Override
	protected void setTitle() {
		mBaseTitle.setTitle("公益活动");
		mBaseTitle.setBackButton(R.drawable.title_press_back,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				});
	}
	
	@Override
	protected void findViewById() {
		super.findViewById();
		
		mRlOrder=(RelativeLayout) mView.findViewById(R.id.rl_order);
		mTvOrder = (TextView) mView.findViewById(R.id.tv_welfare_order);
		
		welfareDetailWebView = (WebView) mView.findViewById(R.id.webview_welfare_detail);
		
		// JavaScript must be on for the injected setRegNum call to run.
		welfareDetailWebView.getSettings().setJavaScriptEnabled(true);
	}
	
	@Override
	protected void initWebData() {
	}

	@Override
	protected void setListener() {
		
		// Without a url nothing is loaded and no count is fetched, but the booking bar is still
		// wired.
		if (welfareDetailMap.containsKey("welfare_url")) {
			String url = welfareDetailMap.get("welfare_url");
			welfareDetailWebView.loadUrl(url);
			
			if (welfareDetailMap.containsKey("welfare_ID")) {
				String order_item_id = welfareDetailMap.get("welfare_ID");
				getRegnum(order_item_id);
			}else {
				InfoDialog.ShowNewErrorDialog(mActivity, "未获取到活动ID");
			}
		}
		
		mRlOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled first so repeated taps cannot post several reservations; each reply
				// path in reservationWeb re-enables it.
				mRlOrder.setEnabled(false);
				reservationWeb();
			}
		});
		
	}
	
	//获取报名人数并判断是否有预约
	private void getRegnum(final String order_item_id) {
		
		// Plain GET; the reply is read as an object with "code", and on success a "result" array
		// whose first row holds the count at index 1.
		GetRegNumWeb regNumData = new GetRegNumWeb(mActivity, order_item_id);
		WebStatus webStatus = new WebStatus(mActivity);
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
									if (welfareDetailMap.containsKey("welfare_num")) {
										numTotal = welfareDetailMap.get("welfare_num");
									}
									
									JSONArray resultArray = jsonObject.getJSONArray("result");
									if (resultArray.length() > 0) {
										// The count is the second element of the first row, e.g.
										// result [[x, 12]] gives num "12"; an empty result means
										// nobody has registered.
										num =  String.valueOf(((JSONArray) resultArray.get(0)).get(1));
									}else {
										num = "0";
									}
									
									// Each page finish calls the page's setRegNum with num as a
									// quoted JavaScript string, reading the field at that moment.
									welfareDetailWebView.setWebViewClient(new WebViewClient(){
										public void onPageFinished(WebView view, String url) {
											super.onPageFinished(view, url);
											welfareDetailWebView.loadUrl("javascript:setRegNum("+jsStringLiteral(num)+")");
											
										}
									});
									
									// A capacity of 0, which is also the default when welfare_num
									// is absent, hides the bar entirely.
									if (Integer.valueOf(numTotal) == 0) {
										mRlOrder.setVisibility(View.GONE);
									}else {
										mRlOrder.setVisibility(View.VISIBLE);
										if (welfareDetailMap.containsKey("welfare_time")) {
											
											
											// Only the part before the first "|" is parsed, as
											// yyyy/MM/dd HH:mm:ss; an unparseable time counts as
											// not ended.
											boolean ended = getFlag(welfareDetailMap.get("welfare_time").toString().split("\\|")[0]);
											if (!ended) {
												// With capacity 30, num 30 shows the full label and
												// num 12 shows the booking label; a count above
												// capacity leaves the layout's text unchanged.
												if (Integer.valueOf(num).intValue() == Integer.valueOf(numTotal).intValue()) {
													mTvOrder.setText("预 约 已 满");
												}else {
													if (Integer.valueOf(num) < Integer.valueOf(numTotal)) {
														mTvOrder.setText("立 即 预 约");
													}
												}
											}else {
												mTvOrder.setText("已 结 束");
											}
										}
										
									}
								}
							}else if("1".equals(status)){
								// Code "1" is a generic server error; any other non-zero code
								// carries its own message in "err".
								InfoDialog.ShowNewErrorDialog(mActivity, "系统错误");
							}else{
								String resultStr = jsonObject.getString("err");
								InfoDialog.ShowNewErrorDialog(mActivity, resultStr);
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
				InfoDialog.ShowNewErrorDialog(mActivity, "请检查网络");
				
				
			}
			
			@Override
			public void reLogin() {
				// reLogin repeats the same count query with the same id.
				getRegnum(order_item_id);
			}
		});
		
	}
	
	/**
	 * Posts a reservation for welfare_ID through ReservationAddWeb; every server reply path,
	 * including parse failures and network failure, re-enables the bar.
	 */
	private void reservationWeb() {
		
		ReservationAddWeb addData = new ReservationAddWeb(mActivity);
		if (welfareDetailMap.containsKey("welfare_ID")) {
			String order_item_id = welfareDetailMap.get("welfare_ID");
			addData.setOrder_item_id(order_item_id);
			
			WebStatus webStatus = new WebStatus(mActivity);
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
									InfoDialog.ShowNewRightDialog(mActivity,"预约成功,请到个人中心-预约订单中查看订单二维码");	
									mRlOrder.setEnabled(true);
								}else if("1".equals(status)){
									InfoDialog.ShowNewErrorDialog(mActivity, "系统错误");
									mRlOrder.setEnabled(true);
								}else{
									String resultStr = jsonObject.getString("err");
									InfoDialog.ShowNewErrorDialog(mActivity, resultStr);
									mRlOrder.setEnabled(true);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								InfoDialog.ShowNewErrorDialog(mActivity, "预约失败");
								mRlOrder.setEnabled(true);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						InfoDialog.ShowNewErrorDialog(mActivity, "预约失败");
						mRlOrder.setEnabled(true);
					}
				}
				
				@Override
				public void failed() {
					InfoDialog.ShowNewErrorDialog(mActivity, "预约失败");
					mRlOrder.setEnabled(true);
				}
				
				@Override
				public void reLogin() {
					// reLogin reruns the whole reservation, and the bar stays disabled until that
					// retry answers.
					reservationWeb();
					
				}
			});
		}else {
			InfoDialog.ShowNewErrorDialog(mActivity, "未获取到活动ID");
		}
		
	}
	
	/**
	 * JSONObject.quote wraps the value in double quotes and escapes quotes and backslashes;
	 * percent signs become %25 because javascript: URLs are percent-decoded before running, so
	 * "5%" still arrives as "5%".
	 */
	private static String jsStringLiteral(String value) {
		return JSONObject.quote(value).replace("%", "%25");
	}
	
	//判断时间
	public static boolean getFlag(String time) {  
	  
	        boolean flag = false;  
	        try {  
	            Date nowdate = new Date();
	            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
	            Date date = sdf.parse(time); 
	            // Ended means the parsed start instant lies before the current time; on
	            // ParseException flag stays false.
	            flag = date.before(nowdate);          
	        } catch (ParseException e) {  
	            e.printStackTrace();  
	        }  
	        return flag;  
	    }
}
