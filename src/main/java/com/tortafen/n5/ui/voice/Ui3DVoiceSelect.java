/*
 * Runs the 3D destination-edit screen. On resume it creates a recognizer and player, then by route
 * state plays a prompt and chooses a command grammar, hiding the extend and insert buttons for a
 * full route. A recognised command either plays a follow-up prompt or goes straight to
 * dispatchCommand, which mostly acts by clicking one of the three buttons. onVoiceStateMessage
 * reads expectedState and lastRecogType to dispatch the remembered command, finish the screen
 * after code 58, or restart recognition with the stored grammar.
 */
package com.tortafen.n5.ui.voice;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.tortafen.hami.std.R;
import com.tortafen.model.TargetPoint;
import com.tortafen.n5.NaviModeStore;
import com.tortafen.n5.VoiceCommands;
import com.tortafen.n5.VoicePromptBank;
import com.tortafen.navi.RouteState;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.DebugLog;
import com.velvalia.asr.AsrHelper;
import com.velvalia.asr.AsrResult;

public class Ui3DVoiceSelect extends Voice3DBaseActivity
{
  /**
   * Set only by restoreState when the bundle is not null, and returned unchanged by
   * buildTargetPoint.
   */
  TargetPoint targetPoint;

  /**
   * The grammar chosen in startRecognizer. It stays unset for route states other than DEST_ONLY
   * and FULL, and states 303 and 304 pass it to startRecog.
   */
  String recognizeCommand;

  /**
   * Looked up in findViews. dispatchCommand triggers them with performClick, so voice commands and
   * taps run the same listeners.
   */
  Button extendButton, replaceButton, insertButton;

  @Override
  protected void onCreate( Bundle savedInstanceState )
  {
    super.onCreate( savedInstanceState );
  }

  @Override
  public int getLayoutId()
  {
    return R.layout.vr_select;
  }

  @Override
  public void onResume()
  {
    super.onResume();

    // Clearing the handle makes every resume set up a new recognizer.
    hciSdk = null;

    startRecognizer();
  }

  public void startRecognizer()
  {
    if ( hciSdk == null )
    {
      // A new listener is made on each start. hciSdk is used right after initRecognizer.
      voiceListener = new RecognizerHandler( this );
      setVoiceGroup( VrSwitchGroup.SW_GROUP_VR_PLAYING );

      initRecognizer( voiceListener );

      // If either create call returns non-zero, it is only logged: no prompt plays and no grammar
      // is chosen.
      if( hciSdk.createAsrRecognizer( "asr.local.grammar.chinese.v4" ) != 0 )
      {
        Log.v( "VRUtils", "Create recognizer fail." );
      }
      else if( hciSdk.createPlay() != 0 )
      {
        Log.v( "VRUtils", "Create TTS fail." );
      }
      else
      {
        RouteState routeState = getNaviRoute().getRouteState();

        // DEST_ONLY offers the full command grammar. FULL allows only replacing, so the extend and
        // insert buttons are hidden.
        switch( routeState )
        {
        case DEST_ONLY:
          playReplaceDestPrompt();
          recognizeCommand = buildFullCommandGrammar();
          break;
        case FULL:
          playReplaceOnlyPrompt();
          recognizeCommand = buildReplaceOnlyGrammar();

          extendButton.setVisibility( View.GONE );
          insertButton.setVisibility( View.GONE );
          break;
        default:
          break;
        }
      }
    }
  }

  // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
  // Voice Callback
  // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

