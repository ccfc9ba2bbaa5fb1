/*
 * Runs sign-up as a chain of three asynchronous requests. A tap on the register area validates the
 * input, checks that the name is free, posts the registration, then logs in with the same
 * credentials and stores the returned user data before opening the main screen. From the tap until
 * the check or registration step ends, the register area stays disabled and a wait dialog stays
 * up. mStrName and mStrPassword are captured once during validation and reused by every later
 * request.
 */
package com.selmelio.t_culturecenter.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbenia.http.HttpUtil;
import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.SaveUserData;
import com.selmelio.t_culturecenter.activity.MainActivity;
import com.selmelio.t_culturecenter.activity.login.LoginWeb;
import com.selmelio.t_culturecenter.web.WebStatueListener;
import com.selmelio.t_culturecenter.web.WebStatus;
import com.xy.base.BaseTitleFragment;
import com.xy.ui.InfoDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterFragment extends BaseTitleFragment {
  // 协议
  private TextView mTvProtocol;
  // 用户名
  private EditText mEtName;
  // 密码
  private EditText mEtPassword;
  // 注册
  private RelativeLayout mRlRegister;

  // 用户名和密码
  private String mStrName, mStrPassword;
  private CheckBox checkbox;
  /**
   * The change listener keeps this flag in step with the agreement box, and validation reads the
   * flag, not the widget; starting at true means the agreement test passes until the user unticks
   * the box.
   */
  private boolean checked = true;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.fragment_register, null);
    return mView;
  }

  @Override
  protected void setTitle() {
    mBaseTitle.setTitle("注册");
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
    mTvProtocol = (TextView) mView.findViewById(R.id.tv_server);
    mEtName = (EditText) mView.findViewById(R.id.et_name);
    mEtPassword = (EditText) mView.findViewById(R.id.et_password);
    mRlRegister = (RelativeLayout) mView.findViewById(R.id.rl_register);
    checkbox = (CheckBox) mView.findViewById(R.id.checkbox);
    checkbox.setSelected(true);
  }

  @Override
  protected void setListener() {
    mTvProtocol.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens the agreement as a separate activity on top of this one.
        Intent protocolIntent = new Intent(mActivity, ProtocolActivity.class);
        mActivity.startActivity(protocolIntent);
      }
    });

    checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checked = isChecked;
      }
    });

    mRlRegister.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // isEmpty returns true when a check fails, and it has already shown the reason, so nothing
        // more is done here.
        if (!isEmpty()) {
          // Disabling the area before the request blocks a second tap from starting a parallel
          // chain; every ending branch of the check and register steps enables it again.
          mRlRegister.setEnabled(false);
          showWaitDialog(mActivity, "正在注册");
          webCheckUser();
        }
      }
    });
  }

  @Override
  protected void initWebData() {

  }

  /**
   * 检查用户名
   */
  private void webCheckUser() {
    // Uses the name captured by isEmpty, so edits made after the tap don't affect this chain.
    CheckUserWeb checkData = new CheckUserWeb(mActivity, mStrName);
    WebStatus webStatus = new WebStatus(mActivity);
    webStatus.getData(HttpUtil.METHOD_GET, checkData, false);
    webStatus.setWebStatueListener(new WebStatueListener() {
      @Override
      public void success(String responseString) {
        JSONObject jsonObject;
        try {
          // A body that isn't JSON throws here and is reported through failed() as a connection
          // problem.
          jsonObject = new JSONObject(responseString);
          if (jsonObject != null) {
            try {
              String status = jsonObject.getString("code");
              // On "0" the wait dialog and the disabled button are left as they are, because
              // webRegister carries the same chain on.
              if ("0".equals(status)) {
                // 注册
                webRegister();
              } else if ("1".equals(status)) {
                closeDialog();
                InfoDialog.ShowNewErrorDialog(mActivity, "系统错误");
                mRlRegister.setEnabled(true);
              } else {
                closeDialog();
                // A reply with another code but no err field throws JSONException and falls to
                // failed(), which shows the network message instead.
                String resultStr = jsonObject.getString("err");
                InfoDialog.ShowNewErrorDialog(mActivity, resultStr);
                mRlRegister.setEnabled(true);
              }
            }
            catch (JSONException e) {
              e.printStackTrace();
              failed();
            }
          }
        }
        catch (JSONException e) {
          e.printStackTrace();
          failed();
        }
      }

      @Override
      public void failed() {
        closeDialog();
        InfoDialog.ShowNewErrorDialog(mActivity, "请查看网络连接");
        mRlRegister.setEnabled(true);
      }

      @Override
      public void reLogin() {
        // reLogin reruns the whole check with the captured name.
        webCheckUser();
      }
    });
  }

  /**
   * 注册
   */
  private void webRegister() {
    RegisterWeb registerData = new RegisterWeb(mActivity);
    registerData.setMember_name(mStrName);
    registerData.setMember_pwd(mStrPassword);
    // The one password is sent both as the password and as its confirmation, since only one
    // password field is read.
    registerData.setMember_pwd_re(mStrPassword);
    WebStatus webStatus = new WebStatus(mActivity);
    // POST sends the three fields that RegisterWeb.setParams puts into the parameter map.
    webStatus.getData(HttpUtil.METHOD_POST, registerData, false);
    webStatus.setWebStatueListener(new WebStatueListener() {
      @Override
      public void success(String responseString) {
        JSONObject jsonObject;
        try {
          jsonObject = new JSONObject(responseString);
          if (jsonObject != null) {
            try {
              String status = jsonObject.getString("code");
              if ("0".equals(status)) {
                closeDialog();
                InfoDialog.ShowNewRightDialog(mActivity, "注册成功");
                // The button is enabled again here because autoLogin's own failure path leaves it
                // alone.
                mRlRegister.setEnabled(true);
                autoLogin();
              } else if ("1".equals(status)) {
                closeDialog();
                InfoDialog.ShowNewErrorDialog(mActivity, "系统错误");
                mRlRegister.setEnabled(true);
              } else {
                closeDialog();
                String resultStr = jsonObject.getString("err");
                InfoDialog.ShowNewErrorDialog(mActivity, resultStr);
                mRlRegister.setEnabled(true);
              }
            }
            catch (JSONException e) {
              e.printStackTrace();
              failed();
            }
          }
        }
        catch (JSONException e) {
          e.printStackTrace();
          failed();
        }
      }

      @Override
      public void failed() {
        closeDialog();
        // Network and parse failures in this step say that registration failed, not that the
        // connection is down.
        InfoDialog.ShowNewErrorDialog(mActivity, "注册失败");
        mRlRegister.setEnabled(true);
      }

      @Override
      public void reLogin() {
        // reLogin posts the same registration again.
        webRegister();
      }
    });
  }

  /**
   * 判断用户名和密码是否输入
   */
  private boolean isEmpty() {
    // Checks run in a fixed order (name, password, agreement) and only the first problem is shown,
    // so a blank name with a blank password reports just the name. Only the exact empty string is
    // rejected, so a name made of spaces passes.
    boolean result = false;
    // This also stores the field text in mStrName and mStrPassword, which every later request
    // reads, so it must run before webCheckUser.
    mStrName = mEtName.getText().toString();
    mStrPassword = mEtPassword.getText().toString();
    if (mStrName.equals("")) {
      result = true;
      InfoDialog.ShowNewErrorDialog(mActivity, "用户名不能为空");
    } else if (mStrPassword.equals("")) {
      result = true;
      InfoDialog.ShowNewErrorDialog(mActivity, "密码不能为空");
    } else if (!checked) {
      result = true;
      InfoDialog.ShowNewErrorDialog(mActivity, "未同意协议");
    }
    return result;
  }

  /**
   * 自动登录
   */
  private void autoLogin() {
    // Logs in with the just-registered credentials so the user reaches the main screen already
    // signed in.
    LoginWeb loginData = new LoginWeb(mActivity);
    loginData.setMember_name(mStrName);
    loginData.setMember_pwd(mStrPassword);
    WebStatus webStatus = new WebStatus(mActivity);
    webStatus.getData(HttpUtil.METHOD_POST, loginData, true);
    webStatus.setWebStatueListener(new WebStatueListener() {
      @Override
      public void success(String responseString) {
        try {

          JSONObject responseJSON = new JSONObject(responseString);
          // All three values are read before any is saved, so a reply missing any key throws and
          // nothing is stored.
          JSONObject result = responseJSON.getJSONObject("result");
          String userName = result.getString("uname");
          String userId = result.getString("uid");
          String realName = result.getString("rname");
          SaveUserData.SaveUserName(mActivity, userName);
          SaveUserData.SaveUserID(mActivity, userId);
          SaveUserData.SaveRealName(mActivity, realName);
        }
        catch (JSONException e) {
          e.printStackTrace();
          failed();
          return;
        }
        // Reached only when all three values were saved; the return in the catch keeps a bad reply
        // from opening the main screen.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        // Finishing removes the register screen, so pressing back from the main screen doesn't
        // return to it.
        mActivity.finish();
      }

      @Override
      public void failed() {
        // There is no wait dialog or button state to undo here, because both were settled when
        // registration succeeded.
        InfoDialog.ShowNewErrorDialog(mActivity, "登陆失败");
      }

      @Override
      public void reLogin() {
        autoLogin();
      }
    });
  }

}
