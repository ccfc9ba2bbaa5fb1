/*
 * Shows one reservation order with a QR code of its number and lets the user cancel it. The row
 * map arrives through the constructor. setTitle binds the views, fills them from the map and then
 * draws the code, which reads the number back from mTvId, so the filling must come first.
 * Cancelling goes through a confirmation dialog to cancelOrderWeb, which posts the order id and
 * closes the activity on success.
 */
package com.selmelio.t_culturecenter.activity.order.detail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelbenia.http.HttpUtil;
import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.activity.order.CancelOrderWeb;
import com.selmelio.t_culturecenter.web.WebStatueListener;
import com.selmelio.t_culturecenter.web.WebStatus;
import com.xy.base.BaseTitleFragment;
import com.xy.ui.DialogTip;
import com.xy.ui.InfoDialog;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详细信息页面
 * */
public class OrderedDetailFragment extends BaseTitleFragment {

	/**
	 * Keys read here are order_id, order_num, order_name, order_time and order_addr. A missing key
	 * just leaves its view unset.
	 */
	Map<String, String> orderDetailMap; // 列表跳转的活动信息

	private TextView mTvTitle, mTvTime, mTvAddr, mTvId;
	private Button mBtnCancel;
	private ImageView mIvCode;

	/**
	 * Size of the generated QR bitmap in pixels. The pixel buffer holds QR_WIDTH * QR_HEIGHT ints,
	 * which is 160000 at 400 by 400.
	 */
	int QR_WIDTH = 400, QR_HEIGHT = 400;// 二维码大小
	
	public OrderedDetailFragment(Map<String, String> orderDetailMap) {
		super();
		this.orderDetailMap = orderDetailMap;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_ordered_detail, null);
		// 设置亮度全亮
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		// A value of 1F puts this window at full brightness.
		lp.screenBrightness = 1F;
		mActivity.getWindow().setAttributes(lp);
		
		return mView;
	}

	@Override
	protected void setTitle() {
		mBaseTitle.setTitle("预约订单");
		mBaseTitle.setBackButton(R.drawable.title_press_back, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				});
		
		mTvTitle = (TextView) mView.findViewById(R.id.tv_order_detail_title);
		mTvTime = (TextView) mView.findViewById(R.id.tv_order_detail_time);
		mTvAddr = (TextView) mView.findViewById(R.id.tv_order_detail_addr);
		mTvId = (TextView) mView.findViewById(R.id.tv_order_detail_id);
		mBtnCancel = (Button) mView.findViewById(R.id.btn_order_detail_cancel);
		mIvCode = (ImageView) mView.findViewById(R.id.iv_code);

		
		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final DialogTip dialog = new DialogTip(mActivity);
				// The order title is wrapped in a colored font tag and rendered through
				// Html.fromHtml, so the dialog shows it highlighted.
				String text = "您是否确定取消活动" +
						"<font color='#f23f19'>“"+mTvTitle.getText().toString()+"”</font>预约！";
				dialog.txt.setText(Html.fromHtml(text));
				dialog.setonPositiveClick(new DialogTip.ICallBack() {

					@Override
					public void onPositiveClickButton() {
						// Only the positive button sends the cancel request; both buttons close
						// the dialog.
						dialog.dismiss();
						cancelOrderWeb();
					}

					@Override
					public void onNegtiveClickButton() {
						dialog.dismiss();
					}
				});
			}
		});
		
		if (orderDetailMap.containsKey("order_num")) {
			String number = orderDetailMap.get("order_num").toString();
			mTvId.setText(number);
		}
		if (orderDetailMap.containsKey("order_name")) {
			String title = orderDetailMap.get("order_name").toString();
			// The name is rendered as HTML, so any markup in it is interpreted instead of shown
			// literally.
			mTvTitle.setText(Html.fromHtml(title));
		}
		if (orderDetailMap.containsKey("order_time")) {
			String[] parts = orderDetailMap.get("order_time").toString()
					.split(" ");

			// Only the text before the first space is shown.
			mTvTime.setText(parts[0]);

		}
		if (orderDetailMap.containsKey("order_addr")) {
			String addr = orderDetailMap.get("order_addr").toString();
			mTvAddr.setText(addr);
		}

		// Must stay after the number is set, since the QR content is read from mTvId.
		createImage();

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void initWebData() {

	}

	/**
	 * 取消预约的网络请求
	 * */
	private void cancelOrderWeb() {
		CancelOrderWeb cancelData = new CancelOrderWeb(mActivity);
		// Without an id no request is made, and an error dialog is shown instead.
		if (orderDetailMap.containsKey("order_id")) {
			String item_id = orderDetailMap.get("order_id");
			cancelData.setOrderid(item_id);
			WebStatus webStatus = new WebStatus(mActivity);
			webStatus.getData(HttpUtil.METHOD_POST, cancelData, false);
			webStatus.setWebStatueListener(new WebStatueListener() {

				@Override
				public void success(String responseString) {
					try {
						JSONObject jsonObject = new JSONObject(responseString);
						if (jsonObject != null) {
							try {
								String status = jsonObject
										.getString("code");
								// Code "0" confirms the cancel and closes the detail activity. "1"
								// is a generic system error, and other codes show the server's
								// "err" text.
								if("0".equals(status)){
									InfoDialog.ShowNewRightDialog(mActivity, "取消成功");
									mActivity.finish();
								}else if ("1".equals(status)) {
									InfoDialog.ShowNewErrorDialog(mActivity,
											"系统错误");
								} else {
									String resultStr = jsonObject
											.getString("err");
									InfoDialog.ShowNewErrorDialog(mActivity,
											resultStr);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								InfoDialog.ShowNewErrorDialog(mActivity, "取消失败");
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						InfoDialog.ShowNewErrorDialog(mActivity, "取消失败");
					}
				}

				@Override
				public void failed() {

					InfoDialog.ShowNewErrorDialog(mActivity,
							"取消失败");
				}

				@Override
				public void reLogin() {
					// After re-login the cancel request is sent again with the same id.
					cancelOrderWeb();
				}
			});

		} else {
			InfoDialog.ShowNewErrorDialog(mActivity, "未获取到活动ID");
		}
	}

	/**
	 * 用户订单信息id转二维码
	 * */
	private void createImage() {
		try {
			QRCodeWriter writer = new QRCodeWriter();
			String text = mTvId.getText().toString();
			// An empty number yields no image, leaving the ImageView as laid out.
			if (text == null || "".equals(text) || text.length() < 1) {
				return;
			}
			// 把输入的文本转为二维码
			BitMatrix martix = writer.encode(text, BarcodeFormat.QR_CODE,
					QR_WIDTH, QR_HEIGHT);

			// This first encode, made without hints, is used only to print the matrix size.
			System.out.println("w:" + martix.getWidth() + "h:"
					+ martix.getHeight());

			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			// The hints make the encoder treat the text as UTF-8.
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix bitMatrix = new QRCodeWriter().encode(text,
					BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
			int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
			for (int y = 0; y < QR_HEIGHT; y++) {
				for (int x = 0; x < QR_WIDTH; x++) {
					if (bitMatrix.get(x, y)) {
						// Pixels are stored row by row, with the same stride that setPixels is
						// given below. For example, the module at x 10, y 2 goes to index 2 * 400
						// + 10 = 810.
						pixels[y * QR_WIDTH + x] = Color.BLACK;
					} else {
						pixels[y * QR_WIDTH + x] = Color.WHITE;
					}

				}
			}

			Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
			mIvCode.setImageBitmap(bitmap);

		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
}
