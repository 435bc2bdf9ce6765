/*
 * Runs the main 3D voice screen. On resume it makes sure a recognizer listener exists, starts the
 * recognizer through an init task when no SDK handle is held, and plays a greeting, re-input or
 * navigation prompt. Results arrive in onRecognized and branch on the message code. A successful
 * result is either a command, dispatched to a navigation action (some after a spoken hint), or a
 * parsed utterance routed by action and mode to an address, POI, surrounding or crossroad search.
 * Every search ends in dispatchSearch, which calls the voice engine and then opens the result list
 * on the UI thread or reports an engine miss.
 */
package com.tortafen.n5.ui.voice;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.widget.Button;

import com.tortafen.hami.std.R;
import com.tortafen.n5.NaviModeStore;
import com.tortafen.n5.VoiceCommands;
import com.tortafen.n5.VoiceCounter;
import com.tortafen.n5.VoiceEngine;
import com.tortafen.n5.VoicePromptBank;
import com.tortafen.n5.exception.InvalidDataException;
import com.tortafen.n5.exception.UnsupportedDataException;
import com.tortafen.vr.VoiceMode;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.DialogUtil;
import com.velvalia.asr.AsrResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;

public class Ui3DVoiceMain extends Voice3DBaseActivity
{
  /**
   * Assigned in onCreate, so it is null before the activity is created.
   */
  public Handler handler = null;

  @Override
  protected void onCreate( Bundle savedInstanceState )
  {
    super.onCreate( savedInstanceState );
    // 3D voice mode is switched on when this screen is created; the Up item in
    // onOptionsItemSelected switches it off again.
    VoiceMode.setVr3dEnabled( true );

    resetState();
    handler = new VoiceMainHandler( this );
  }

  @Override
  public int getLayoutId()
  {
    return R.layout.vr_main;
  }

  @Override
  public void onResume()
  {
    super.onResume();

    // Clearing the SDK handle on every resume makes startRecognizer take the init-task branch each
    // time, so the recognizer is set up again whenever the activity returns to the foreground.
    hciSdk = null;

    // The listener must exist before recognition starts; it is created only once and then reused
    // on later resumes.
    ensureHelper();
    startRecognizer();
  }

  void startRecognizer()
  {
    if( hciSdk == null )
    {
      // Initialisation runs off the UI thread on a new cached thread pool, with this activity
      // passed to the task.
      new VoiceInitTask2( this ).executeOnExecutor( Executors.newCachedThreadPool() );
    }
    else
    {
      playPromptAndRecognize();
    }
  }

  void playPromptAndRecognize()
  {
    // Only a status of exactly 1 counts as navigating.
    boolean isNaviStatus = VoiceCommands.getNaviStatus( this ) == 1;
    String prompt = getPrompt( isNaviStatus );
    String hint = getHint( isNaviStatus );

    // The prompt and hint are read before this flag is cleared, because both getters depend on it;
    // clearing it first would always give the first-time wording.
    restartPending = false;

    DebugLog.log( "UI3DVoiceMain", "playWhereToGoThenRecogn" );
    playPromptFull( true, hint, prompt, true, isNaviStatus );
  }

  String getPrompt( boolean isNaviStatus )
  {
    // Outside navigation, a pending restart gives the re-input prompt, but only once the static
    // greeting flag is false. Otherwise the where-to-go prompt plays and the flag is cleared, so
    // the next restart gets the re-input prompt. During navigation the navigation prompt is always
    // used.
    String prompt;
    if( !isNaviStatus )
    {
      if( restartPending && !VoiceCommands.showGreeting )
        prompt = getReinputPrompt();
      else
      {
        prompt = VoicePromptBank.getPrompt( this, VoicePromptBank.PROMPT_WHERE_TO_GO );
        VoiceCommands.showGreeting = false;
      }
    }
    else
      prompt = VoicePromptBank.getPrompt( this, VoicePromptBank.PROMPT_NAVI );
    return prompt;
  }

