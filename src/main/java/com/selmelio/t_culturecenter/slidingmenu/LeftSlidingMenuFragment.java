/*
 * Runs the side menu: a header image, a login row and a list of seven entries that each start an
 * activity. When the activity is created and on every resume, checkLoginWeb sends a GET request
 * through WebStatus. The reply's "code" decides which control can be used: "0" hides the login row
 * and enables the image, while any other code or a parse failure shows the login row and disables
 * the image. Tapping the image opens the personal info screen, and tapping the login row opens the
 * login screen. findViewById and setListener read mView, so they can run only after onCreateView
 * has inflated it.
 */
package com.selmelio.t_culturecenter.slidingmenu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelbenia.http.HttpUtil;
import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.activity.MainActivity;
import com.selmelio.t_culturecenter.activity.culturecenter.CultureCenterActivity;
import com.selmelio.t_culturecenter.activity.login.LoginActivity;
import com.selmelio.t_culturecenter.activity.multimedia.VideoActivity;
import com.selmelio.t_culturecenter.activity.news.NewsActivity;
import com.selmelio.t_culturecenter.activity.personinfo.PersonInfoActivity;
import com.selmelio.t_culturecenter.activity.reservation.ReservationActivity;
import com.selmelio.t_culturecenter.activity.show.ShowActivity;
import com.selmelio.t_culturecenter.activity.welfare.WelfareActivity;
import com.selmelio.t_culturecenter.web.WebStatueListener;
import com.selmelio.t_culturecenter.web.WebStatus;
import com.xy.base.BaseTitleFragment;
import com.xy.ui.InfoDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LeftSlidingMenuFragment extends BaseTitleFragment {
	private ImageView personImg;
	private ListView settingList;
	private RelativeLayout mRlLogin;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with a null parent, so the container passed in plays no part in
		// the root view's layout params.
		mView = inflater.inflate(R.layout.setting_main_left_fragment, null);
		return this.mView;
	}
	
	/**
	 * Returns a copy of the bitmap with its corners rounded to the given radius in pixels, or null
	 * for a null input. A grey rounded rectangle is drawn first as a mask, and SRC_IN then keeps
	 * the source pixels only where that mask is opaque. The input bitmap is recycled, so the
	 * caller must not use it afterwards.
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap,int pixels) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = pixels;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		bitmap.recycle();
		return output;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated and onResume both call this, so the first display of the fragment
		// sends the check twice.
		checkLoginWeb();
	}
	@Override
	public void onResume() {
		super.onResume();
		checkLoginWeb();
	}
	private void checkLoginWeb(){
		CheckLoginWeb checkData = new CheckLoginWeb(getActivity());
		WebStatus webStatus = new WebStatus(getActivity());
		webStatus.getData(HttpUtil.METHOD_GET, checkData, false);
		webStatus.setWebStatueListener(new WebStatueListener() {

			@Override
			public void success(String responseString) {
				try {
					JSONObject jsonObject = new JSONObject(responseString);
					if (jsonObject != null) {
						try {
							String status = jsonObject.getString("code");
							// Code "0" is the signed-in state: the login row is hidden, and the
							// header image becomes tappable to open the personal info screen.
							if ("0".equals(status)) {
								mRlLogin.setVisibility(View.INVISIBLE);
								personImg.setEnabled(true);
							} else if ("1".equals(status)) {
								InfoDialog.ShowNewErrorDialog(getActivity(), "系统错误");
								mRlLogin.setEnabled(true);
								personImg.setEnabled(false);
								mRlLogin.setVisibility(View.VISIBLE);
							} else {
								// If "err" is absent this throws, and the catch below shows the
								// login row as failed() does.
								jsonObject.getString("err");
								mRlLogin.setEnabled(true);
								personImg.setEnabled(false);
								mRlLogin.setVisibility(View.VISIBLE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							failed();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					failed();
				}
			}

			@Override
			public void failed() {
				Toast.makeText(getActivity(), "未登录", Toast.LENGTH_LONG).show();
				mRlLogin.setVisibility(View.VISIBLE);
				mRlLogin.setEnabled(true);
				personImg.setEnabled(false);
			}

			@Override
			public void reLogin() {
				checkLoginWeb();
			}

		});
	}

	@Override
	protected void setTitle() {
	}

	@Override
	protected void findViewById() {
		super.findViewById();
		personImg = (ImageView) mView.findViewById(R.id.headImageView);
		settingList = (ListView) mView.findViewById(R.id.lv_setting);
		mRlLogin = (RelativeLayout) mView.findViewById(R.id.rl_login);
		
		// icons and items are parallel arrays, matched by position. Adding an entry needs a value
		// in both arrays, plus a case below.
		final int[] icons = { R.drawable.setting_icon_nav1, R.drawable.setting_icon_nav2,
				R.drawable.setting_icon_nav3, R.drawable.setting_icon_nav4,
				R.drawable.setting_icon_nav5, R.drawable.setting_icon_nav6,
				R.drawable.setting_icon_nav7 };

		final String[] items = { "参观导览", "新闻栏目",
				"展览演出", "公益活动", "活动预约",
				"通知公告", "视频点播" };
		SettingAdapter adapter = new SettingAdapter(getActivity(), icons, items);
		settingList.setAdapter(adapter);
		settingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Log.e("item click", items[position]);
				
				// The switch is on the drawable id rather than on the position, so moving an entry
				// in both arrays together keeps each label tied to its activity. Each id must
				// therefore be unique.
				switch (icons[position]) {
				case R.drawable.setting_icon_nav1: {
					Intent intent = new Intent(getActivity(), MainActivity.class);
					getActivity().startActivity(intent);
				}
					break;
				case R.drawable.setting_icon_nav2: {
					Intent intent = new Intent(getActivity(), NewsActivity.class);
					getActivity().startActivity(intent);
				}
					break;
				case R.drawable.setting_icon_nav3: {
					Intent intent = new Intent(getActivity(), ShowActivity.class);
					getActivity().startActivity(intent);
				}
					break;
				case R.drawable.setting_icon_nav4: {
					Intent intent = new Intent(getActivity(), WelfareActivity.class);
					getActivity().startActivity(intent);
				}
					break;
				case R.drawable.setting_icon_nav5: {
					Intent intent = new Intent(getActivity(), ReservationActivity.class);
					getActivity().startActivity(intent);
				}
					break;
				case R.drawable.setting_icon_nav6: {
					Intent intent = new Intent(getActivity(), CultureCenterActivity.class);
					getActivity().startActivity(intent);
				}
					break;	
				case R.drawable.setting_icon_nav7: {
					Intent intent = new Intent(getActivity(), VideoActivity.class);
					getActivity().startActivity(intent);
				}
					break;
				default:
					break;
				}			
				
			}
		});
	}

	@Override
	protected void setListener() {
		// 点击头象进入个人中心页面
		personImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						PersonInfoActivity.class);
				getActivity().startActivity(intent);
			}
		});
		
		// While code "0" keeps this row INVISIBLE, it receives no taps and so cannot open the
		// login screen.
		mRlLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent loginIntent = new Intent(getActivity(),
						LoginActivity.class);
				getActivity().startActivity(loginIntent);
			}
		});
	}

	@Override
	protected void initWebData() {

	}

}
