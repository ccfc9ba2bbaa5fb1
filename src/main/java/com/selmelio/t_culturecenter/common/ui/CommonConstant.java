/*
 * Integer codes used by the UI: 0 to 2 are the sex values that PortraitItem switches on, and 3 and
 * 4 mark attention as on or off.
 */
package com.selmelio.t_culturecenter.common.ui;

public class CommonConstant {
	public static final int Sex_Female = 0;
	public static final int Sex_Man    = 1;
	public static final int Sex_Default    = 2;
	
	public static final int Attention_ON = 3;
	public static final int Attention_OFF = 4;
}