  String getHint( boolean isNaviStatus )
  {
    // When not navigating: no pending restart gives "speak command", a pending restart gives the
    // "please re-input" hint. When navigating the hint is empty.
    return !isNaviStatus ? !restartPending ? getString( R.string.vr_speak_command ) : getString( R.string.vr_please_reinput ) : "";
  }

  String getReinputPrompt()
  {
    return VoicePromptBank.getPrompt( Ui3DVoiceMain.this, VoicePromptBank.PROMPT_REINPUT );
  }

  // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
  // Voice Process
  // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

  @Override
  public void onRecognized( Message msg )
  {
    // Every recognizer message is ignored once shouldStop reports true.
    if( !shouldStop() )
    {
      // arg1 is the outcome code. The logged names give 1 OK, 2 abort, 3 timeout, 5 fail and 7
      // connect timeout. Abort and any unlisted code take no action.
      switch( msg.arg1 )
      {
      case 1:
        DebugLog.log( "UI3DVoiceMain", "CNPMessage.MSG_RECOGNITION_OK" );
        // For code 1, msg.obj must be an AsrResult.
        logRecognizerResult( ( (AsrResult) msg.obj ).getResult() );
        onRecognitionOk( msg );
        break;
      case 2:
        DebugLog.log( "UI3DVoiceMain", "CNPMessage.MSG_RECOGNITION_ABORT" );
        break;
      case 3:
        DebugLog.log( "UI3DVoiceMain", "CNPMessage.MSG_RECOGNITION_TIMEOUT" );
        showRecognitionFail();
        break;
      case 5:
        DebugLog.log( "UI3DVoiceMain", "CNPMessage.MSG_RECOGNITION_FAIL" );
        showErrorHint();
        break;
      case 7:
        DebugLog.log( "UI3DVoiceMain", "CNPMessage.MSG_RECOGNITION_CONNECT_TIMEOUT" );
        // On a connect timeout the amplitude display is hidden before the timeout flow starts.
        hideAmplitude();
        goTimeout();
        break;
      default:
        break;
      }
    }
  }

  void logRecognizerResult( String[] result )
  {
    // Shows only the first element of the result array, and only in debug builds or when debug is
    // enabled; the array must have at least one element.
    if( DebugLog.isDebugBuild() || DebugLog.isDebugEnabled( this ) )
    {
      AppUtils.showMessageOnUiThread( this, "Recognizer Result:" + result[ 0 ] );
    }
  }

  private void onRecognitionOk( Message msg )
  {
    DebugLog.log( "UI3DVoiceMain", "onRecognitionOk..." );
    if( !shouldStop() )
    {
      AsrResult mAsrResult = (AsrResult) msg.obj;
      DebugLog.log( "UI3DVoiceMain", "onRecognition Result:" + mAsrResult.getResult() );
      DebugLog.log( "UI3DVoiceMain", "onRecognition RawResult:" + mAsrResult.getRawData() );

      // The command type is stored in lastRecogType, which onVoiceStateMessage can dispatch later
      // when expectedState is 301. The close (52, 68), navigate-home (53) and navigate-office (70)
      // codes only play a hint here; every other command runs at once through executeAction.
      if( mAsrResult.isCommand() )
      {
        lastRecogType = VoiceCommands.getCommandType( 1, mAsrResult.getMode() );
        switch( lastRecogType )
        {
        case 52:
        case 68:
          playCloseHint();
          break;
        case 53:
          playHomeHint();
          break;
        case 70:
          playOfficeHint();
          break;
        default:
          executeAction( (AsrResult) msg.obj );
          break;
        }
      }
      else
        executeAction( mAsrResult );
    }
  }

  private void executeAction( AsrResult mAsrResult )
  {
    if( !shouldStop() )
    {
      DebugLog.log( "UI3DVoiceMain", "executeAction" );
      // The command type is derived again from the result's mode rather than read from
      // lastRecogType.
      if( mAsrResult.isCommand() )
        dispatchCommand( VoiceCommands.getCommandType( 1, mAsrResult.getMode() ) );
      else
        handleActionResult( mAsrResult );
    }
  }

