/*
 * Collects int length limits for user input fields, for example PhoneLength 11 and CertLength 18.
 * They are plain constants with no checks here, so changing one takes effect only where other code
 * reads it.
 */
package com.selmelio.t_culturecenter;

public class UserInputConstant {
	public static final int UserNameLength = 6;
	public static final int PasswordMinLength = 6;
	public static final int PasswordLength = 10;
	public static final int PhoneLength = 11;
	public static final int AgeLength = 3;
	public static final int QQLength = 15;
	public static final int CertLength = 18;
	public static final int ExchangeLength = 6;
	public static final int InviteLength = 6;
	
	/* 留言  */
	public static final int CommentLength = 50;
	
	/* 指令  */
	public static final int OrderCommandLength = 200;
	
	/* 打折活动  */
	public static final int mRegion1Length = 5;
	public static final int mRegion2Length = 5;
	public static final int mTime1Length = 5;
	public static final int mTime2Length = 5;
	public static final int mPrecentLength = 7;
	public static final int mNameLength = 10;
	
	/* 积分活动  */
	public static final int mScoreLength = 7;
	
	/* 人数  */
	public static final int mPeopleLength = 5;
}
