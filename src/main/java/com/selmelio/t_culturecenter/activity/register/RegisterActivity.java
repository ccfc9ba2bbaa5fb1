/*
 * Hosts the registration screen by giving the base activity a RegisterFragment as its fragment.
 */
package com.selmelio.t_culturecenter.activity.register;

import com.xy.base.BaseFragmentActivity;

/**
 * 注册
 */
public class RegisterActivity extends BaseFragmentActivity {

  @Override
  protected void initFragment() {
    mBaseFragment = new RegisterFragment();
  }

}
