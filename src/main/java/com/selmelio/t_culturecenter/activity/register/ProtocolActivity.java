/*
 * Hosts the service-agreement screen by giving the base activity a ProtocolFragment as its
 * fragment.
 */
package com.selmelio.t_culturecenter.activity.register;

import com.xy.base.BaseFragmentActivity;

/**
 * 协议
 */
public class ProtocolActivity extends BaseFragmentActivity {
  @Override
  protected void initFragment() {
    mBaseFragment = new ProtocolFragment();
  }
}
