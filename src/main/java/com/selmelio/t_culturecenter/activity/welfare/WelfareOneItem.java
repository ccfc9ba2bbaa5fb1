/*
 * Shows one welfare activity from a list item map in a list row, then asks the server how many
 * people have registered so it can set the reservation button. SetValue fills the text and image
 * views from the map and starts getRegnum. The asynchronous reply compares the registered count
 * with the item's capacity and with the end time that getFlag checks, then picks the button text
 * or hides the button. itemMap holds the item last bound to the row. Clicks and pending replies
 * both read it.
 */
package com.selmelio.t_culturecenter.activity.welfare;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.pelbenia.http.HttpUtil;
import com.selmelio.t_culturecenter.ApplicationUtil;
import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.activity.welfare.detail.GetRegNumWeb;
import com.selmelio.t_culturecenter.web.WebStatueListener;
import com.selmelio.t_culturecenter.web.WebStatus;
import com.xy.base.BaseOneView;
import com.xy.ui.InfoDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelfareOneItem extends BaseOneView implements View.OnClickListener {

	/**
	 * The map from the last SetValue call. It changes when the row is reused, even while an
	 * earlier count request is still pending.
	 */
	Map<String, String> itemMap;

	NetworkImageView mIvPic;

	// 活动名称，活动地点，活动时间，主讲人
	private TextView mTvTitle, mTvAddr, mTvTime, mTvSpeaker;
	// 预约按钮
	private RelativeLayout mRlOrderBtn;
	private TextView mTvOrderBtn;

	private Context context;

	/**
	 * Views are looked up and the row click listener is set once per holder, while SetValue runs
	 * on every bind.
	 */
	public WelfareOneItem(View convertView, Context context) {
		super(convertView);
		this.context = context;
		findViewById();
		setListener();
	}

	@Override
	protected void findViewById() {
		mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
		mTvAddr = (TextView) mView.findViewById(R.id.tv_addr);
		mTvTime = (TextView) mView.findViewById(R.id.tv_time);
		mTvSpeaker = (TextView) mView.findViewById(R.id.tv_speaker);
		mIvPic = (NetworkImageView) mView.findViewById(R.id.headImageView);
		mRlOrderBtn = (RelativeLayout) mView.findViewById(R.id.rl_order_button);
		mTvOrderBtn = (TextView) mView.findViewById(R.id.tv_order_btn);
		super.findViewById();
	}

	private void setListener() {
		mView.setOnClickListener(this);
	}

	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		Map<String, String> map = mListItems.get(position);
		this.itemMap = map;
		if (map.containsKey("welfare_title")) {
			String title = map.get("welfare_title").toString();
			mTvTitle.setText(Html.fromHtml(title));
		}
		if (map.containsKey("welfare_addr")) {
			String addr = map.get("welfare_addr").toString();
			// Address and time may hold two parts joined by "|". Only the part after the first "|"
			// is shown, and a value without "|" is shown whole.
			if (addr.contains("|")) {
				String[] parts = addr.split("\\|");
				mTvAddr.setText(parts[1]);
			} else {
				mTvAddr.setText(addr);
			}
		}
		if (map.containsKey("welfare_time")) {
			String time = map.get("welfare_time").toString();
			if (time.contains("|")) {
				String[] parts = time.split("\\|");
				mTvTime.setText(parts[1]);
			} else {
				mTvTime.setText(time);
			}
		}
		if (map.containsKey("welfare_speaker")) {
			// Only the speaker text before the first space is shown, so "A B" shows "A".
			String[] parts = map.get("welfare_speaker").toString().split(" ");
			mTvSpeaker.setText(parts[0]);
		}
		if (map.containsKey("welfare_pic")) {
			String picUrl = map.get("welfare_pic").toString();
			mIvPic.setImageUrl(picUrl, ApplicationUtil.getInstance()
					.getImageLoader());
		}
		// Without an ID no count is requested, so the button keeps its previous state and an error
		// dialog is shown instead.
		if (map.containsKey("welfare_ID")) {
			final String order_item_id = map.get("welfare_ID");
			getRegnum(order_item_id);
		} else {
			InfoDialog.ShowNewErrorDialog(context, "未获取到活动ID");
		}
	}

	@Override
	public void onClick(View v) {
		WelfareFragment.setOnClick(mView.getContext(), itemMap);
	}

	private void getRegnum(final String order_item_id) {
		GetRegNumWeb regNumData = new GetRegNumWeb(context, order_item_id);

		WebStatus ws = new WebStatus(context);
		ws.getData(HttpUtil.METHOD_GET, regNumData, false);
		ws.setWebStatueListener(new WebStatueListener() {

			@Override
			public void success(String data) {
				// A row bound again to another item meanwhile leaves this reply to that item's own.
				if (!order_item_id.equals(itemMap.get("welfare_ID"))) return;
				try {
					JSONObject obj = new JSONObject(data);
					if (obj != null) {
						try {
							String status = obj.getString("code");
							if ("0".equals(status)) {
								if (obj.has("result")) {
									// The capacity comes from the list item and defaults to "0"
									// when absent, and a capacity of zero hides the button.
									String numTotal = "0";
									if (itemMap.containsKey("welfare_num"))
										numTotal = itemMap.get("welfare_num");
									JSONArray result = obj.getJSONArray("result");
									String num = "0";
									if (result.length() > 0) {
										// The registered count is the second element of the first
										// row of result. An empty result counts as zero
										// registrations.
										num = String.valueOf(((JSONArray) result.get(0)).get(1));
									}
									if (Integer.valueOf(numTotal) == 0) {
										mRlOrderBtn.setVisibility(View.GONE);
									} else {
										mRlOrderBtn.setVisibility(View.VISIBLE);
										if (itemMap.containsKey("welfare_time")) {
											// The part of welfare_time before "|" is taken as the
											// activity's end time.
											String finishtime = itemMap.get("welfare_time").toString().split("\\|")[0];
											if (getFlag(finishtime)) {
												mTvOrderBtn.setText("已结束");
											} else {
												// Example: with capacity 30, a count of 30 shows
												// 预约已满 and a count of 12 shows 立即预约. A count above
												// capacity leaves the text unchanged.
												if(Integer.valueOf(num).intValue() == Integer.valueOf(numTotal).intValue()){
													mTvOrderBtn.setText("预约已满");
												}else if(Integer.valueOf(num) < Integer.valueOf(numTotal)){
													mTvOrderBtn.setText("立即预约");
												}
												
											}
										}
									}
								}
							}else if("1".equals(status)){
								InfoDialog.ShowNewErrorDialog(context, "系统错误");
							} else {
								String resultStr = obj.getString("err");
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
				// Sends the same request for this ID again, with a new listener.
				getRegnum(order_item_id);
			}

		});
	}
	/** 判断"已结束"按钮是否显示
	 * @param finishTime
	 * @return
	 */
	public static boolean getFlag(String finishTime) {
		// Returns true only when finishTime parses as yyyy/MM/dd HH:mm:ss and lies before now. An
		// unparseable string gives false, so the activity is not marked ended.
		boolean flag = false;
		try {
			Date nowdate = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss",
					Locale.CHINA);
			Date date = sdf.parse(finishTime);

			flag = date.before(nowdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return flag;
	}

}
