/*
 * Persists single user profile and session fields in the app's private SharedPreferences file
 * named "data", with one static method per field. Every method opens the same file, starts its own
 * editor, writes one key taken from ShareConstant and commits, so the calls are independent and
 * can come in any order. commit() writes synchronously on the calling thread, and its success flag
 * is discarded, so a failed write goes unnoticed here. Readers must use the same file name and the
 * same ShareConstant keys to see these values.
 */
package com.selmelio.t_culturecenter;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveUserData {
	/**
	 * mContext is only used to open the preferences file, so any Context of this app works; a null
	 * mContext throws NullPointerException before anything is written.
	 */
	public static void SaveUserName(Context mContext, String username) {
		SharedPreferences sharedata = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedataEditor = sharedata.edit();
		// Passing a null username to putString removes the key rather than storing an empty value,
		// so later reads get their default.
		sharedataEditor.putString(ShareConstant.UserName, username);
		// Each method commits only its own key, so saving a whole profile costs one synchronous
		// disk write per field saved.
		sharedataEditor.commit();
	}

	public static void SaveRealName(Context mContext, String realName) {
		SharedPreferences sharedata = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedataEditor = sharedata.edit();
		sharedataEditor.putString(ShareConstant.RealName, realName);
		sharedataEditor.commit();
	}

	public static void SaveUserID(Context mContext, String userID) {
		SharedPreferences sharedata = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedataEditor = sharedata.edit();
		sharedataEditor.putString(ShareConstant.UserID, userID);
		sharedataEditor.commit();
	}

	public static void SaveAlias(Context mContext, String alias) {
		SharedPreferences sharedata = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedataEditor = sharedata.edit();
		sharedataEditor.putString(ShareConstant.Alias, alias);
		sharedataEditor.commit();
	}

	public static void SavePassword(Context mContext, String password) {
		SharedPreferences sharedata = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedataEditor = sharedata.edit();
		sharedataEditor.putString(ShareConstant.Password, password);
		sharedataEditor.commit();
	}

	public static void SaveMobile(Context mContext, String mobile) {
		SharedPreferences sharedata = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedataEditor = sharedata.edit();
		sharedataEditor.putString(ShareConstant.Mobile, mobile);
		sharedataEditor.commit();
	}

	public static void SaveAge(Context mContext, String age) {
		SharedPreferences sharedata = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedataEditor = sharedata.edit();
		sharedataEditor.putString(ShareConstant.Age, age);
		sharedataEditor.commit();
	}

	public static void SaveQq(Context mContext, String qq) {
		SharedPreferences sharedata = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedataEditor = sharedata.edit();
		sharedataEditor.putString(ShareConstant.Qq, qq);
		sharedataEditor.commit();
	}

	public static void SaveCertNumber(Context mContext, String certNumber) {
		SharedPreferences sharedata = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedataEditor = sharedata.edit();
		sharedataEditor.putString(ShareConstant.CertNumber, certNumber);
		sharedataEditor.commit();
	}

	public static void SaveEdu(Context mContext, String edu) {
		SharedPreferences sharedata = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedataEditor = sharedata.edit();
		sharedataEditor.putString(ShareConstant.Edu, edu);
		sharedataEditor.commit();
	}

	/**
	 * Sex is stored with putInt, unlike most fields here, so it must be read back with getInt;
	 * reading it with getString throws ClassCastException.
	 */
	public static void SaveSex(Context mContext, int sex) {
		SharedPreferences sharedata = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedataEditor = sharedata.edit();
		sharedataEditor.putInt(ShareConstant.Sex, sex);
		sharedataEditor.commit();
	}
	
	/**
	 * The user type is also stored as an int, and ShareConstant declares the int values
	 * UserTypeUser (0) and UserTypeBusiness (1) beside the keys.
	 */
	public static void SaveUserStype(Context mContext,int stype){
		SharedPreferences sharedata = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedataEditor = sharedata.edit();
		sharedataEditor.putInt(ShareConstant.UserType, stype);
		sharedataEditor.commit();
	}
	
	public static void SaveUserIcode(Context mContext,String icode){
		SharedPreferences sharedata = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedataEditor = sharedata.edit();
		sharedataEditor.putString(ShareConstant.UserIcode, icode);
		sharedataEditor.commit();
	}
	
	/**
	 * Token, cookie and session id are plain strings written the same way, and a later save under
	 * the same key overwrites the earlier value.
	 */
	public static void SaveUserToken(Context mContext,String token){
		SharedPreferences sharedata = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedataEditor = sharedata.edit();
		sharedataEditor.putString(ShareConstant.UserToken, token);
		sharedataEditor.commit();
	}
	
	public static void SaveOrderId(Context mContext,String orderId){
		SharedPreferences sharedata = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedataEditor = sharedata.edit();
		sharedataEditor.putString(ShareConstant.OrderId, orderId);
		sharedataEditor.commit();
	}
	
	public static void SaveCookie(Context mContext,String cookie){
		SharedPreferences sharedata = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedataEditor = sharedata.edit();
		sharedataEditor.putString(ShareConstant.Cookie, cookie);
		sharedataEditor.commit();
	}
	
	public static void SaveSessionId(Context mContext,String session){
		SharedPreferences sharedata = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedataEditor = sharedata.edit();
		sharedataEditor.putString(ShareConstant.SessionId, session);
		sharedataEditor.commit();
	}

}