  private void dispatchCommand( int recType )
  {
    if( !shouldStop() )
    {
      // The case labels follow the logged names: 54 help, 51 home, 52 and 68 close, 53 navigate
      // home, 70 navigate office, 55 back to navigation. Any other code is handled as a failed
      // recognition.
      switch( recType )
      {
      case 54:
        DebugLog.log( "UI3DVoiceMain", "VR_CMD_TYPE_HELP" );
        openVoiceHelp();
        break;
      case 51:
        DebugLog.log( "UI3DVoiceMain", "VR_CMD_TYPE_HOME" );
        goHome();
        break;
      case 52:
      case 68:
        DebugLog.log( "UI3DVoiceMain", "VR_CMD_TYPE_CLOSE" );
        returnToMainScreen();
        break;
      case 53:
        DebugLog.log( "UI3DVoiceMain", "VR_CMD_TYPE_NAVI2HOME" );
        onLocationCommand();
        break;
      case 70:
        DebugLog.log( "UI3DVoiceMain", "VR_CMD_TYPE_NAVI2OFFICE" );
        onOfficeCommand();
        break;
      case 55:
        DebugLog.log( "UI3DVoiceMain", "VR_CMD_TYPE_BACK2NAVI" );
        openMapView();
        break;
      default:
        showRecognitionFail();
        break;
      }
    }
  }

  private void handleActionResult( AsrResult mAsrResult )
  {
    // Handles non-command results and requires a non-null result array. The checks run in order:
    // the special POI name pattern, then action "map", then "route" (split by mode), then "poi
    // list", and last the plain fallback search.
    if ( !shouldStop() && mAsrResult.getResult() != null )
    {
      if( mAsrResult.getPOI() != null && mAsrResult.getPOI().matches( "(.*)Seven Eleven(.*)" ) )
      {
        // The special POI match searches by a fixed POI id with needSplit true, so dispatchSearch
        // runs an area search with area "-1".
        dispatchSearch( 2, splitPair( "B010106" ), mAsrResult.getResult(), "-1", true, false );
        DebugLog.log( "HciCloudAsrSdk", "Action:Special Case, Search Method:POIID, Search By:POIID" );
      }
      else if( mAsrResult.getAction() != null && mAsrResult.getAction().equals( "map" ) )
      {
        // Map
        searchAddress( mAsrResult );
      }
      else if( mAsrResult.getAction() != null && mAsrResult.getAction().equals( "route" ) )
      {
        // Route
        if( mAsrResult.getMode() == null )
        {
          // With no mode, the utterance is reported as unanalysed and then searched with an empty
          // key. dispatchSearch replaces an empty key with the raw result words.
          DialogUtil.uploadVrResult( Ui3DVoiceMain.this, mAsrResult.getResult(), "", "AnalysisNoResult" );
          startSearch( 2, "", mAsrResult.getResult() );
          DebugLog.log( "HciCloudAsrSdk", "Action:route, Search Method:LocalFilterResult, Search By:Result" );
        }
        else if( mAsrResult.getMode().equals( "navi intersection" ) )
        {
          // Crossing
          searchCrossRoad( mAsrResult );
        }
        else if( mAsrResult.getMode().equals( "navi address" ) || mAsrResult.getMode().equals( "navi" ) || mAsrResult.getMode().equals( "search add" ) )
        {
          // Address
          searchAddress( mAsrResult );
        }
        else
        {
          // Get Target POI Name
          searchPoiList( mAsrResult );
        }
      }
      else if( mAsrResult.getAction() != null && mAsrResult.getAction().equals( "poi list" ) )
      {
        // PoiList
        searchPoiList( mAsrResult );
      }
      else
      {
        // Tell User No Command or Action Exists
        DialogUtil.uploadVrResult( Ui3DVoiceMain.this, mAsrResult.getResult(), "", "AnalysisNoResult" );
        // No Analysis
        startSearch( 2, "", mAsrResult.getResult() );
        DebugLog.log( "HciCloudAsrSdk", "Action:no, Search Method:LocalFilterResult, Search By:Result" );
      }
    }
  }

