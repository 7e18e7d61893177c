/*
 * Activity whose onCreate only runs the base setup; startAcitivty accepts an activity and does
 * nothing.
 */
package com.sg.brironor.unity;

import android.app.Activity;
import android.os.Bundle;

public class LogoSplashActivity extends Activity{
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  public void startAcitivty(Activity instance) {
  }
}
