/*
 * Shows one venue row from a map of string fields and posts follow or unfollow requests for that
 * venue. SetValue fills the icon, title, description, follow button and follower count, reading
 * the followed-tag list and the tag-to-count map passed in through the setters. A tap on the
 * follow area disables it and posts a request; the response handler restores the area, updates the
 * button, the count and those shared collections, then shows a dialog. A tap anywhere else on the
 * row passes the row map and shown count to IntroduceFragment.
 */
package com.selmelio.t_culturecenter.activity.introduce;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.pelbenia.http.HttpUtil;
import com.selmelio.t_culturecenter.ApplicationUtil;
import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.web.WebStatueListener;
import com.selmelio.t_culturecenter.web.WebStatus;
import com.xy.base.BaseOneView;
import com.xy.ui.InfoDialog;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds one venue row and toggles its follow state. The follow button's label text tells whether
 * this row is followed.
 */
public class IntroduceOneItem extends BaseOneView implements View.OnClickListener {

	private NetworkImageView mIvIcon;
	private TextView mTvTitle;
	private TextView mTvDescription;
	private RelativeLayout mRlAttention;
	private ImageView mIvAttention;
	private TextView mTvAttention;
	private TextView mTvAttentionNum;

	/**
	 * The map bound by the latest SetValue call; the click handlers and request callbacks read the
	 * venue tag and title from it.
	 */
	Map<String, String> itemMap;
	private Context context;

	public IntroduceOneItem(Context context, View convertView) {
		super(convertView);
		this.context = context;
		init();
	}