  /**
   * A surroundings id takes priority and leads to a surrounding POI search. Mode "locate" searches
   * the raw result words. Otherwise the key is built from the country fields, or else from the
   * place, or else from the destination, or else it is left empty.
   */
  public void searchAddress( AsrResult mAsrResult )
  {
    // SurroundingsId have Value
    if( mAsrResult.getSurroundingsId() != null )
    {
      dispatchSearch( 2, splitPair( mAsrResult.getSurroundingsId() ), mAsrResult.getResult(), "-1", false, true );
      DebugLog.log( "HciCloudAsrSdk", "Action:Address, Search Method:Surroundings, Search By:SurroundingsID" );
    }
    else
    {
      if( mAsrResult.getMode() != null && mAsrResult.getMode().equals( "locate" ) )
      {
        DialogUtil.uploadVrResult( this, mAsrResult.getResult(), "", "AnalysisNoResult" );
        startSearch( 2, "", mAsrResult.getResult() );
        DebugLog.log( "HciCloudAsrSdk", "Action:Address, Search Method:Result, Search By:Result" );
      }
      else
      {
        // Country is not null
        if( mAsrResult.getCountry() != null )
        {
          // Village is null
          if( mAsrResult.getVillage() == null )
          {
            // Example: country "A", town "B" and no street suffix give the key "BA". With street
            // suffix "S" the key is "AS" and the town is ignored. With no town the key is just
            // "A".
            String target = mAsrResult.getCountry();
            String prefix = "";
            if( mAsrResult.getTown() != null )
              prefix = mAsrResult.getTown();
            if( mAsrResult.getStreetSuffix() != null )
            {
              target = mAsrResult.getCountry() + mAsrResult.getStreetSuffix();
              startSearch( 1, target, mAsrResult.getResult() );
              DebugLog.log( "HciCloudAsrSdk", "Action:map, Search Method:Address(Country), Search By:Country+Village+StreetSuffix" );
            }
            else
            {
              if( mAsrResult.getTown() != null )
              {
                target = prefix + target;
                startSearch( 1, target, mAsrResult.getResult() );
                DebugLog.log( "HciCloudAsrSdk", "Action:map, Search Method:Address(Country), Search By:Town+Country" );
              }
              else
              {
                target = prefix + target;
                startSearch( 1, target, mAsrResult.getResult() );
                DebugLog.log( "HciCloudAsrSdk", "Action:map, Search Method:Address(Country), Search By:Country" );
              }
            }
          }
          else
          {
            // When a village is present, the place is used if it is set and the country alone
            // otherwise; the village itself is never part of the key.
            if( mAsrResult.getPlace() != null )
            {
              startSearch( 1, mAsrResult.getPlace(), mAsrResult.getResult() );
              DebugLog.log( "HciCloudAsrSdk", "Action:map, Search Method:Address(Country), Search By:Place" );
            }
            else
            {
              startSearch( 1, mAsrResult.getCountry(), mAsrResult.getResult() );
              DebugLog.log( "HciCloudAsrSdk", "Action:map, Search Method:Address(Country), Search By:Country" );
            }
          }
        }
        else
        {
          if( mAsrResult.getPlace() != null )
          {
            startSearch( 1, mAsrResult.getPlace(), mAsrResult.getResult() );
            DebugLog.log( "HciCloudAsrSdk", "Action:map, Search Method:Address, Search By:Place" );
          }
          else if( mAsrResult.getToWhere() != null )
          {
            startSearch( 1, mAsrResult.getToWhere(), mAsrResult.getResult() );
            DebugLog.log( "HciCloudAsrSdk", "Action:map, Search Method:Address, Search By:Place" );
          }
          else
          {
            // For address searches the engine gets the split key itself, here a single empty
            // string. The raw result still goes to the result list.
            startSearch( 1, "", mAsrResult.getResult() );
            DebugLog.log( "HciCloudAsrSdk", "Action:map, Search Method:Address, Search By:Result" );
          }
        }
      }
    }
  }

