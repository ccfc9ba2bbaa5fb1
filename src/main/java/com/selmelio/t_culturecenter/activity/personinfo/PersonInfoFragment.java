/*
 * Builds the personal-center screen. It shows the stored user name and wires up rows that either
 * open the detail and order screens directly, or fetch a page address from the server and open a
 * web page activity with it, plus a logout row. The view fields are looked up in findViewById and
 * then used by setListener and by the network callbacks, so findViewById must run first. Each
 * server-backed row follows one cycle: disable the row, show a wait dialog and send a GET through
 * WebStatus. The listener then closes the dialog and re-enables the row on success or failure,
 * while reLogin reruns the whole request method.
 */
package com.selmelio.t_culturecenter.activity.personinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbenia.http.HttpUtil;
import com.selmelio.t_culturecenter.DialogButton;
import com.selmelio.t_culturecenter.DialogButton.ICallBack;
import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.ReadUserData;
import com.selmelio.t_culturecenter.activity.order.OrderActivity;
import com.selmelio.t_culturecenter.activity.personInfodetail.PersonInfoDetailActivity;
import com.selmelio.t_culturecenter.web.WebStatueListener;
import com.selmelio.t_culturecenter.web.WebStatus;
import com.xy.base.BaseTitleFragment;
import com.xy.base.DisplayConstant;
import com.xy.ui.InfoDialog;

import java.util.List;
import java.util.Map;

