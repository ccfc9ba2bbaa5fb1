/*
 * Holds the string keys under which user, session and setting values are stored in shared
 * preferences, plus two int codes for the user type. SaveUserData writes under these keys, so any
 * reader must use the same constants.
 */
package com.selmelio.t_culturecenter;

public class ShareConstant {
	/**
	 * These two are int values rather than preference keys.
	 */
	public static final int UserTypeUser = 0;
	public static final int UserTypeBusiness = 1;
	public static final String NewStart = "NewStart";
	public static final String UserName = "UserName";
	public static final String RealName = "RealName";
	public static final String Password = "Password";
	public static final String Mobile = "Mobile";
	public static final String Age = "Age";
	public static final String Qq = "Qq";
	/**
	 * Keys are case-sensitive, and these two are lowercase unlike the rest; renaming any key
	 * strands the values already saved under the old string.
	 */
	public static final String CertNumber = "certNumber";
	public static final String Edu = "edu";
	public static final String Sex = "Sex";
	public static final String AreaId = "AreaId";
	public static final String HideNews = "HideNews";
	public static final String UserType = "UserType";
	public static final String ScenicId = "ScenicId";
	public static final String UserID = "UserID";
	public static final String Alias = "Alias";
	public static final String UserIcode = "UserIcode";
	public static final String UserToken = "UserToken";
	public static final String OrderId = "OrderId";
	public static final String Cookie = "Cookie";
	public static final String SessionId = "SessionId";
	public static final String FirstStart = "FirstStart";
	
	/* 抽奖说明 */
	public static final String Explain_Reward = "Explain_Reward";
	/* 抽奖规则 */
	public static final String Explain_Reward_Describe = "Explain_Reward_Describe";
	/* 活动说明 */
	public static final String Explain_Activity = "Explain_Activity";
	/* 兑换 */
	public static final String Explain_Exchange = "Explain_Exchange";
	/* 免费参加说明 */
	public static final String Explain_Free = "Explain_Free";
}
