/*
 * Login screen. The login button checks the two fields, disables itself and shows a wait dialog,
 * then posts the name and password through LoginWeb and WebStatus. The response listener either
 * saves the user's name, id and real name and closes the activity, or shows an error. Every path
 * closes the dialog and re-enables the button, and the register row opens the registration screen.
 */
package com.selmelio.t_culturecenter.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelbenia.http.HttpUtil;
import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.SaveUserData;
import com.selmelio.t_culturecenter.activity.register.RegisterActivity;
import com.selmelio.t_culturecenter.web.WebStatueListener;
import com.selmelio.t_culturecenter.web.WebStatus;
import com.xy.base.BaseTitleFragment;
import com.xy.ui.InfoDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseTitleFragment {

	private RelativeLayout mRlRegister;
	private RelativeLayout mRlLogin;

	private EditText mEtName;
	private EditText mEtPassword;

	/**
	 * Filled by isEmpty from the fields and read by webLogin, so isEmpty must run first.
	 */
	private String mStrName;
	private String mStrPassword;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_login, null);
		return mView;
	}

	@Override
	protected void setTitle() {
		mBaseTitle.setTitle("登录");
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
		mEtName = (EditText) mView.findViewById(R.id.et_login_name);
		mEtPassword = (EditText) mView.findViewById(R.id.et_login_password);
		mRlRegister = (RelativeLayout) mView.findViewById(R.id.rl_register);
		mRlLogin = (RelativeLayout) mView.findViewById(R.id.rl_login);
	}

	@Override
	protected void setListener() {
		mRlRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent registerIntent = new Intent(getActivity(), RegisterActivity.class);
				getActivity().startActivity(registerIntent);
			}
		});

		mRlLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!isEmpty()){
					// Disabling the button blocks a second request while this one is pending; each
					// response branch enables it again.
					mRlLogin.setEnabled(false);
					showWaitDialog(mActivity, "正在登陆...");
					webLogin();
				}
			}
		});
	}

	@Override
	protected void initWebData() {

	}

	private void webLogin() {
		LoginWeb loginData = new LoginWeb(mActivity);
		loginData.setMember_name(mStrName);
		loginData.setMember_pwd(mStrPassword);
		WebStatus webStatus = new WebStatus(mActivity);
		webStatus.getData(HttpUtil.METHOD_POST, loginData, true);
		webStatus.setWebStatueListener(new WebStatueListener() {

			@Override
			public void success(String responseString) {
				// The code value picks the branch: 0 is success and the result object supplies
				// uname, uid and rname; 1 shows a fixed system-error dialog; any other code shows
				// the server's err text. Example: code 2 with an err message shows that message.
				try {
					JSONObject jsonObject = new JSONObject(responseString);
					if (jsonObject != null) {
						try {
							String status = jsonObject.getString("code");
							if ("0".equals(status)) {
								closeDialog();
								Toast.makeText(getActivity(), "登陆成功", Toast.LENGTH_LONG).show();
								mRlLogin.setEnabled(true);
								JSONObject result = jsonObject.getJSONObject("result");
								String userName = result.getString("uname");
								String userID = result.getString("uid");
								String realName = result.getString("rname");
								SaveUserData.SaveUserName(mActivity, userName);
								SaveUserData.SaveUserID(mActivity, userID);
								SaveUserData.SaveRealName(mActivity, realName);
								// The user data is saved before the activity finishes, so it is
								// available once this screen is gone.
								mActivity.finish();
								
							} else if ("1".equals(status)) {
								closeDialog();
								InfoDialog.ShowNewErrorDialog(mActivity, "系统错误");
								mRlLogin.setEnabled(true);
							} else {
								closeDialog();
								String resultStr = jsonObject.getString("err");
								InfoDialog.ShowNewErrorDialog(mActivity, resultStr);
								mRlLogin.setEnabled(true);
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
				closeDialog();
				InfoDialog.ShowNewErrorDialog(mActivity, "登陆失败");
				mRlLogin.setEnabled(true);
			}

			@Override
			public void reLogin() {
				webLogin();
			}
		});
	}

	/**
	 * Returns true when a field is blank and shows a dialog for the first blank field only,
	 * checking the name before the password. Example: with both fields empty, only the name
	 * message appears.
	 */
	private boolean isEmpty() {
		mStrName = mEtName.getText().toString();
		mStrPassword = mEtPassword.getText().toString();

		boolean isNull = false;
		if (mStrName.equals("")) {
			InfoDialog.ShowNewErrorDialog(mActivity, "用户名不能为空");
			isNull = true;
		} else if (mStrPassword.equals("")) {
			InfoDialog.ShowNewErrorDialog(mActivity, "密码不能为空");
			isNull = true;
		}
		return isNull;
	}
}
