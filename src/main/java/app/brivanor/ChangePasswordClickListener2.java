/*
 * Click listener whose constructor ignores the fragment and whose onClick does nothing.
 */
package app.brivanor;

import android.view.View;

import com.torlanix.brivanor.MemberzonChangePasswordFragment;

public class ChangePasswordClickListener2 implements View.OnClickListener {

  public ChangePasswordClickListener2(final MemberzonChangePasswordFragment fragment) {}

  @Override
  public void onClick(View v) {}
}
