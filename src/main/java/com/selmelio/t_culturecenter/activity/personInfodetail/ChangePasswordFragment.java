/*
 * Runs the change-password screen. It offers three text fields capped at ten characters and checks
 * them locally when submit is pressed. If the check passes, it sends the old, new and confirmation
 * passwords by POST through ChangePasswordWeb and WebStatus. The click handler disables the button
 * and opens a wait dialog, and every outcome handled by the listener closes that dialog and
 * enables the button again. isEmpty() copies the three passwords into fields and
 * webChangePassword() reads those fields, so validation must run before each send.
 */
package com.selmelio.t_culturecenter.activity.personInfodetail;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.pelbenia.http.HttpUtil;
import com.selmelio.t_culturecenter.DialogButton;
import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.web.WebStatueListener;
import com.selmelio.t_culturecenter.web.WebStatus;
import com.xy.base.BaseTitleFragment;
import com.xy.ui.InfoDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordFragment extends BaseTitleFragment {

    private EditText mEdtOldPassword, mEdtNewPassword, mEdtSurePassword;

    private Button mImgSubmit;
    public static final int Register = 0;
    /**
     * Snapshot of the three inputs taken by isEmpty(); webChangePassword() and its reLogin retry
     * send these values, not the live text of the fields.
     */
    String oldPassword, newPassword, surePassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent; mView is the root that findViewById() searches.
        mView = inflater
                .inflate(R.layout.fragment_change_password, null);
        return mView;
    }

    @Override
    protected void setTitle() {
        mBaseTitle.setTitle("修改密码");
        mBaseTitle.setBackButton(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back closes the hosting activity.
                getActivity().finish();
            }
        });

    }

    @Override
    protected void findViewById() {
        super.findViewById();
        mEdtOldPassword = (EditText) mView.findViewById(R.id.edtOldPassword);
        mEdtNewPassword = (EditText) mView.findViewById(R.id.edtNewPassword);
        mEdtSurePassword = (EditText) mView.findViewById(R.id.edtSurePassword);
        mImgSubmit = (Button) mView.findViewById(R.id.imgOK);

    }

    @Override
    protected void setListener() {

        // The old-password field takes focus first.
        mEdtOldPassword.setFocusable(true);
        mEdtOldPassword.requestFocus();
        mEdtOldPassword.setFocusableInTouchMode(true);

        // Each field accepts at most ten characters; the length filter cuts off anything longer.
        mEdtOldPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        mEdtNewPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        mEdtSurePassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        mImgSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Runs only when validation passes. The button is disabled and a wait dialog shown
                // before the request goes out, so a second tap cannot send another request while
                // this one is pending.
                if (isEmpty() != true) {
                    mImgSubmit.setEnabled(false);
                    showWaitDialog(mActivity, "正在修改...");
                    webChangePassword();
                }
            }
        });

    }

    // Returns true (and shows an error) when the input is missing or the new passwords differ
    private boolean isEmpty() {
        // Starts true so every failing branch returns true; only the final else, reached when all
        // three are filled and the two new ones match, clears it. Example: old "a", new "b",
        // confirm "c" passes the empty checks and stops at the mismatch.
        boolean isEmpty = true;
        oldPassword = mEdtOldPassword.getText().toString();
        newPassword = mEdtNewPassword.getText().toString();
        surePassword = mEdtSurePassword.getText().toString();
        // Checks run in this order and stop at the first failure, so one tap shows at most one
        // error dialog.
        if (oldPassword.equals("")) {
            InfoDialog.ShowNewErrorDialog(mActivity, "旧密码不能为空");
        } else if (newPassword.equals("")) {
            InfoDialog.ShowNewErrorDialog(mActivity, "新密码不能为空");
        } else if (surePassword.equals("")) {
            InfoDialog.ShowNewErrorDialog(mActivity, "确认密码不能为空");
        } else if (!newPassword.equals(surePassword)) {
            InfoDialog.ShowNewErrorDialog(mActivity, "两次密码不一样，请修改");
        } else {
            isEmpty = false;
        }

        return isEmpty;

    }

    private void webChangePassword() {

        // A new request object per call, filled from the snapshot fields; the confirmation is sent
        // too, as member_pwd_new_re.
        ChangePasswordWeb mPasswordData = new ChangePasswordWeb(mActivity);
        mPasswordData.setMember_pwd_old(oldPassword);
        mPasswordData.setMember_pwd_new(newPassword);
        mPasswordData.setMember_pwd_new_re(surePassword);

        WebStatus webStatus = new WebStatus(mActivity);

        // Sent as a POST; the reply is handled by the listener set below.
        webStatus.getData(HttpUtil.METHOD_POST, mPasswordData, false);

        webStatus.setWebStatueListener(new WebStatueListener() {

            @Override
            public void success(String responseString) {
                try {
                    // The reply must be a JSON object with a "code" field; a body that is not
                    // JSON, or has no "code", ends in failed().
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject != null) {
                        try {
                            String status = jsonObject.getString("code");
                            // Code "0" is success, "1" a generic system error, and any other code
                            // shows the server's "err" text.
                            if ("0".equals(status)) {
                                closeDialog();
                                mImgSubmit.setEnabled(true);
                                DialogButton alert = new DialogButton(getActivity());
                                alert.setMsg("修改密码成功");
                                // Pressing the success dialog's positive button closes the screen.
                                alert.setonPositiveClick(new DialogButton.ICallBack() {

                                    @Override
                                    public void onPositiveClickButton() {
                                        getActivity().finish();
                                    }
                                });


                            } else if ("1".equals(status)) {
                                closeDialog();
                                InfoDialog.ShowNewErrorDialog(mActivity,
                                        "系统错误");
                                mImgSubmit.setEnabled(true);
                            } else {
                                closeDialog();
                                // A reply without "err" throws here and is handled by failed().
                                String resultStr = jsonObject.getString("err");
                                InfoDialog.ShowNewErrorDialog(mActivity, resultStr);
                                mImgSubmit.setEnabled(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // failed() is the listener's own method, so parse errors get the same
                            // cleanup as a network failure: dialog closed, button enabled, generic
                            // message.
                            failed();
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    failed();
                }
            }

            @Override
            public void failed() {
                closeDialog();
                mImgSubmit.setEnabled(true);
                InfoDialog.ShowNewErrorDialog(mActivity, "修改密码失败");

            }

            @Override
            public void reLogin() {
                // Repeats the whole request from the stored snapshot; nothing here closes the wait
                // dialog or enables the button before the retry.
                webChangePassword();
            }
        });

    }

    /**
     * No data is fetched when this screen opens.
     */
    @Override
    protected void initWebData() {

    }

}
