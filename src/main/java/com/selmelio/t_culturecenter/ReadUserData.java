/*
 * Static readers for user profile and session values kept in the private SharedPreferences file
 * named "data". Each getter opens the file by name and returns one key with a fallback. Strings
 * default to "", sex defaults to CommonConstant.Sex_Default, and user type defaults to
 * ShareConstant.UserTypeUser. Nothing here writes the file, so key names must match the writer's
 * exactly, including case; for example, "certNumber" and "edu" start lower-case while most keys
 * are capitalized.
 */
package com.selmelio.t_culturecenter;

import android.content.Context;
import android.content.SharedPreferences;

public class ReadUserData {
	public static String getUserName(Context mContext){
		// Within a process, getSharedPreferences returns the same instance for the same name, so
		// repeating the call in every getter costs little after the first load.
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		// An empty result means the key was never stored or was stored empty; the two cases cannot
		// be told apart here.
		return sharedPreferences.getString("UserName", "");
	}
	public static String getRealName(Context mContext){
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		return sharedPreferences.getString("RealName", "");
	}
	public static String getAlias(Context mContext){
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		return sharedPreferences.getString("Alias", "");
	}
	public static String getMobile(Context mContext){
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		return sharedPreferences.getString("Mobile", "");
	}
	public static String getCertNumber(Context mContext){
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		return sharedPreferences.getString("certNumber", "");
	}
	public static String getEdu(Context mContext){
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		return sharedPreferences.getString("edu", "");
	}
	public static String getAge(Context mContext){
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		return sharedPreferences.getString("Age", "");
	}
	public static String getQq(Context mContext){
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		return sharedPreferences.getString("Qq", "");
	}
	public static String getPassword(Context mContext){
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		return sharedPreferences.getString("Password", "");
	}
	public static int getSex(Context mContext){
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		// Returns 2 when "Sex" is unset. getInt throws ClassCastException if the key was stored
		// with a non-int type.
		return sharedPreferences.getInt("Sex", CommonConstant.Sex_Default);
	}
	public static int getUserStype(Context mContext){
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		// An unset "UserType" reads as ShareConstant.UserTypeUser, and like Sex it must have been
		// stored as an int.
		return sharedPreferences.getInt("UserType", ShareConstant.UserTypeUser);
	}
	
	public static String getUserIcode(Context mContext){
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		return sharedPreferences.getString("UserIcode", "");
	}
	public static String getUserToken(Context mContext){
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		return sharedPreferences.getString("UserToken", "");
	}
	
	public static String getOrderId(Context mContext){
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		return sharedPreferences.getString("OrderId", "");
	}
	
	/**
	 * The session id and cookie are read from storage here, separately from the in-memory
	 * Constants.sessin and Constants.cookie fields.
	 */
	public static String getSessionId(Context mContext){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        return sharedPreferences.getString("SessionId", "");
    }
	public static String getCookie(Context mContext){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        return sharedPreferences.getString("Cookie", "");
    }
}
