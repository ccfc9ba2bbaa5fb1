/*
 * Runs the personal-info screen. It fills five rows from locally stored user data, then fetches
 * the profile from the server, stores the returned fields and rebuilds the rows. When save is
 * pressed, it sends the four editable rows back. onActivityCreated calls initItem() before
 * getPersonalInfo(), so the cached values show while the fetch runs. mInputList is the state
 * shared by the rows, the touch listener and saveData(): it holds the editable rows in a fixed
 * order, and saveData() reads them by index.
 */
package com.selmelio.t_culturecenter.activity.personInfodetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelbenia.http.HttpUtil;
import com.selmelio.t_culturecenter.FileManager;
import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.ReadUserData;
import com.selmelio.t_culturecenter.SaveUserData;
import com.selmelio.t_culturecenter.web.WebStatueListener;
import com.selmelio.t_culturecenter.web.WebStatus;
import com.xy.base.BaseTitleFragment;
import com.xy.ui.CircularImage;
import com.xy.ui.InfoDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfoDetailFragment extends BaseTitleFragment {
    private CircularImage mImgPortrail;
    /**
     * Built once when the class loads, from FileManager's image directory with "portrail"
     * appended; public and static, so it is shared by every instance.
     */
    public static String PortrailFullPath = FileManager.getImageFilePath()
            + "portrail";
    private static final int PortrailRequestCode = 0;

    private LinearLayout mLayout, mLayoutUserName, mLayoutRealName, mLayoutPhone, mLayoutCertNumber, mLayoutEdu;
    private RelativeLayout mLlChagePassword, mRlSave;
    /**
     * Rebuilt by initItem(); saveData() and the touch listener depend on its contents and order.
     */
    private ArrayList<UserDetailItem> mInputList = new ArrayList<UserDetailItem>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_person_info_detail, null);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills the rows from the cached copy first, then refreshes them from the server;
        // initItem() needs the row layouts from findViewById() to be assigned already.
        initItem();
        getPersonalInfo();

    }

    @Override
    protected void setTitle() {
        mBaseTitle.setTitle("个人信息");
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

        mLayout = (LinearLayout) mView.findViewById(R.id.LinearLayout);
        mLayoutUserName = (LinearLayout) mView.findViewById(R.id.in_userName);
        mLayoutRealName = (LinearLayout) mView.findViewById(R.id.in_realName);
        mLayoutPhone = (LinearLayout) mView.findViewById(R.id.in_phone);
        // The ID-number row lives in the layout with id in_QQ and the education row in in_age.
        mLayoutCertNumber = (LinearLayout) mView.findViewById(R.id.in_QQ);
        mLayoutEdu = (LinearLayout) mView.findViewById(R.id.in_age);


        mImgPortrail = (CircularImage) mView.findViewById(R.id.imgWeb);
        mLlChagePassword = (RelativeLayout) mView.findViewById(R.id.rl_password);
        mRlSave = (RelativeLayout) mView.findViewById(R.id.rl_save);

    }

    private void initItem() {
        // Cleared first because initItem() runs again after every successful fetch; without it the
        // list would grow to eight rows and the touch listener would visit duplicates.
        mInputList.clear();
        // The user-name row is built with false and left out of mInputList, so the touch listener
        // never hides it and saveData() never sends it.
        UserDetailItem userNameItem = new UserDetailItem(mLayoutUserName, false);
        userNameItem.setLeftText("用户名");
        userNameItem.setRightText(ReadUserData.getUserName(mActivity));

        UserDetailItem realNameItem = new UserDetailItem(mLayoutRealName, true);
        realNameItem.setLeftText("真实姓名");
        String realname = ReadUserData.getRealName(mActivity);
        // The stored real name may be the text "null"; in that case the row's right text is left
        // unset.
        if (!"null".equals(realname)) {
            realNameItem.setRightText(realname);
        }


        UserDetailItem phoneItem = new UserDetailItem(mLayoutPhone, true);
        phoneItem.setLeftText("手机");
        // Phone entry is capped at 11 characters.
        phoneItem.getEdtContent().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        phoneItem.setRightText(ReadUserData.getMobile(mActivity));

        UserDetailItem certNumberItem = new UserDetailItem(mLayoutCertNumber, true);
        certNumberItem.setLeftText("身份证");
        // ID-number entry is capped at 18 characters.
        certNumberItem.getEdtContent().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        certNumberItem.setRightText(ReadUserData.getCertNumber(mActivity));

        UserDetailItem eduItem = new UserDetailItem(mLayoutEdu, true);
        eduItem.setLeftText("学历");
        eduItem.setRightText(ReadUserData.getEdu(mActivity));

        // Editable items only, in the order saveData() reads them
        mInputList.add(realNameItem);
        mInputList.add(phoneItem);
        mInputList.add(certNumberItem);
        mInputList.add(eduItem);

    }

    @Override
    protected void setListener() {

        mLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every editable row is asked to hide its edit field; returning false leaves the
                // touch unconsumed, so the layout's own touch handling still runs.
                for (UserDetailItem userDetailItem : mInputList) {
                    userDetailItem.setHideEditText();
                }

                return false;
            }
        });


        mLlChagePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
                getActivity().startActivity(intent);
            }
        });

        mRlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request so repeated taps can't start more saves; each
                // success, error and failure path in saveData's listener enables it again.
                mRlSave.setEnabled(false);
                showWaitDialog(mActivity, "正在保存...");
                saveData();
            }
        });
    }

    @Override
    protected void initWebData() {

    }

    private void getPersonalInfo() {
        // This dialog is closed on success with a "result", on a non-zero code, and in failed().
        showWaitDialog(mActivity, "正在获取信息");
        GetPersonalInfoWeb mGetPersonalInfoWeb = new GetPersonalInfoWeb(mActivity);
        WebStatus webStatus = new WebStatus(mActivity);
        webStatus.getData(HttpUtil.METHOD_GET, mGetPersonalInfoWeb, false);
        webStatus.setWebStatueListener(new WebStatueListener() {

            @Override
            public void success(String responseString) {
                Log.e("getpersoninfo", "aa:" + responseString);

                try {
                    // Defaults kept when the matching array slot holds JSON null, so an empty
                    // string is stored instead.
                    String realName = "";
                    String phone = "";
                    String certNumber = "";
                    String edu = "";

                    JSONObject jsonObject = new JSONObject(responseString);
                    // toString() lets a numeric 0 and the string "0" both count as success.
                    if (jsonObject.has("code")
                            && "0".equals(jsonObject.get("code").toString())) {
                        if (jsonObject.has("result")) {
                            // The profile fields come back as a positional array
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            // JSONArray.get returns JSONObject.NULL for a JSON null, and
                            // NULL.equals(null) is true, so this test skips null slots. Slots 3,
                            // 5, 7 and 10 hold real name, phone, ID number and education. An array
                            // with fewer than 11 entries makes get(10) throw, which ends in
                            // failed() and stores nothing.
                            if (!jsonArray.get(3).equals(null)) {
                                realName = (String) jsonArray.get(3);
                            }
                            if (!jsonArray.get(5).equals(null)) {
                                phone = (String) jsonArray.get(5);
                            }
                            if (!jsonArray.get(7).equals(null)) {
                                certNumber = (String) jsonArray.get(7);
                            }
                            if (!jsonArray.get(10).equals(null)) {
                                edu = (String) jsonArray.get(10);
                            }

                            // The four values go to local storage first, because initItem() reads
                            // the row text from there and not from these locals.
                            SaveUserData.SaveMobile(mActivity, phone);
                            SaveUserData.SaveRealName(mActivity, realName);
                            SaveUserData.SaveCertNumber(mActivity, certNumber);
                            SaveUserData.SaveEdu(mActivity, edu);

                            // Rebuilds the rows and mInputList from the values just stored.
                            initItem();
                            closeDialog();


                        }
                    } else {
                        // Non-zero code: the server's "err" text is shown; a reply without "err"
                        // throws and ends in failed().
                        closeDialog();
                        String resultStr = jsonObject.getString("err");
                        InfoDialog.ShowNewErrorDialog(mActivity, resultStr);
                        mRlSave.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    failed();
                }
            }

            // Reached on network failure and on any JSON error above; the rows keep the cached
            // values shown by the first initItem().
            @Override
            public void failed() {
                closeDialog();
                InfoDialog.ShowNewErrorDialog(mActivity, "获取信息失败");

            }

            @Override
            public void reLogin() {
                // Runs the whole fetch again, including its wait dialog.
                getPersonalInfo();
            }
        });
    }

    private void saveData() {
        UpdateWeb mUpdateWeb = new UpdateWeb(mActivity);
        // Indices follow the add order in initItem(): 0 real name, 1 phone, 2 ID number, 3
        // education. Text is read at call time, so a reLogin retry sends whatever the fields hold
        // then.
        mUpdateWeb.setReal_name(mInputList.get(0).getEdtContent().getText().toString());
        mUpdateWeb.setTelephone(mInputList.get(1).getEdtContent().getText().toString());
        mUpdateWeb.setCert_number(mInputList.get(2).getEdtContent().getText().toString());
        mUpdateWeb.setEdu(mInputList.get(3).getEdtContent().getText().toString());

        WebStatus webStatus = new WebStatus(mActivity);
        // Sent as a POST; the reply goes to the listener set below.
        webStatus.getData(HttpUtil.METHOD_POST, mUpdateWeb, false);
        webStatus.setWebStatueListener(new WebStatueListener() {

            @Override
            public void success(String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject != null) {
                        try {
                            String status = jsonObject.getString("code");
                            // Code "0" shows a success dialog and keeps the user on this screen;
                            // "1" is a generic system error; any other code shows the server's
                            // "err" text.
                            if ("0".equals(status)) {

                                closeDialog();
                                mRlSave.setEnabled(true);
                                InfoDialog.ShowNewRightDialog(mActivity,
                                        "保存成功");


                            } else if ("1".equals(status)) {
                                closeDialog();
                                InfoDialog.ShowNewErrorDialog(mActivity,
                                        "系统错误");
                                mRlSave.setEnabled(true);
                            } else {
                                closeDialog();
                                String resultStr = jsonObject.getString("err");
                                InfoDialog.ShowNewErrorDialog(mActivity, resultStr);
                                mRlSave.setEnabled(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse errors share failed(), which closes the dialog, enables save
                            // again and shows a generic message.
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
                mRlSave.setEnabled(true);
                InfoDialog.ShowNewErrorDialog(mActivity, "保存失败");

            }

            @Override
            public void reLogin() {
                // Repeats the save, rereading the four fields; the save button is not enabled
                // here.
                saveData();
            }
        });
    }
}