  @Override
  public void onRecognized( Message msg )
  {
    // Results are ignored while a button press is being handled.
    if( !isButtonPressed( "onRecognitionEnd" ) )
    {
      try
      {
        AsrResult mAsrResult = (AsrResult) msg.obj;
        logResult( mAsrResult.getResult() );

        // Set before branching, so the next voice-state callback dispatches lastRecogType or
        // finishes the screen.
        expectedState = 301;

        if( mAsrResult.isCommand() )
        {
          lastRecogType = VoiceCommands.getCommandType( 2, mAsrResult.getMode() );
          switch( lastRecogType )
          {
          // route editing commands get a follow-up prompt first
          case 80:
          case 81:
          case 66:
          case 67:
          case 56:
            // 67 plays the insert prompt, 80 the extend prompt, and 66, 81 or 56 the address
            // prompt. lastRecogType stays set, so the matching button is clicked later in
            // onVoiceStateMessage.
            if( lastRecogType == 67 )
            {
              playInsertPrompt();
            }
            else if( lastRecogType == 80 )
            {
              playNaviCommandPrompt();
            }
            else if( lastRecogType == 66 //
                || lastRecogType == 81 //
                || lastRecogType == 56 )
            {
              playAddressPrompt();
            }
            break;
          case 52:
            playCloseHintAlt();
            break;
          default:
            dispatchCommand( lastRecogType );
            break;
          }

        }

        else
        {
          // Non-command results are never searched on this screen.
          showRecognitionFail();
        }
      }
      catch( NullPointerException e )
      {
        // A null result object or field surfaces here as a NullPointerException and shows the
        // error hint.
        showErrorHint();
        e.printStackTrace();
      }
    }
  }

  void playReplaceDestPrompt()
  {
    String hint = getString( R.string.vr_speak_replace_dest );
    // The destination-only prompt is the first entry of a fixed array, not a
    // VoicePromptBank.getPrompt lookup.
    String prompt = VoicePromptBank.PROMPTS_DEST_ONLY[ 0 ];
    playPrompt( true, hint, prompt );
  }

  void playReplaceOnlyPrompt()
  {
    String hint = getString( R.string.vr_speak_replace_dest );
    String prompt = VoicePromptBank.PROMPTS_FULL_ROUTE[ 0 ];
    playPrompt( true, hint, prompt );
  }

  void playNaviCommandPrompt()
  {
    String hint = VoiceCommands.NAVI_EXTEND_CMDS[ 0 ];
    String prompt = VoicePromptBank.getPrompt( this, VoicePromptBank.PROMPT_EXTEND );
    playPrompt( false, hint, prompt );
  }

  void playAddressPrompt()
  {
    String hint = VoiceCommands.NAVI_REPLACE_CMDS[ 0 ];
    String prompt = VoicePromptBank.getPrompt( this, VoicePromptBank.PROMPT_REPLACE );
    playPrompt( false, hint, prompt );
  }

  void playInsertPrompt()
  {
    String hint = VoiceCommands.NAVI_MID_POINT_CMDS[ 0 ];
    String prompt = VoicePromptBank.getPrompt( this, VoicePromptBank.PROMPT_INSERT );
    playPrompt( false, hint, prompt );
  }

  void logResult( String[] result )
  {
    if( DebugLog.isDebugBuild() || DebugLog.isDebugEnabled( this ) )
    {
      AppUtils.showMessageOnUiThread( this, "Recognizer Result:" + result[ 0 ] );
    }
  }

  @Override
  public void onVoiceStateMessage( Message msg )
  {
    switch( expectedState )
    {
    case 301:
      // Code 58 clears the type and finishes the screen. Any other remembered code is dispatched.
      if( lastRecogType == 58 )
      {
        lastRecogType = -1;
        finish();
      }
      else if( lastRecogType != -1 )
      {
        dispatchCommand( lastRecogType );
      }
      break;
    case 303:
    case 304:
      // Restarts recognition with the grammar chosen in startRecognizer.
      hciSdk.startRecog( recognizeCommand );
      break;
    default:
      break;
    }
  }

  private String buildFullCommandGrammar()
  {
    // The appended fragments are joined, in this order, into the grammar string for startRecog.
    // This set includes the extend, mid-point and replace commands.
    return new StringBuilder()
        .append( AsrHelper.addHomeCmd() )
        .append( AsrHelper.addReinputCmd() )
        .append( AsrHelper.addCloseCmd() )
        .append( AsrHelper.addJokeCmd() )
        .append( AsrHelper.addNaviExtendCmd() )
        .append( AsrHelper.addNaviNaviMidPointCmd() )
        .append( AsrHelper.addNaviReplaceCmd() )
        .append( AsrHelper.addBackToNaviCmd() )
        .toString();
  }

