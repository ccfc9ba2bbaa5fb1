/*
 * Row holder for one bookable activity. It fills the title, place, time, speaker and picture from
 * the row map. Then it asks the server for the current sign-up count to set the booking button.
 * The callback checks that the row still shows the same ID, compares the count with welfare_num
 * and with the start time, and sets the button state. Tapping the row opens the detail screen
 * through ReservationFragment.setOnClick.
 */
package com.selmelio.t_culturecenter.activity.reservation;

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

public class ReservationOneItem extends BaseOneView implements View.OnClickListener{
	private Context context;
	private TextView mTvTitle, mTvTime;
	NetworkImageView mIvPic;
	private TextView mTvAddr, mTvSpeaker;
	Map<String, String> itemMap;
	private RelativeLayout mRlOrderBtn;
	private TextView mTvOrderBtn;
	private RelativeLayout mRlRoot;

	/**
	 * The views must be found before the click listener is set, because setListener uses mRlRoot.
	 */
	public ReservationOneItem(View convertView,Context context) {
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
		mTvOrderBtn = (TextView) mView.findViewById(R.id.tv_order_button);
		mRlRoot = (RelativeLayout) mView.findViewById(R.id.rl_reservation_item_root);
		super.findViewById();
	}
	
	private void setListener(){
		mRlRoot.setOnClickListener(this);
	}

	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		Map<String, String> map = mListItems.get(position);
		// Kept in a field because onClick and the async callback both read the row last bound to
		// this holder.
		itemMap = map;

		if (map.containsKey("welfare_title")) {
			String title = map.get("welfare_title").toString();
			mTvTitle.setText(Html.fromHtml(title));
		}
		if (map.containsKey("welfare_addr")) {
			String addr = map.get("welfare_addr").toString();
			// For a value such as "a|b" only "b", the part after the first bar, is shown.
			if (addr.contains("|")) {
				String[] parts = addr.split("\\|");
				mTvAddr.setText(parts[1]);
			} else {
				mTvAddr.setText(addr);
			}
		}
		if (map.containsKey("welfare_time")) {
			String time = map.get("welfare_time").toString();
			// welfare_time is read as "start|shown text": part 1 is displayed here and part 0 is
			// parsed by getFlag below.
			if (time.contains("|")) {
				String[] parts = time.split("\\|");
				mTvTime.setText(parts[1]);
			} else {
				mTvTime.setText(time);
			}
		}
		if (map.containsKey("welfare_speaker")) {
			String speaker = map.get("welfare_speaker").toString();
			// Only the first space-separated word is shown; for "name title" the label reads
			// "name".
			if(!"".equals(speaker)){
				String[] parts = speaker.split(" ");
				mTvSpeaker.setText(parts[0]);
			}
		}
		if (map.containsKey("welfare_pic")) {
			String picUrl = map.get("welfare_pic").toString();
			mIvPic.setImageUrl(picUrl, ApplicationUtil.getInstance()
					.getImageLoader());
		}
		// Each bind starts its own count request; a missing ID shows an error dialog instead of a
		// request.
		if(itemMap.containsKey("welfare_ID")){
			String order_item_id = itemMap.get("welfare_ID");
			getRegnum(order_item_id);
		}else{
			InfoDialog.ShowNewErrorDialog(context, "未获取到活动ID");
		}
	}
	
	@Override
	public void onClick(View view) {
		ReservationFragment.setOnClick(mView.getContext(), itemMap);
	}

	private void getRegnum(final String order_item_id){
		GetRegNumWeb regNumData = new GetRegNumWeb(context, order_item_id);
		WebStatus webStatus = new WebStatus(context);
		// The listener is set after the request call, so getData must not report back
		// synchronously before that.
		webStatus.getData(HttpUtil.METHOD_GET, regNumData, false);
		webStatus.setWebStatueListener(new WebStatueListener() {
			@Override
			public void success(String responseString) {
				// A row bound again to another item meanwhile leaves this reply to that item's own.
				if (!order_item_id.equals(itemMap.get("welfare_ID"))) return;
				try {
					JSONObject jsonObject = new JSONObject(responseString);
					if (jsonObject != null) {

						String status,resultStr;
						try {
							status = jsonObject.getString("code");
							// Code "0" means success, "1" a system error, and any other code shows
							// the server's "err" text.
							if ("0".equals(status)) {
								if(jsonObject.has("result")){
									// With no welfare_num the total counts as 0, which hides the
									// button.
									String numTotal = "0";
									if(itemMap.containsKey("welfare_num")){
										numTotal = itemMap.get("welfare_num");
									}
									JSONArray resultArray = jsonObject.getJSONArray("result");
									String num;
									if(resultArray.length()>0){
										// The count is element 1 of the first inner array of
										// result; an empty result means 0 signed up.
										num = String.valueOf(((JSONArray)resultArray.get(0)).get(1));
									}else{
										num = "0";
									}
									// A total of 0 hides the button, so no booking state is shown.
									if(Integer.valueOf(numTotal) == 0){
										mRlOrderBtn.setVisibility(View.GONE);
									}else{//显示预约按钮
										mRlOrderBtn.setVisibility(View.VISIBLE);
										if(itemMap.containsKey("welfare_time")){
											// Once the start time has passed the button reads
											// ended, whatever the count.
											if(!getFlag(itemMap.get("welfare_time").toString().split("\\|")[0])){
												// A full count shows "预约已满" (full) and a lower one
												// "立即预约" (book now); a count above the total leaves
												// the text unchanged.
												if(Integer.valueOf(num).intValue() == Integer.valueOf(numTotal).intValue()){
													mTvOrderBtn.setText("预约已满");
												}else if(Integer.valueOf(num)<Integer.valueOf(numTotal)){
													mTvOrderBtn.setText("立即预约");
												}
											}else{
												mTvOrderBtn.setText("已 结 束");
											}
										}
									}
								}
							} else if ("1".equals(status)) {
								InfoDialog.ShowNewErrorDialog(context, "系统错误");
							} else {
								resultStr = jsonObject.getString("err");
								InfoDialog.ShowNewErrorDialog(context, resultStr);
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			};

			@Override
			public void failed() {
				InfoDialog.ShowNewErrorDialog(context, "请检查网络");
			}

			@Override
			public void reLogin() {
				// The same request is sent again for the same ID.
				getRegnum(order_item_id);
			}
		});
	}

	/**
	 * Returns true when the time, in "yyyy/MM/dd HH:mm:ss" form, lies before now; text that does
	 * not parse returns false, so it counts as not ended.
	 */
	public static boolean getFlag(String time) {
		boolean flag = false;
		Date nowdate;
		try {
			nowdate = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss",
					Locale.CHINA);
			Date date = sdf.parse(time);
			flag = date.before(nowdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return flag;
	}
}