public class PersonInfoFragment extends BaseTitleFragment {
	private ImageView mIvDetail;
	private RelativeLayout mRlOrder,mRlVersion,mRlContact,mRlVersionUpdate;
	private LinearLayout mLlLogout;
	private TextView mTvUserName;
	private boolean state_open = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_person_info, null);
		new DisplayConstant(mActivity);
		return mView;
	}

	@Override
	protected void setTitle() {
		mBaseTitle.setTitle("个人中心");
		mBaseTitle.setBackButton(R.drawable.title_press_back,
				new OnClickListener() {

					// 监听方法：关闭当前页面
					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				});
	}

	@Override
	protected void findViewById() {
		super.findViewById();
		mTvUserName = (TextView) mView.findViewById(R.id.tv_personal_user);
		// The name is read only here, when the views are looked up, so a change made elsewhere
		// shows only after this fragment looks up its views again.
		mTvUserName.setText(ReadUserData.getUserName(mActivity));
		mIvDetail = (ImageView) mView.findViewById(R.id.iv_details);
		mRlOrder = (RelativeLayout) mView.findViewById(R.id.rl_order);
		mLlLogout = (LinearLayout) mView.findViewById(R.id.ll_logout);
		mRlVersion = (RelativeLayout) mView.findViewById(R.id.rl_version);
		mRlContact = (RelativeLayout) mView.findViewById(R.id.rl_concact);
		mRlVersionUpdate = (RelativeLayout) mView.findViewById(R.id.rl_version_update);
	}

	@Override
	protected void setListener() {
		mIvDetail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent detailIntent = new Intent(getActivity(),
						PersonInfoDetailActivity.class);
				getActivity().startActivity(detailIntent);
			}
		});
		mRlOrder.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			Intent orderIntent = new Intent(getActivity(),
					OrderActivity.class);
			getActivity().startActivity(orderIntent);
			}
		});
		mRlVersion.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Disabling the row before the request stops repeated taps from starting
				// overlapping requests; webGetVersion re-enables it only in its success or failed
				// callback.
				mRlVersion.setEnabled(false);
				showWaitDialog(mActivity, "请稍候...");
				webGetVersion();
			}
		});
		mRlContact.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same guard as the version row, released by the callbacks in webGetContact.
				mRlContact.setEnabled(false);
				showWaitDialog(mActivity, "请稍候...");
				webGetContact();
			}
		});
		mRlVersionUpdate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same guard, released by the callbacks in webGetVersionUpdate.
				mRlVersionUpdate.setEnabled(false);
				showWaitDialog(mActivity, "请稍候...");
				webGetVersionUpdate();
			}
		});
		mLlLogout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Same guard as the other rows; only the wait dialog text differs, to show that
				// logout is in progress.
				mLlLogout.setEnabled(false);
				showWaitDialog(mActivity, "正在退出");
				webLogout();
				
			}
			
		});
	}

	@Override
	protected void initWebData() {
	}
	/**
	 * 退出登录
	 */
	private void webLogout(){
		final LogoutWeb logoutData = new LogoutWeb(mActivity);
		

		// A new WebStatus is built on every call, so each request, including a retry from reLogin,
		// has its own listener.
		WebStatus webStatus = new WebStatus(mActivity);
		webStatus.getData(HttpUtil.METHOD_GET, logoutData, false);
		webStatus.setWebStatueListener(new WebStatueListener() {

			@Override
			public void success(String responseString) {
				closeDialog();
				mLlLogout.setEnabled(true);

				// The hosting activity is finished only from the dialog's positive button, so
				// after a successful logout the screen stays open until the user confirms.
				DialogButton dialog = new DialogButton(getActivity());
				dialog.setMsg("退出成功");
				dialog.setonPositiveClick(new ICallBack() {

					@Override
					public void onPositiveClickButton() {
						getActivity().finish();
					}
				});

			}

			@Override
			public void failed() {
				closeDialog();
				InfoDialog.ShowNewErrorDialog(mActivity, "退出失败");
				mLlLogout.setEnabled(true);
			}

			// reLogin starts the logout again with a new request and listener; no closeDialog or
			// setEnabled call is made here, so the wait dialog stays up and the row stays disabled
			// until the retry reaches success or failed.
			@Override
			public void reLogin() {
				webLogout();
			}
		});
	}
	
	/**
	 * 获取版本声明数据并将数据跳转至声明页面
	 */
	private void webGetVersion(){
		final GetVersionWeb versionData = new GetVersionWeb(mActivity);
		

		WebStatus webStatus = new WebStatus(mActivity);
		webStatus.getData(HttpUtil.METHOD_GET, versionData, false);
		webStatus.setWebStatueListener(new WebStatueListener() {

			@Override
			public void success(String responseString) {
				closeDialog();
				mRlVersion.setEnabled(true);
				// Only the first parsed item is read, so the response must yield at least one map.
				// If that map lacks version_url, nothing opens, although the row has already been
				// re-enabled.
				List<Map<String, String>> list = versionData.getListItems(responseString);
				Map<String, String> versionItem = list.get(0);
				if(versionItem.containsKey("version_url")){
					String url = versionItem.get("version_url").toString();
					Intent versionIntent = new Intent(getActivity(),
							VersionActivity.class);
					// This key must match the one VersionActivity checks; otherwise that activity
					// keeps its default url.
					versionIntent.putExtra("version_url", url);
					getActivity().startActivity(versionIntent);
				}

			}

			@Override
			public void failed() {
				closeDialog();
				InfoDialog.ShowNewErrorDialog(mActivity, "请查看网络");
				mRlVersion.setEnabled(true);
			}

			@Override
			public void reLogin() {
				// Retries the version lookup from the start, leaving the row disabled and the
				// dialog open.
				webGetVersion();
			}
		});
	}
	/**
	 * 获取联系我们数据并将数据跳转至联系页面
	 */
	private void webGetContact(){
		final GetContactWeb contactData = new GetContactWeb(mActivity);
		

		WebStatus webStatus = new WebStatus(mActivity);
		webStatus.getData(HttpUtil.METHOD_GET, contactData, false);
		webStatus.setWebStatueListener(new WebStatueListener() {

			@Override
			public void success(String responseString) {
				closeDialog();
				mRlContact.setEnabled(true);
				// The same single-item rule as the version lookup applies, reading contact_url
				// instead.
				List<Map<String, String>> list = contactData.getListItems(responseString);
				Map<String, String> contactItem = list.get(0);
				if(contactItem.containsKey("contact_url")){
					String url = contactItem.get("contact_url").toString();
					Intent contactIntent = new Intent(getActivity(),
							ContactActivity.class);
					contactIntent.putExtra("contact_url", url);
					getActivity().startActivity(contactIntent);
				}

			}

			@Override
			public void failed() {
				closeDialog();
				InfoDialog.ShowNewErrorDialog(mActivity, "请查看网络");
				mRlContact.setEnabled(true);
			}

			@Override
			public void reLogin() {
				// Retries the contact lookup from the start.
				webGetContact();
			}
		});
	}
	/**
	 * 获取版本更新的数据
	 */
	private void webGetVersionUpdate(){
		final GetVersionUpdateWeb versionUpdateData = new GetVersionUpdateWeb(mActivity);
		

		WebStatus webStatus = new WebStatus(mActivity);
		webStatus.getData(HttpUtil.METHOD_GET, versionUpdateData, false);
		webStatus.setWebStatueListener(new WebStatueListener() {

			@Override
			public void success(String responseString) {
				closeDialog();
				mRlVersionUpdate.setEnabled(true);
				// The same single-item rule applies here, reading version_update_url, which must
				// match the key VersionUpdateActivity checks.
				List<Map<String, String>> list = versionUpdateData.getListItems(responseString);
				Map<String, String> versionItem = list.get(0);
				if(versionItem.containsKey("version_update_url")){
					String url = versionItem.get("version_update_url").toString();
					Intent versionUpdateIntent = new Intent(getActivity(),
							VersionUpdateActivity.class);
					versionUpdateIntent.putExtra("version_update_url", url);
					getActivity().startActivity(versionUpdateIntent);
				}

			}

			@Override
			public void failed() {
				closeDialog();
				InfoDialog.ShowNewErrorDialog(mActivity, "请查看网络");
				mRlVersionUpdate.setEnabled(true);
			}

			@Override
			public void reLogin() {
				// Retries the version update lookup from the start.
				webGetVersionUpdate();
			}
		});
	}
	

}
