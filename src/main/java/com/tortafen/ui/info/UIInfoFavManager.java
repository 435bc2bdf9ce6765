/*
 * Lists every favorite for editing. Each named row is matched against the POI search to fill its
 * brand and kind codes, then every row is wrapped as a PoiItem and shown through a
 * FavoriteEditListAdapter. onCreate adds the footer and then calls reloadFavorites, which needs
 * favDb (created in findViews if not already set) and listView. Row clicks go to
 * FavManagerItemClickListener. showEditDialog shows an edit box filled with a name and hands the
 * view and row position to ManagerNameDialogListener on confirm. The clear-all button asks for
 * confirmation first.
 */
package com.tortafen.ui.info;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.tortafen.database.FavoriteDbAdapter;
import com.tortafen.hami.std.R;
import com.tortafen.model.FavItemN3;
import com.tortafen.model.PoiData;
import com.tortafen.model.PoiItem;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.PoiSearch;
import com.tortafen.ui.BaseActivity2;
import com.tortafen.utility.FavoriteManager;
import com.tortafen.utility.adapter.FavoriteEditListAdapter;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.NDB_KIND_INFO;
import kr.co.evvovo.engine.struct.NDB_RESULT;

import org.json.JSONArray;
import org.json.JSONException;

public class UIInfoFavManager extends BaseActivity2 {
  /**
   * One PoiItem per entry of favItems, in the same order; this is the list given to the adapter.
   */
  ArrayList<Object> displayItems;
  ArrayList<FavItemN3> favItems;
  FavoriteDbAdapter favDb;
  private JSONArray sampleJson;