	private void init() {
		mIvIcon = (NetworkImageView) mView.findViewById(R.id.iv_icon);
		mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
		mTvDescription = (TextView) mView.findViewById(R.id.tv_description);
		mRlAttention = (RelativeLayout) mView.findViewById(R.id.relativelayout);
		mIvAttention = (ImageView) mView.findViewById(R.id.iv_attention);
		mTvAttention = (TextView) mView.findViewById(R.id.tv_attention);
		mTvAttentionNum = (TextView) mView.findViewById(R.id.tv_person_num);

		// "+" in the label means not yet followed: follow, otherwise unfollow
		mRlAttention.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTvAttention.getText().toString().contains(("+"))) {
					// Disabling blocks a second request while one is pending; only the success and
					// failed callbacks enable it again.
					mRlAttention.setEnabled(false);
					attentionWeb();
				} else {
					mRlAttention.setEnabled(false);
					cancelAttentionWeb();
				}
			}
		});

		// The row itself is the listener for taps outside the follow area; see onClick below.
		mView.setOnClickListener(this);
	}

	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		Map<String, String> map = mListItems.get(position);

		// Stored before anything else so later taps act on the row now shown, not on an earlier
		// binding.
		itemMap = map;

		if (map.containsKey("introduce_image_url")) {
			String imageUrl = map.get("introduce_image_url").toString();
			mIvIcon.setImageUrl(imageUrl, ApplicationUtil.getInstance()
					.getImageLoader());
		}
		if (map.containsKey("introduce_title")) {
			String title = map.get("introduce_title");
			mTvTitle.setText(title);
		}
		if (map.containsKey("introduce_description")) {
			mTvDescription.setText(map.get("introduce_description"));
		}
		if (map.containsKey("introduce_tag")) {
			String tag = map.get("introduce_tag");
			// The button is changed only when a followed list was supplied; without one it keeps
			// whatever state it already had.
			if (attentionList != null) {
				if (attentionList.contains(tag)) {
					mIvAttention
							.setImageResource(R.drawable.introduce_press_attention1);
					mTvAttention.setText("已关注");
					mTvAttention.setTextColor(mView.getContext().getResources()
							.getColor(R.color.text_attentioned));
				} else {
					mIvAttention
							.setImageResource(R.drawable.introduce_press_attention);
					mTvAttention.setText("+ 关注");
					mTvAttention.setTextColor(mView.getContext().getResources()
							.getColor(R.color.white));
				}
			}

			// A tag with no entry in the count map shows "0", which the follow handlers later
			// parse as a number.
			if (listNum != null) {
				if (listNum.containsKey(tag)) {
					mTvAttentionNum.setText(listNum.get(tag));
				} else {
					mTvAttentionNum.setText("0");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The count is passed as the displayed text, so it includes any change made by a follow or
		// unfollow in this row.
		IntroduceFragment.setOnClick(mView.getContext(), itemMap,
				mTvAttentionNum.getText().toString());
	}

	public void attentionWeb() {
		AttentionWeb attentionData = new AttentionWeb(context);
		// The request is sent only when the row has a venue tag; otherwise an error dialog is
		// shown instead.
		String tag = "";
		if (itemMap.containsKey("introduce_tag")) {
			tag = itemMap.get("introduce_tag");
			Log.e("ff", "ff" + tag);
			attentionData.setTag(tag);
			WebStatus webStatus = new WebStatus(context);
			webStatus.getData(HttpUtil.METHOD_POST, attentionData, false);
			webStatus.setWebStatueListener(new WebStatueListener() {
				@Override
				public void success(String responseString) {
					mRlAttention.setEnabled(true);
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(responseString);
						if (jsonObject != null) {
							try {
								String status = jsonObject.getString("code");
								// Response codes: "0" is success, "1" is a generic system error,
								// and any other code shows the server's "err" text.
								if ("0".equals(status)) {
									if (itemMap.containsKey("introduce_tag")) {
										String  itemTag = itemMap.get("introduce_tag");
										// The new count comes from the displayed text, for example
										// "12" becomes "13", and that same text is then written to
										// the count map.
										mTvAttentionNum.setText((Integer.valueOf(mTvAttentionNum.getText().toString()) +1)+"");
										// Kept where SetValue reads them, so the row still shows the
										// follow when it is bound again.
										attentionList.add(itemTag);
										listNum.put(itemTag, mTvAttentionNum.getText().toString());

									}

									mIvAttention
											.setImageResource(R.drawable.introduce_press_attention1);
									mTvAttention.setText("已关注");
									mTvAttention.setTextColor(mView
											.getContext()
											.getResources()
											.getColor(R.color.text_attentioned));

									// Without a title the message is built with a null name.
									String name = null;
									if (itemMap.containsKey("introduce_title")) {
										name = itemMap
												.get("introduce_title");
									}

									InfoDialog
											.ShowNewRightDialog(context,
													"您已成功关注" + name
															+ "，我们将为您推送" + name
															+ "相关信息！");
								} else if ("1".equals(status)) {
									InfoDialog.ShowNewErrorDialog(context,
											"系统错误");
								} else {
									String resultStr = jsonObject.getString("err");
									InfoDialog.ShowNewErrorDialog(context,
											resultStr);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								InfoDialog.ShowNewErrorDialog(context, "关注失败");
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						InfoDialog.ShowNewErrorDialog(context, "关注失败");
					}
				}

				@Override
				public void failed() {
					mRlAttention.setEnabled(true);
					InfoDialog.ShowNewErrorDialog(context, "关注失败");
				}

				@Override
				public void reLogin() {
					// A login retry runs the whole request again with a new WebStatus; the area
					// stays disabled until that request completes.
					attentionWeb();
				}
			});
		} else {
			InfoDialog.ShowNewErrorDialog(context, "未获取到场馆tag");
		}
	}

	private void cancelAttentionWeb() {
		CancelAttentionWeb cancelAttentionData = new CancelAttentionWeb(context);
		String tag = "";
		if (itemMap.containsKey("introduce_tag")) {
			tag = itemMap.get("introduce_tag");
			cancelAttentionData.setTag(tag);
			WebStatus webStatus = new WebStatus(context);
			webStatus.getData(HttpUtil.METHOD_POST, cancelAttentionData, false);
			webStatus.setWebStatueListener(new WebStatueListener() {
				@Override
				public void success(String responseString) {
					mRlAttention.setEnabled(true);
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(responseString);
						if (jsonObject != null) {
							try {
								String status = jsonObject.getString("code");
								if ("0".equals(status)) {
									if (itemMap.containsKey("introduce_tag")) {
										String  itemTag = itemMap.get("introduce_tag");
										// Mirrors the follow path: for example "13" becomes "12",
										// the tag is removed from the followed list and the new
										// count is stored.
										mTvAttentionNum.setText((Integer.valueOf(mTvAttentionNum.getText().toString()) -1)+"");
										attentionList.remove(itemTag);
										listNum.put(itemTag, mTvAttentionNum.getText().toString());
									}

									mIvAttention
											.setImageResource(R.drawable.introduce_press_attention);
									mTvAttention.setText("+ 关注");
									mTvAttention.setTextColor(mView
											.getContext()
											.getResources()
											.getColor(R.color.white));

									String name = null;
									if (itemMap.containsKey("introduce_title")) {
										name = itemMap
												.get("introduce_title");
									}
									// The dialog names the venue as in the follow path.
									InfoDialog.ShowNewRightDialog(context,
											"您已取消关注" + name);
								} else if ("1".equals(status)) {
									InfoDialog.ShowNewErrorDialog(context,
											"系统错误");
								} else {
									String resultStr = jsonObject.getString("err");
									InfoDialog.ShowNewErrorDialog(context,
											resultStr);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								InfoDialog.ShowNewErrorDialog(context, "取消关注失败");
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						InfoDialog.ShowNewErrorDialog(context, "取消关注失败");
					}
				}

				@Override
				public void failed() {
					mRlAttention.setEnabled(true);
					InfoDialog.ShowNewErrorDialog(context, "取消关注失败");
				}

				@Override
				public void reLogin() {
					// Runs the unfollow request again after login, just as the follow path does.
					cancelAttentionWeb();
				}
			});
		} else {
			InfoDialog.ShowNewErrorDialog(context, "未获取到场馆tag");
		}
	}

	/**
	 * Both collections are kept by reference, so the add, remove and put calls in the callbacks
	 * change the caller's objects as well.
	 */
	private List<String> attentionList;
	private Map<String, String> listNum;

	public void setAttentionList(List<String> attentionList) {
		this.attentionList = attentionList;
	}

	public void setListNum(Map<String, String> listNum) {
		this.listNum = listNum;
	}
}
