/*
 * Keeps one static list per result kind, and each search clears only its own list before refilling
 * it from PoiSearch, the favourite database or the contact store. The getters hand out those same
 * live lists, so a later search changes what a page already holds. The lists are plain ArrayLists
 * without locking, so searching and reading must not overlap across threads. prepare empties all
 * of them between sessions.
 */
package com.tortafen.n5;

import android.content.Context;

import com.tortafen.database.FavoriteDbAdapter;
import com.tortafen.jni.VRRoadInfoN5;
import com.tortafen.model.FavItemN3;
import com.tortafen.model.ItemDetail;
import com.tortafen.n5.exception.InvalidDataException;
import com.tortafen.n5.exception.UnsupportedDataException;
import com.tortafen.navi.PoiSearch;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.utility.ContactListStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * Turns recognised words into the rows of the voice result list. Each process / search call fills
 * one list, by the list type the result page shows: 1 and 6 addresses, 2 and 5 search results,
 * 3 favourites, 4 contacts, 7 road crossings.
 */
public class VoiceEngine {

	static final ArrayList<String> addresses = new ArrayList<String>();
	static final ArrayList<NDB_RESULT> searchResults = new ArrayList<NDB_RESULT>();
	static final ArrayList<FavItemN3> favorites = new ArrayList<FavItemN3>();
	static final ArrayList<ItemDetail> contacts = new ArrayList<ItemDetail>();
	static final ArrayList<NDB_RESULT> routeResults = new ArrayList<NDB_RESULT>();
	static final ArrayList<VRRoadInfoN5> roads = new ArrayList<VRRoadInfoN5>();

	/** Empties every list, before a new voice session. */
	public static void prepare() {
		addresses.clear();
		searchResults.clear();
		favorites.clear();
		contacts.clear();
		routeResults.clear();
		roads.clear();
	}

	/** The 2D pages' name for prepare. */
	public static void release() {
		prepare();
	}

	/** Addresses: the recognised address texts; none is a place the map data serves. */
	public static void searchByAddress(String[] words) throws UnsupportedDataException {
		// The list is cleared before the emptiness check below, so a failing call leaves it empty
		// rather than holding earlier addresses.
		addresses.clear();
		for (String word : words) {
			// Null and empty words are skipped and repeats kept once: {"A", "", "A", "B"} gives
			// [A, B].
			if (word != null && word.length() > 0 && !addresses.contains(word)) {
				addresses.add(word);
			}
		}
		if (addresses.isEmpty()) {
			throw new UnsupportedDataException();
		}
	}

	public static void processCommands(String[] words) throws UnsupportedDataException {
		searchByAddress(words);
	}

	/** Places by name; InvalidDataException when no word is given. */
	public static void searchPoi(Context context, List<String> words) throws InvalidDataException {
		// The context is unused; -1 is the same admin id searchPoiInArea documents as anywhere.
		searchIn(words, -1);
	}

	public static void processCommandList(Context context, List<String> words) throws InvalidDataException {
		searchPoi(context, words);
	}

	/** Places by name inside an admin area (area id text, "-1" for anywhere). */
	public static void searchPoiInArea(Context context, List<String> words, String area) throws InvalidDataException {
		int admin;
		try {
			// A non-numeric or null area text falls back to -1, so a bad area id widens the search
			// instead of failing.
			admin = Integer.parseInt(area);
		} catch (NumberFormatException e) {
			admin = -1;
		}
		searchIn(words, admin);
	}

	/** Places by name around the car. */
	public static void searchSurrounding(Context context, List<String> words) throws InvalidDataException {
		// Clearing comes first, so when nonEmpty throws for no usable word the list stays empty.
		searchResults.clear();
		for (String word : nonEmpty(words)) {
			addAll(searchResults, PoiSearch.searchByNameNear(word));
		}
	}

	static void searchIn(List<String> words, int admin) throws InvalidDataException {
		searchResults.clear();
		for (String word : nonEmpty(words)) {
			addAll(searchResults, PoiSearch.searchPoi(word, admin));
		}
	}