  AdapterView.OnItemClickListener itemClickListener =
          new FavManagerItemClickListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addFooter();
    reloadFavorites();
  }

  @Override
  public int getLayoutId() {
    return R.layout.info_fav_manager;
  }

  @Override
  public String getPageName() {
    return getString(R.string.ga_page_view_favorite_manger);
  }

  @Override
  public void restoreState(Bundle bundle) {

  }

  @Override
  public void findViews() {
    super.findViews();
    if (favDb == null) {
      favDb = new FavoriteDbAdapter(this);
    }
  }

  /**
   * The footer is added before reloadFavorites sets an adapter.
   */
  public void addFooter() {
    boolean hasListView = listView != null ? true : false;
    if (hasListView) {
      LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View view = inflater.inflate(R.layout.info_fav_listview_footer, null, false);
      listView.addFooterView(view);
    }
  }

  public void reloadFavorites() {
    favItems = favDb.loadAllFavItems();
    resolveItemPoiInfo(favItems);
    displayItems = wrapFavItems(favItems);

    // With no favorites the whole content switches to the empty layout; the adapter below is still
    // built and set on the listView field.
    if (displayItems != null && displayItems.size() == 0) {
      setContentView(R.layout.info_fav_empty);
    }


    FavoriteEditListAdapter listAdapter = new FavoriteEditListAdapter(this, displayItems);
    listView.setAdapter(listAdapter);
  }

  /**
   * Named items take the brand code from the detail of the first search candidate and the kind
   * code from its kind info; if the search finds nothing, the item keeps its codes. Unnamed items
   * get an icon chosen by type, and type 4 uses the cross search icon instead, so kindCode holds
   * either a kind code or a drawable id.
   */
  private void resolveItemPoiInfo(ArrayList<FavItemN3> favItems2) {
    for (int i = 0; i < favItems2.size(); i++) {
      if (favItems2.get(i).name.length() > 0) {
        ArrayList<NDB_RESULT> nList = PoiSearch.searchNameCandidates(favItems2.get(i).name);
        if (nList != null && nList.size() > 0) {
          NDB_RESULT ndbResult = nList.get(0);
          NDB_KIND_INFO kinfo = NaviEngine.getPoiKindInfo(ndbResult);
          PoiData detail = PoiSearch.buildResultDetail(ndbResult);
          favItems2.get(i).brandCode = detail.result.brd_code;
          favItems2.get(i).kindCode = kinfo.kind_code;
        }
      } else {
        favItems2.get(i).kindCode = FavoriteManager.getFavIcon(favItems2.get(i).type);
        if (favItems2.get(i).type == 4) {
          favItems2.get(i).kindCode = R.drawable.icon_search_cross;
        }
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    super.onOptionsItemSelected(item);
    switch (item.getItemId()) {
      // Id 128 inserts the sample favorites; the list is not reloaded here, so they appear on the
      // next reloadFavorites.
      case 128:
        insertSampleFavorites();
        break;
    }
    return true;
  }

  @Override
  public void setListeners() {
    listView.setOnItemClickListener(itemClickListener);
  }

  public void onClickBtnClearAll(View view) {
    confirmClearAll();
  }

  private void insertSampleFavorites() {
    // The database is opened before the import and closed after it.
    favDb.openDatabase();
    sampleJson = null;
    try {
      sampleJson = new JSONArray("[{\"CreatedTime\":\"2013-11-17 10:12:53\",\"CategoryName\":\"\",\"UploadTime\":\"2013-12-12 17:47:56\",\"Distance\":0,\"fID\":37,\"Lat\":24.24622,\"Location\":\"範例路1巷12號\",\"ShareFrom\":\"\",\"PhoneNumber\":\"\",\"ExtraOption\":0,\"PhotoPath\":\"\",\"id\":365211,\"POIName\":\"範例路1巷4號\",\"Region\":\"台中市,神岡區\",\"BasicOption\":9,\"POIImageName\":\"icon_small_pin.png\",\"CRoad\":0,\"ClickCount\":1,\"BufferString\":\"\",\"user_id\":13192,\"BufferIndex\":0,\"ShareType\":0,\"Lon\":120.6839,\"POIImageID\":0},{\"CategoryName\":\"生活購物書店文具禮品店\",\"CreatedTime\":\"2013-11-16 14:46:02\",\"UploadTime\":\"2013-12-12 17:35:19\",\"Distance\":0,\"fID\":36,\"ShareFrom\":\"\",\"Location\":\"台中市西區公益路68號3樓\",\"Lat\":24.15104,\"PhoneNumber\":\"0423266085\",\"ExtraOption\":5,\"PhotoPath\":\"\",\"id\":365177,\"POIName\":\"誠品書店勤美誠品綠園道店\",\"BasicOption\":4,\"Region\":\"台中市,西區\",\"POIImageName\":\"071002\",\"ClickCount\":0,\"CRoad\":1166774,\"BufferString\":\"TDXBH1\",\"user_id\":13192,\"ShareType\":0,\"BufferIndex\":0,\"Lon\":120.6638,\"POIImageID\":1}]");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    favDb.importFromJson(sampleJson);
    favDb.closeDatabase();
  }

  private void confirmClearAll() {
    // The cancel label sits on the positive button, and the clear label on the negative button
    // with ManagerSyncListener.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getResources().getString(R.string.dilog_clear_all_title));
    builder.setMessage(getResources().getString(R.string.dilog_clear_all_msg));

    builder.setPositiveButton(getResources().getString(R.string.dilog_btn_cancel), new ManagerNoOpListener(this));
    builder.setNegativeButton(getResources().getString(R.string.dialog_btn_clear), new ManagerSyncListener(this));
    builder.show();
  }

  private ArrayList<Object> wrapFavItems(ArrayList<FavItemN3> favItems2) {
    // Also assigns the field, so the field and the returned list are the same object; three
    // favorites give three PoiItems, each created with the flag true.
    displayItems = new ArrayList<Object>();
    for (int i = 0; i < favItems2.size(); i++) {
      displayItems.add(new PoiItem(favItems2.get(i), true));
    }

    return displayItems;
  }

  /**
   * The edit box is looked up after show(), which works because the view was already inflated. The
   * cursor goes to the end, so a five-character oldName sets the selection to 5. When editable is
   * false the text turns grey and the box is disabled.
   */
  void showEditDialog(String oldName, String title, boolean editable, final int position) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    LayoutInflater inflater = LayoutInflater.from(this);
    View view = inflater.inflate(R.layout.dialog_edit, null);
    builder.setView(view);
    builder.setTitle(getResources().getString(R.string.dilog_edit_fav_title));
    builder.setPositiveButton(getResources().getString(R.string.dilog_btn_confirm), new ManagerNameDialogListener(this, view, position));
    builder.setNegativeButton(getResources().getString(R.string.dilog_btn_cancel), new ManagerCancelListener(this));
    builder.show();

    EditText editText = (EditText) view.findViewById(R.id.edit_text);
    editText.setText(oldName);
    editText.setSelection(oldName.length());
    if (!editable) {
      editText.setTextColor(Color.GRAY);
      editText.setEnabled(editable);
    }
  }


}
