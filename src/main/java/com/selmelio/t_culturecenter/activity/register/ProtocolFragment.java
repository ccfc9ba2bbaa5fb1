/*
 * Shows the static service-agreement page: it inflates a fixed layout, sets the title bar and
 * wires the back button to close the hosting activity, with no listeners or network data.
 */
package com.selmelio.t_culturecenter.activity.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseTitleFragment;

/**
 * 协议
 */
public class ProtocolFragment extends BaseTitleFragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.fragment_protocol, null);
    return mView;
  }

  @Override
  protected void setTitle() {
    mBaseTitle.setTitle("服务协议");
    mBaseTitle.setBackButton(R.drawable.title_press_back, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Finishing the activity returns the user to the register screen, which started it.
        getActivity().finish();
      }
    });
  }

  @Override
  protected void setListener() {

  }

  @Override
  protected void initWebData() {

  }
}