	/** Search results for the words, as one name each (2D type 5). */
	public static void processLegacy(String[] words) {
		searchResults.clear();
		for (String word : words) {
			if (word != null && word.length() > 0) {
				// Only the first match of each word is kept, and words with no match add nothing,
				// so the list can be shorter than the words.
				NDB_RESULT r = PoiSearch.getFirstByName(word);
				if (r != null) {
					searchResults.add(r);
				}
			}
		}
	}

	/** Favourites whose name holds one of the words. */
	public static void processDirect(Context context, String[] words) {
		favorites.clear();
		FavoriteDbAdapter db = new FavoriteDbAdapter(context);
		for (FavItemN3 fav : db.loadAllFavItems()) {
			for (String word : words) {
				// break stops after the first matching word, so a favourite that several words hit
				// is added once; favourites with a null name never match.
				if (word != null && word.length() > 0 && fav.name != null && fav.name.contains(word)) {
					favorites.add(fav);
					break;
				}
			}
		}
	}

	/** Contacts whose name matches one of the words. */
	public static void processWithContext(Context context, String[] words) {
		contacts.clear();
		ContactListStore store = new ContactListStore(context);
		store.openDatabase();
		try {
			for (String word : words) {
				if (word != null && word.length() > 0) {
					addAll(contacts, store.searchContacts(word));
				}
			}
		} finally {
			// The store is closed in finally, so a search that throws still releases it.
			store.close();
		}
	}

	/** Crossings of the named roads ("road1", "road2"): the map's address search of both names. */
	public static void searchCrossRoad(Context context, String[] roadNames) throws UnsupportedDataException {
		routeResults.clear();
		roads.clear();
		StringBuilder key = new StringBuilder();
		for (String name : roadNames) {
			if (name != null) {
				// Names are joined with no separator: {"X", null, "Y"} gives the key "XY".
				key.append(name);
			}
		}
		if (key.length() == 0) {
			// Both lists were cleared above, so a call with no names leaves them empty.
			throw new UnsupportedDataException();
		}
		addAll(routeResults, PoiSearch.searchAddress(key.toString(), -1));
		for (NDB_RESULT r : routeResults) {
			VRRoadInfoN5 road = new VRRoadInfoN5();
			// Each road is built from one route result in the same order, so index i of getRoads
			// and getRouteResults refer to the same place.
			road.addr = PoiSearch.getDisplayName(r);
			road.angle = r.angle;
			// Map units become degrees, e.g. x 121500000, y 25000000 gives longitude 121.5,
			// latitude 25.0.
			road.kwPosition = EvvovoApi.PROJ_MaptoWGS84(r.x, r.y);
			roads.add(road);
		}
	}

	public static void processDialog(Context context, String[] roadNames) throws UnsupportedDataException {
		searchCrossRoad(context, roadNames);
	}

	static List<String> nonEmpty(List<String> words) throws InvalidDataException {
		ArrayList<String> list = new ArrayList<String>();
		for (String word : words) {
			// Words are trimmed before use, so " cafe " is searched as "cafe" and whitespace-only
			// words are dropped.
			if (word != null && word.trim().length() > 0) {
				list.add(word.trim());
			}
		}
		if (list.isEmpty()) {
			throw new InvalidDataException();
		}
		return list;
	}

	static <T> void addAll(ArrayList<T> to, Collection<T> from) {
		// A null result from a search counts as no rows instead of throwing.
		if (from != null) {
			to.addAll(from);
		}
	}

	public static ArrayList<String> getCommandKeywords() {
		return addresses;
	}

	public static ArrayList<NDB_RESULT> getSearchResults() {
		return searchResults;
	}

	public static ArrayList<FavItemN3> getFavorites() {
		return favorites;
	}

	public static ArrayList<ItemDetail> getBrowseItems() {
		return contacts;
	}

	public static ArrayList<NDB_RESULT> getRouteResults() {
		return routeResults;
	}

	public static ArrayList<VRRoadInfoN5> getRoads() {
		return roads;
	}
}
