/*
 * Row holder for one booked order. It shows the order's name, date and place, opens the order
 * through TabOrderedFragment when the row is tapped, and offers cancellation. Cancelling asks for
 * confirmation, then posts a CancelOrderWeb request with the row's "order_id". A "code" of "0"
 * removes the map from the fragment's list and refreshes it; other codes, parse errors and network
 * failure show an error dialog. Both the tap and the cancel act on the itemMap set by the latest
 * SetValue.
 */
package com.selmelio.t_culturecenter.activity.order;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelbenia.http.HttpUtil;
import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.web.WebStatueListener;
import com.selmelio.t_culturecenter.web.WebStatus;
import com.xy.base.BaseFragment;
import com.xy.base.BaseOneView;
import com.xy.ui.DialogTip;
import com.xy.ui.InfoDialog;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类所在包：com.selmelio.t_culturecenter.activity.order
 */
public class OrderedOneItem extends BaseOneView implements View.OnClickListener
{
	private TextView mTvTitle;
	private TextView mTvTime;
	private TextView mTvAddr;
	private Button mBtnCancelOrder;
	Map<String, String> itemMap;
	private Context context;
	private BaseFragment mBaseFragment;
	
	public OrderedOneItem(View convertView, Context c, BaseFragment baseFragment) {
		super(convertView);
		context = c;
		mBaseFragment = baseFragment;
		// Views must be bound before setListener runs, because it attaches a listener to
		// mBtnCancelOrder.
		findViewById();
		setListener();
	}
	
	@Override
	protected void findViewById()
	{
		super.findViewById();
		mTvTitle = (TextView) mView.findViewById(R.id.tv_order_title);
		mTvTime = (TextView) mView.findViewById(R.id.tv_ordered_time);
		mTvAddr = (TextView) mView.findViewById(R.id.tv_ordered_addr);
		mBtnCancelOrder = (Button) mView.findViewById(R.id.rl_cancel_order);
	}
	
	private void setListener() {
		mView.setOnClickListener(this);
		mBtnCancelOrder.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				final DialogTip dialog = new DialogTip(context);
				// The prompt embeds the title currently displayed inside a colored font tag, and
				// Html.fromHtml renders that markup.
				String text = "您是否确定取消活动<font color='#f23f19'>“" +
				mTvTitle.getText().toString() + "”</font>预约！";
				dialog.txt.setText(Html.fromHtml(text));
				dialog.setonPositiveClick(new DialogTip.ICallBack()
				{
					public void onPositiveClickButton()
					{
						dialog.dismiss();
						cancelOrderWeb();
					}

					public void onNegtiveClickButton()
					{
						dialog.dismiss();
					}
				});
			}
		});
	}

	public void SetValue(List<Map<String, String>> mListItems, int position)
	{
		Map<String, String> map = mListItems.get(position);
		itemMap = map;
		
		String title = "";
		if (map.containsKey("order_name"))
		{
			// The name passes through Html.fromHtml, so any markup in it is rendered rather than
			// shown as raw tags.
			title = map.get("order_name").toString();
			mTvTitle.setText(Html.fromHtml(title));
		}
		if (map.containsKey("order_time"))
		{
			String time = map.get("order_time").toString();
			// Only the text before the first space is shown: "A B" displays "A", a value without a
			// space shows whole, and a leading space shows empty text.
			String[] parts = time.split(" ");
			mTvTime.setText(parts[0]);
		}
		if (map.containsKey("order_addr"))
		{
			String addr = map.get("order_addr").toString();
			mTvAddr.setText(addr);
		}
	}

	public void onClick(View v) {
		// This uses the map from the latest SetValue, so tapping a recycled row opens the order
		// that row shows now.
		TabOrderedFragment.setOnClick(mView.getContext(), itemMap);
	}
	
	private void cancelOrderWeb() {
		CancelOrderWeb cw = new CancelOrderWeb(context);
		String item_id = null ;
		// If there is no "order_id", no request is sent and an error dialog is shown instead.
		if(itemMap.containsKey("order_id")){
			item_id = itemMap.get("order_id");
			cw.setOrderid(item_id);
			WebStatus webStatus = new WebStatus(context) ;
			webStatus.getData(HttpUtil.METHOD_POST,cw,false);
			webStatus.setWebStatueListener(new WebStatueListener() {
				public void success(String responseString) {
					try {
						JSONObject jsonObject = new JSONObject(responseString);
						if (jsonObject != null)
						{
							try {
								String status = jsonObject.getString("code");
								String resultStr;
								// Code "0" means success, "1" means a system error, and any other
								// code carries its message under "err".
								if (status.equals("0"))
								{
									resultStr = "取消成功";
									// The same map object is then removed from the fragment's list
									// and the list is redrawn; the cast requires mBaseFragment to
									// be a TabOrderedFragment.
									InfoDialog.ShowNewRightDialog(context, resultStr);
									((TabOrderedFragment)mBaseFragment).getOrderedList().remove(itemMap);
									((TabOrderedFragment)mBaseFragment).refreshValue();
								}
								else if (status.equals("1"))
								{
									resultStr = "系统错误";
									InfoDialog.ShowNewErrorDialog(context, resultStr);
								}
								else
								{
									resultStr = jsonObject.getString("err");
									InfoDialog.ShowNewErrorDialog(context,resultStr);
								}
							} catch (JSONException e) {
								// This catch is reached when there is no "code" field, or when an
								// unknown code comes without "err"; both show a generic failure.
								e.printStackTrace();
								InfoDialog.ShowNewErrorDialog(context, "取消失败");
							}
						}
					} catch (JSONException e) {
						// A response body that is not a JSON object lands here.
						e.printStackTrace();
						InfoDialog.ShowNewErrorDialog(context, "取消失败");
					}
				}

				public void failed() {
					InfoDialog.ShowNewErrorDialog(context, "取消失败");
				}

				public void reLogin() {
					// On re-login the whole cancel is repeated with a new request and the same
					// itemMap.
					cancelOrderWeb();
				}
			});
		}else{
			InfoDialog.ShowNewErrorDialog(context, "未获取到活动ID");
		}
	}
}
