/*
 * Int codes for sex (female 0, male 1, default 2) and attention on/off (3, 4). ReadUserData
 * returns Sex_Default when no sex is stored.
 */
package com.selmelio.t_culturecenter;

public class CommonConstant {
	public  static final  int  Sex_Female =0;
	public  static final  int  Sex_Man =1;
	public  static final  int  Sex_Default=2;
	public  static final  int  Attention_ON=3;
	public  static final  int  Attention_OFF=4;
}
