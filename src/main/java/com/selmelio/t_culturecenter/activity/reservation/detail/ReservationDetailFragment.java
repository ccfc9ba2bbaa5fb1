/*
 * Shows one bookable activity as a JavaScript-enabled web page plus an order button whose label
 * depends on how many people have registered. After the views are found, setListener loads the
 * page from the passed map, starts the registration-count query and wires the button. The count
 * reply sets num, decides the button's visibility and label, and injects num into the page once it
 * finishes loading. Pressing the button disables it and sends the booking request, and each reply
 * path except a re-login retry enables it again.
 */
package com.selmelio.t_culturecenter.activity.reservation.detail;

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
import com.selmelio.t_culturecenter.activity.welfare.detail.GetRegNumWeb;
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

public class ReservationDetailFragment extends BaseTitleFragment {
	private RelativeLayout mRlOrder;
	private WebView reservationDetailWebView;
	private TextView mTvOrder;
	Map<String, String> reservationDetailMap;
	/**
	 * Registered count as a decimal string; it starts at "0" and is overwritten by the count reply
	 * before the page-finished callback reads it.
	 */
	String num = "0";

	public ReservationDetailFragment(Map<String, String> reservationDetailMap) {
		this.reservationDetailMap = reservationDetailMap;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.list_reservation_detail, null);
		return mView;
	}

	@Override
	protected void setTitle() {
		mBaseTitle.setTitle("活动预约");
		mBaseTitle.setBackButton(R.drawable.title_press_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
	}

	@Override
	protected void findViewById() {
		super.findViewById();
		mRlOrder = (RelativeLayout) mView.findViewById(R.id.rl_order);
		mTvOrder = (TextView) mView.findViewById(R.id.tv_reservation_order);
		reservationDetailWebView = (WebView) mView.findViewById(R.id.webview_reservation_detail);
		reservationDetailWebView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	protected void setListener() {
		if (reservationDetailMap.containsKey("welfare_url")) {
			String url = reservationDetailMap.get("welfare_url");
			reservationDetailWebView.loadUrl(url);
		}
		if (reservationDetailMap.containsKey("welfare_ID")) {
			String order_item_id = reservationDetailMap.get("welfare_ID");
			getRegnum(order_item_id);
		}
		else {
			InfoDialog.ShowNewErrorDialog(mActivity, "未获取到活动ID");
		}
		mRlOrder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Disabled to block repeat taps while the request is in flight; the response
				// handlers turn it back on.
				mRlOrder.setEnabled(false);
				reservationWeb();
			}
		});
	}

	@Override
	protected void initWebData() {

	}

	/**
	 * 查询已报名人数
	 * 
	 * @param order_item_id
	 */
	private void getRegnum(final String order_item_id) {
		// Sends a GET for the registered count of order_item_id; on reLogin the same query is
		// issued again with the same id.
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
							// Code "0" is success, "1" a system error, and any other code carries
							// its message in "err".
							if ("0".equals(status)) {
								if (jsonObject.has("result")) {
									// Capacity defaults to "0" when the map has no welfare_num,
									// which hides the order button below.
									String numTotal = "0";
									if (reservationDetailMap.containsKey("welfare_num")) {
										numTotal = reservationDetailMap.get("welfare_num");
									}
									JSONArray resultArray = jsonObject.getJSONArray("result");
									if (resultArray.length() > 0) {
										// The count is the second element of the first inner array
										// in result, e.g. [[x, 12]] gives num "12"; an empty
										// result means nobody has registered.
										num = String.valueOf((((JSONArray)resultArray.get(0)).get(1)));
									}
									else {
										num = "0";
									}
									// The count reaches the page only after a load finishes, by
									// calling its setRegNum function with num passed as a quoted
									// JavaScript string.
									reservationDetailWebView.setWebViewClient(new WebViewClient() {

										@Override
										public void onPageFinished(WebView view, String url) {
											super.onPageFinished(view, url);
											reservationDetailWebView.loadUrl("javascript:setRegNum(" + toJsStringLiteral(num) + ")");
										}

									});
									// Both strings must hold decimal integers; a capacity of zero
									// means the activity takes no bookings, so the button is
									// hidden.
									if (Integer.valueOf(numTotal) == 0) {
										mRlOrder.setVisibility(View.GONE);
									}
									else {
										mRlOrder.setVisibility(View.VISIBLE);
										if (reservationDetailMap.containsKey("welfare_time")) {
											// Only the text before the first "|" is checked as the
											// start time, e.g. "A|B" checks "A"; a time already
											// past gives the ended label.
											if (!getFlag(reservationDetailMap.get("welfare_time").toString().split("\\|")[0])) {
												// With num 3 and numTotal 5 the open label is shown;
												// with 5 and 5 the full label; if num exceeds
												// numTotal neither branch runs and the label keeps
												// its layout text.
												if (Integer.valueOf(num).intValue() == Integer.valueOf(numTotal).intValue()) {
													mTvOrder.setText("预 约 已 满");
												}
												else if (Integer.valueOf(num) < Integer.valueOf(numTotal)) {
													mTvOrder.setText("立 即 预 约");
												}
											}
											else {
												mTvOrder.setText("已 结 束");
											}
										}										
									}

								}
							}
							else if ("1".equals(status)) {
								InfoDialog.ShowNewErrorDialog(mActivity, "系统错误");
							}
							else {
								String resultStr = jsonObject.getString("err");
								InfoDialog.ShowNewErrorDialog(mActivity, resultStr);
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
				InfoDialog.ShowNewErrorDialog(mActivity, "请检查网络");
			}

			@Override
			public void reLogin() {
				getRegnum(order_item_id);
			}
		});
	}

	/**
	 * 预约web
	 */
	private void reservationWeb() {
		ReservationAddWeb addData = new ReservationAddWeb(mActivity);
		if (reservationDetailMap.containsKey("welfare_ID")) {
			String order_item_id = reservationDetailMap.get("welfare_ID");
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
								// Each outcome, including the parse failures below, shows a dialog
								// and re-enables the button so the user can try again.
								if ("0".equals(status)) {
									InfoDialog.ShowNewRightDialog(mActivity, "预约成功,请到个人中心-预约订单中查看订单二维码");
									mRlOrder.setEnabled(true);
								}
								else if ("1".equals(status)) {
									InfoDialog.ShowNewErrorDialog(mActivity, "系统错误");
									mRlOrder.setEnabled(true);
								}
								else {
									String resultStr = jsonObject.getString("err");
									InfoDialog.ShowNewErrorDialog(mActivity, resultStr);
									mRlOrder.setEnabled(true);
								}
							}
							catch (JSONException e) {
								e.printStackTrace();
								InfoDialog.ShowNewErrorDialog(mActivity, "预约失败");
								mRlOrder.setEnabled(true);
							}
						}
					}
					catch (JSONException e) {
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
					// Repeats the whole booking request; the button stays disabled until that
					// retry reports back.
					reservationWeb();
				}
			});
		}
		else {
			InfoDialog.ShowNewErrorDialog(mActivity, "未获取到活动ID");
		}
		
	}
	
	/**
	 * JSON-quotes and escapes the value so setRegNum receives it as a string, then writes % as %25
	 * so the javascript: URL does not read it as an escape; 5 becomes "5" with its quotes.
	 */
	private static String toJsStringLiteral(String value) {
		return JSONObject.quote(value).replace("%", "%25");
	}

	/**
	 * Returns true only when time, in yyyy/MM/dd HH:mm:ss form, parses to a moment before now;
	 * unparseable text is logged and counts as not ended.
	 */
	public static boolean getFlag(String time) {
		boolean flag = false;
		try {
			Date nowdate = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
			Date date = sdf.parse(time);
			flag = date.before(nowdate);
		}
		catch (ParseException e) {
			e.printStackTrace();
		}
		return flag;
	}

}