  private String buildReplaceOnlyGrammar()
  {
    // The replace-only set used for a full route, without the extend and mid-point commands.
    return new StringBuilder()
        .append( AsrHelper.addHomeCmd() )
        .append( AsrHelper.addReinputCmd() )
        .append( AsrHelper.addCloseCmd() )
        .append( AsrHelper.addJokeCmd() )
        .append( AsrHelper.addNaviReplaceOnlyCmd() )
        .append( AsrHelper.addBackToNaviCmd() )
        .toString();
  }

  private void dispatchCommand( int recType )
  {
    // Cleared first so each command is dispatched once. Only code 58 sets the field again, so the
    // next state-301 callback finishes the screen. Codes 63 and 68 return to the main voice
    // screen.
    lastRecogType = -1;

    switch( recType )
    {
    case 51:
      goHome();
      break;
    case 52:
      returnToMainScreen();
      break;
    case 54:
      Log.v( logTag, "VR_CMD_TYPE_HELP" );
      openVoiceHelp();
      break;
    case 80:
      extendButton.performClick();
      break;
    case 56:
    case 66:
    case 81:
      replaceButton.performClick();
      break;
    case 67:
      insertButton.performClick();
      break;
    case 53:
      onLocationCommand();
      break;
    case 70:
      onOfficeCommand();
      break;
    case 55:
      openMapView();
      break;
    case 58:
      lastRecogType = 58;
      break;
    case 63:
    case 68:
      startVoiceMain( this );
      break;
    default:
      showRecognitionFail();
      break;
    }
  }

  @Override
  public void setListeners()
  {
    extendButton.setOnClickListener( new VoiceSelectFirstClickListener2( this ) );
    replaceButton.setOnClickListener( new VoiceSelectSecondClickListener2( this ) );
    insertButton.setOnClickListener( new VoiceSelectThirdClickListener2( this ) );
  }

  @Override
  public TargetPoint buildTargetPoint()
  {
    return targetPoint;
  }

  @Override
  public void restoreState( Bundle savedInstanceState )
  {
    if( savedInstanceState != null )
    {
      NaviModeStore.setEntryPage( savedInstanceState.getInt( "BUNDLE_VOICE_ENTRY_PAGE" ) );
      // The target point is read back under the same key that createIntent writes.
      targetPoint = (TargetPoint) savedInstanceState.get( "bundle_target_point" );
    }
  }

  @Override
  public void findViews()
  {
    super.findViews();

    extendButton = (Button) findViewById( R.id.btn_extend );
    replaceButton = (Button) findViewById( R.id.btn_replace );
    insertButton = (Button) findViewById( R.id.btn_insert );
  }

  public static Intent createIntent( Activity from, TargetPoint targetPoint )
  {
    Intent intent = new Intent( from, Ui3DVoiceSelect.class );
    // The entry page is taken from NaviModeStore at the moment the intent is built.
    intent.putExtra( "bundle_target_point", targetPoint );
    intent.putExtra( "BUNDLE_VOICE_ENTRY_PAGE", NaviModeStore.getEntryPage() );
    return intent;
  }

  @Override
  public void onConfigurationChanged( Configuration newConfig )
  {
    super.onConfigurationChanged( newConfig );

    // Re-inflating replaces the buttons, so they are looked up and their listeners attached again.
    setContentView( getLayoutId() );

    findViews();
    setListeners();

    // A full route allows only replace, so the new layout hides extend and insert as well.
    if( getNaviRoute().getRouteState() == RouteState.FULL )
    {
      extendButton.setVisibility( View.GONE );
      insertButton.setVisibility( View.GONE );
    }

    setVoiceState( voiceState );
  }

  @Override
  public int getTitleResId()
  {
    return R.string.vr_dest_setting;
  }

  @Override
  public int getHintResId()
  {
    return R.string.vr_dest_setting;
  }
}