  public void searchPoiList( AsrResult mAsrResult )
  {
    // The area defaults to "-1". A non-empty city id replaces it, and a non-empty town id then
    // overrides the city id; for example, city "10" with town "1003" gives "1003".
    String mSearchArea = mAsrResult.getCityId() != null && !mAsrResult.getCityId().equals( "" ) ? mAsrResult.getCityId() : "-1";
    mSearchArea = mAsrResult.getTownId() != null && !mAsrResult.getTownId().equals( "" ) ? mAsrResult.getTownId() : mSearchArea;

    // poiid is not null
    if( mAsrResult.getPOIId() != null )
    {
      // The POI-id path passes needSplit true, so it searches within mSearchArea. The name-based
      // paths below use startSearch, which always passes area "-1" and no split.
      dispatchSearch( 2, splitPair( mAsrResult.getPOIId() ), mAsrResult.getResult(), mSearchArea, true, false );
      DebugLog.log( "HciCloudAsrSdk", "Action:poi list, Search Method:POI, Search By:POIID" );
    }
    else
    {
      if( mAsrResult.getPOI() != null )
      {
        startSearch( 2, mAsrResult.getPOI(), mAsrResult.getResult() );
        DebugLog.log( "HciCloudAsrSdk", "Action:poi list, Search Method:POI, Search By:POI" );
      }
      else if( mAsrResult.getToWhere() != null )
      {
        startSearch( 2, mAsrResult.getToWhere(), mAsrResult.getResult() );
        DebugLog.log( "HciCloudAsrSdk", "Action:poi list, Search Method:POI, Search By:To" );
      }
      else
      {
        startSearch( 2, "", mAsrResult.getResult() );
        DebugLog.log( "HciCloudAsrSdk", "Action:poi list, Search Method:POI, Search By:Result" );
      }
    }
  }

  public void searchCrossRoad( AsrResult mAsrResult )
  {
    // Type 7 is the crossroad search. A missing destination becomes an empty key, which reaches
    // the engine as a single empty string.
    startSearch( 7, mAsrResult.getToWhere() != null ? mAsrResult.getToWhere() : "", mAsrResult.getResult() );
    DebugLog.log( "HciCloudAsrSdk", "Action:route, Search Method:CrossRoad, Search By:ToWhere" );
  }

  public String[] splitPair( String src )
  {
    // if include ':' ; must split somethings
    if( src.matches( "(.*):(.*)" ) )
      return src.split( ":" );
    return new String[] { src };
  }

  public void startSearch( int searchType, String searchBy, String[] remainResult )
  {
    // This path never searches by area or by surroundings.
    dispatchSearch( searchType, splitPair( searchBy ), remainResult, "-1", false, false );
  }

  public void dispatchSearch( int searchType, String[] searchBy, String[] remainResult, String mSearchArea, boolean needSplit, boolean isSurrounding )
  {
    // Prepare Analysis
    ArrayList< String > analysisStr = new ArrayList< String >();
    // searchBy must have at least one element. analysisStr holds the key parts, or the raw result
    // words when the first part is empty, and only the type-2 POI searches use it.
    if( searchBy[ 0 ].equals( "" ) )
      Collections.addAll( analysisStr, remainResult );
    else
      Collections.addAll( analysisStr, searchBy );

    boolean noOffice = false;
    // Types 1 and 6 search by address with the key parts, type 2 runs a POI search and type 7 a
    // crossroad search. Any other type searches nothing, but the result list is still launched.
    switch( searchType )
    {
    case 1:
    case 6:
      try
      {
        VoiceEngine.searchByAddress( searchBy );
      }
      catch( UnsupportedDataException e )
      {
        showNoOffice();
        // An unsupported-data failure in an address or crossroad search skips the list launch and
        // uploads an engine-miss report instead.
        noOffice = true;
        e.printStackTrace();
      }
      break;
    case 2:
      try
      {
        if( isSurrounding )
          VoiceEngine.searchSurrounding( this, analysisStr );
        else if( !needSplit )
          VoiceEngine.searchPoi( this, analysisStr );
        else
          VoiceEngine.searchPoiInArea( this, analysisStr, mSearchArea );
      }
      catch( InvalidDataException e )
      {
        // An invalid-data failure in a POI search shows the error hint, but noOffice stays false,
        // so the result list is still launched.
        showErrorHint();
        e.printStackTrace();
      }
      break;
    case 7:
      try
      {
        DebugLog.log( "HciCloudAsrSdk", searchBy[ 0 ] );
        VoiceEngine.searchCrossRoad( Ui3DVoiceMain.this, searchBy );
      }
      catch( UnsupportedDataException e )
      {
        showNoOffice();
        noOffice = true;
        e.printStackTrace();
      }
      break;
    }
    if( noOffice )
    {
      // case NoOffice
      DialogUtil.uploadVrResult( this, remainResult, searchBy[ 0 ], "EngineNotFind" );
    }
    else
    {
      // The list is started on the UI thread with the raw result, the key parts and the search
      // type.
      runOnUiThread( new VoiceListLaunchRunnable( this, remainResult, searchBy, searchType ) );
    }
  }

