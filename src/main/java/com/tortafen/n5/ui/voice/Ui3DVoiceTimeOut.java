/*
 * Shows the voice timeout screen. It ignores recognizer and voice-state callbacks and reacts only
 * to menu items. Up finishes it when the network is connected. Otherwise Up, and the other handled
 * item id, turn 3D voice mode off, open the next activity with CLEAR_TOP, reset the voice counter
 * and finish.
 */
package com.tortafen.n5.ui.voice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;

import com.tortafen.hami.std.R;
import com.tortafen.n5.VoiceCounter;
import com.tortafen.vr.VoiceMode;
import com.tortafen.utility.AppUtils;

public class Ui3DVoiceTimeOut extends BaseVoiceActivity
{
  @Override
  protected void onCreate( Bundle savedInstanceState )
  {
    super.onCreate( savedInstanceState );
  }

  @Override
  public void onRecognized( Message msg )
  {
  }

  @Override
  public void onVoiceStateMessage( Message m )
  {
  }

  public void updateBluetoothTip()
  {
    // 3D mode is turned off before the next activity starts, and the counter is reset before this
    // screen finishes.
    VoiceMode.setVr3dEnabled( false );

    Intent intent = new Intent( this, BaseVoiceActivity.getNextActivityClass() );
    intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
    startActivity( intent );

    VoiceCounter.reset();
    finish();
  }

  @Override
  public void setListeners()
  {
  }

  @Override
  public void restoreState( Bundle savedInstanceState )
  {
  }

  @Override
  public int getLayoutId()
  {
    return R.layout.vr_timeout;
  }

  @Override
  public int getTitleResId()
  {
    return 0;
  }

  @Override
  public int getHintResId()
  {
    return 0;
  }

  @Override
  public boolean onOptionsItemSelected( MenuItem item )
  {
    // Every item is reported as handled.
    super.onOptionsItemSelected( item );
    switch( item.getItemId() )
    {
    case android.R.id.home:
      if( AppUtils.isNetworkConnected( this ) )
      {
        finish();
      }
      else
      {
        updateBluetoothTip();
      }
      break;
    case 134217728:
      updateBluetoothTip();
      break;
    }
    return true;
  }
}
