/*
 * Hosts the order screen by giving the base activity an OrderFragment.
 */
package com.selmelio.t_culturecenter.activity.order;

import com.xy.base.BaseFragmentActivity;

/**
 * @类所在包：com.selmelio.t_culturecenter.activity.order
 */
public class OrderActivity extends BaseFragmentActivity {

	@Override
	protected void initFragment() {
		mBaseFragment = new OrderFragment();
	}
}