  @Override
  public void setListeners()
  {
    ( (Button) findViewById( R.id.btnQuestion ) ).setOnClickListener( new VoiceMainClickListener2( this ) );
  }

  @Override
  public void restoreState( Bundle savedInstanceState )
  {
    if( savedInstanceState != null )
    {
      NaviModeStore.setEntryPage( savedInstanceState.getInt( "BUNDLE_VOICE_ENTRY_PAGE" ) );
    }
  }

  @Override
  public void onVoiceStateMessage( Message msg )
  {
    // Nothing happens in state 303. In state 304 recognition restarts. In state 301 the command
    // that onRecognitionOk remembered is dispatched, unless lastRecogType is -1.
    if ( !shouldStop() && expectedState != 303 )
    {
      if( expectedState == 304 )
      {
        hciSdk.startRecog( "1000", "1000" );
      }
      else if( expectedState == 301 && lastRecogType != -1 )
      {
        dispatchCommand( lastRecogType );
      }
    }
  }

  @Override
  public int getTitleResId()
  {
    return R.string.vr_main_title;
  }

  @Override
  public int getHintResId()
  {
    return R.string.vr_main_speak_target;
  }

  public void ensureHelper()
  {
    if( voiceListener == null )
    {
      voiceListener = new RecognizerHandler( this );
    }
  }

  public static Intent createIntent( Activity from, int mode )
  {
    // CLEAR_TOP removes any activities above an existing instance of this screen. The mode is
    // stored under the same key that restoreState reads from the saved state.
    Intent intent = new Intent( from, Ui3DVoiceMain.class );
    intent.addFlags( Intent.FLAG_ACTIVITY_NO_ANIMATION );
    intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
    intent.putExtra( "BUNDLE_VOICE_ENTRY_PAGE", mode );
    return intent;
  }

  @Override
  public void onConfigurationChanged( Configuration newConfig )
  {
    super.onConfigurationChanged( newConfig );

    // Re-inflating the layout replaces every view, so views are looked up and listeners attached
    // again before the current voice state is applied to the new views.
    setContentView( getLayoutId() );

    findViews();
    setListeners();

    setVoiceState( voiceState );
  }

  @Override
  public boolean onOptionsItemSelected( MenuItem item )
  {
    super.onOptionsItemSelected( item );
    switch( item.getItemId() )
    {
    case android.R.id.home:
      // Leaving with Up turns 3D voice mode off and resets the voice counter. The method reports
      // every item as handled.
      VoiceMode.setVr3dEnabled( false );
      VoiceCounter.reset();
      break;
    }
    return true;
  }

  @Override
  protected void showGotoExpandMenu()
  {
    // Opens the select screen with the current target point and entry page, using NO_ANIMATION but
    // not CLEAR_TOP.
    Intent intent = UiVoiceSelect.createIntent( this, buildTargetPoint() );
    intent.addFlags( Intent.FLAG_ACTIVITY_NO_ANIMATION );
    intent.putExtra( "BUNDLE_VOICE_ENTRY_PAGE", NaviModeStore.getEntryPage() );
    startActivity( intent );
  }
}
