/*
 * Base list adapter for POI-style rows. It holds a context, a layout resource, an optional label
 * and the item list, and gives subclasses static binders that fill row views. Titles are numbered
 * and coloured by keyword, by position or by explicit text ranges. The info area shows parking
 * counts or a review rating depending on the route id, and the address highlight is adjusted for
 * dashes. Heading icons and contact photos are decoded and kept in static WeakHashMaps shared by
 * every adapter.
 */
package com.tortafen.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.tortafen.hami.std.R;
import com.tortafen.model.ParkingData;
import com.tortafen.model.PoiItem;
import com.tortafen.model.ReviewSummary;
import com.tortafen.model.TextRange;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class PoiListAdapter extends BaseAdapter {

	protected Context context;

	protected String label;

	protected int layoutRes = 0;

	/**
	 * getCount treats a null list as empty, but getItem indexes it directly.
	 */
	public ArrayList<? extends Object> items;
	
	/**
	 * Heading bitmaps keyed by the raw heading value. The map is static, created lazily in
	 * loadCourseIcon, and the garbage collector may drop entries, so a lookup can miss and decode
	 * again.
	 */
	static WeakHashMap<Integer, Bitmap> iconCache;

	/**
	 * Contact photos keyed by contact id. It is replaced by a fresh map on every miss in
	 * loadContactPhoto.
	 */
	static WeakHashMap<Long, Bitmap> photoCache;


	protected PoiListAdapter(Context context, int layout)
	{
		this.context = context;
		layoutRes = layout;
	}

	public void setItems(ArrayList<? extends Object> items) {
		this.items = items;
	}

	public PoiListAdapter(Context context,
			ArrayList<? extends Object> items, int layout)
	{
		this(context, layout);
		this.items = items;
		label = null;
	}

	public PoiListAdapter(Context context,
			ArrayList<? extends Object> items, int layout, String label)
	{
		this(context, layout);
		this.items = items;
		this.label = label;
	}

	@Override
	public int getCount() {
		return (items != null) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int id) {
		// Every row reports id 0.
		return 0;
	}

	protected static void bindTitle(PoiItem item, int pkHighlightColor, int number, TextView txvName, String keyword1, String key2) {
		// keyword1 and key2 become the from/to arguments of applyHighlight, and the item's order
		// picks the single-keyword mode.
		applyHighlight(txvName, formatName(item, number), item.getOrder(), keyword1, key2, pkHighlightColor);
	}

	protected static void bindHighlights(PoiItem item, int pkHighlightColor, int poiNumber, TextView txvName, ArrayList<TextRange> highLights){
		
		if(highLights != null){
			// Spans are applied only for a non-empty list; a null or empty list leaves the view's
			// current text untouched.
			if (highLights == null || highLights.size() != 0){
				txvName.setText(formatName(item, poiNumber), BufferType.SPANNABLE);
				Spannable txvNameSpannable = (Spannable) txvName.getText();
				for(TextRange textRange: highLights){
					// Null and empty ranges are skipped, and ranges past the text end are caught
					// by setColorSpan.
					if(textRange != null && !textRange.isEmpty())
						setColorSpan(txvNameSpannable, pkHighlightColor, textRange.start, textRange.end);
				}
			}
		}
	}

	
	static void applyHighlight(TextView textView, String keyword, int order, String from,String to, int color) {
		
		textView.setText(keyword, BufferType.SPANNABLE);

		Spannable txvNameSpannable = (Spannable) textView.getText();
		
		// With order set and only from given, from is coloured at that fixed position, e.g. order
		// 3 and "abc" colour 3 to 6.
		boolean highlightSingle = order != -1 && from != null && to == null;
		if (highlightSingle) { 
			int from_start = order;
			int from_end = order + from.length();
			setColorSpan(txvNameSpannable, color, from_start, from_end); 
		} 
		
		// With order -1 and both strings given, the first occurrence of each is coloured; a string
		// not found gives indexOf -1, which setColorSpan skips. Any other combination leaves plain
		// text.
		boolean highlightRangeItem = order == -1 && from != null && to != null;
		if (highlightRangeItem ) {
	
			int from_start = keyword.indexOf(from);
			int from_end = from_start + from.length();

			int to_start = keyword.indexOf(to);
			int to_end = to_start + to.length();

			setColorSpan(txvNameSpannable, color, from_start, from_end);
			setColorSpan(txvNameSpannable, color, to_start, to_end);
		}
	}

	/**
	 * to check integer value is in range before highlight.
	 */
	static void setColorSpan(Spannable spannable, int color, int start, int end) {
		// A start of -1 or an empty or reversed range is ignored, and an out-of-bounds range is
		// logged instead of thrown.
		if (start != -1 && end > start) {
			try {
				spannable.setSpan(new ForegroundColorSpan(color), start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}
	}

	protected static void bindPoiInfo(Context context, boolean isPoi, PoiItem item,
			LinearLayout lytPoiInfo, ImageView poiLevel,
			TextView txvPoiReviewCount, RatingBar rating) 
	{
		if(isPoi) {
			if(lytPoiInfo != null)
				lytPoiInfo.setVisibility(View.VISIBLE);
			
			// Route id 8 means the payload is parking data; any other id is read as a review
			// summary. A payload of the wrong type is logged and treated as null.
			if(item.getRouteId() == 8 ) {
				ParkingData data = null;
				try {
					data = (ParkingData) item.getPayload();
				} catch (ClassCastException cc) {
					cc.printStackTrace();
				}
				
				if(rating != null) {
					// For parking rows the rating bar is hidden even when no parking data is
					// present.
					rating.setVisibility(View.GONE);
				}

				if(data != null ) {
					if(txvPoiReviewCount != null) {						
						Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
						
						String parking_text;
						// Three cases apply: an available count shows available and capacity, a
						// capacity other than "-1" shows capacity only, and otherwise the text is
						// cleared and made INVISIBLE so it still keeps its space.
						if (data.hasAvailableCount())
						{
							txvPoiReviewCount.setTextColor(context.getResources().getColor(R.color.text_listview_poi_distance_color));
							parking_text = context.getString(R.string.parking_available_2);
							txvPoiReviewCount.setText(String.format(parking_text, data.getAvailableCount(), data.getCapacity()));
							
							// The fade-in runs only when the view becomes visible, so a recycled
							// row that is already shown does not animate again.
							if(txvPoiReviewCount.getVisibility() != View.VISIBLE) {
								txvPoiReviewCount.startAnimation(anim);
								txvPoiReviewCount.setVisibility(View.VISIBLE);
							}
						}
						else if (!data.getCapacity().equals("-1"))
						{
							txvPoiReviewCount.setTextColor(context.getResources().getColor(R.color.text_listview_poi_distance_color));
							parking_text = context.getString(R.string.parking_available_3);
							txvPoiReviewCount.setText(String.format(parking_text, data.getCapacity()));
							
							if(txvPoiReviewCount.getVisibility() != View.VISIBLE) {
								txvPoiReviewCount.startAnimation(anim);
								txvPoiReviewCount.setVisibility(View.VISIBLE);
							}
						}
						else
						{
							txvPoiReviewCount.setText("");
							txvPoiReviewCount.setVisibility(View.INVISIBLE);
						}
					}					
				}
			}
			else // poi review
			{
				ReviewSummary data = null;
				try {
					data = (ReviewSummary) item.getPayload();
				} catch (ClassCastException cc) {
					cc.printStackTrace();
				}

				if(data != null ) 
				{	
					Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
					
					if(rating != null) {
						rating.setRating(data.getRank());
						
						if(rating.getVisibility() != View.VISIBLE) {
							rating.startAnimation(anim);
							rating.setVisibility(View.VISIBLE);
						}
					}

					if(txvPoiReviewCount != null ) {
						// The review count is followed by a fixed text suffix.
						txvPoiReviewCount.setText(data.getReviewsCount()+"人評分");

						if(txvPoiReviewCount.getVisibility() != View.VISIBLE) {
							txvPoiReviewCount.startAnimation(anim);
							txvPoiReviewCount.setVisibility(View.VISIBLE);
						}
					}
					
					if(poiLevel != null) {
						// The poiLevel icon marks items that have a coupon and is hidden
						// otherwise.
						poiLevel.setVisibility(data.hasCoupon() ? View.VISIBLE : View.INVISIBLE);
					}
				}
			}
		}
		else {
			// Non-POI rows hide the whole info block.
			if(lytPoiInfo != null)
				lytPoiInfo.setVisibility(View.GONE);
		}
	}

	protected static void bindAddress(PoiItem item, TextView txvPoiAddress, boolean isPoi, String keyword, int pkHighlightColor) {
		
		if(txvPoiAddress != null) {
			
			if(isPoi) {
				txvPoiAddress.setVisibility(View.VISIBLE);
							
				// The view shows the original extra text, while the keyword is searched in a copy
				// with dashes removed.
				txvPoiAddress.setText(item.getExtra(), BufferType.SPANNABLE);
				Spannable txvAddrSpannable = (Spannable) txvPoiAddress.getText();
				
				
				String extraStr = item.getExtra();
				
				boolean isPoiInElevator = extraStr.contains("-");								
				if (isPoiInElevator)	
					extraStr = extraStr.replace("-", "");
				
				if(keyword != null) {
					int from_start = extraStr.indexOf(keyword);
					int from_end = from_start + keyword.length();
					
					
					boolean hasAddressApartment = keyword.length() > 2;
					// The offset extends the span by one character to cover the removed dash. For
					// example, with extra "12-3F" and keyword "123", the match in "123F" is 0 to
					// 3, which becomes 0 to 4 and covers "12-3" in the shown text.
					int offset = (isPoiInElevator && hasAddressApartment ) ? 1 : 0;
					
					setColorSpan(txvAddrSpannable, pkHighlightColor, from_start, from_end + offset);
				}
			}
			else
				txvPoiAddress.setVisibility(View.GONE);
		}
	}

	protected static void bindIcon(Context context, PoiItem item, ImageView imgIcon) {
		if(imgIcon != null) {
			// A hidden item removes the icon; otherwise a null bitmap leaves the previous image in
			// place.
			if (item.isHidden()) { 
				imgIcon.setVisibility(View.GONE);
			} else {
				imgIcon.setVisibility(View.VISIBLE);
				Bitmap courseIcon = loadCourseIcon(context, item.getHeading());
				if (courseIcon != null)
					imgIcon.setImageBitmap(courseIcon);
			}
		}
	}

	public static LinearLayout bindItemName(Context context, int position, String title, View convertView) {
		LinearLayout lay;
		// A recycled row is reused as is, so convertView must be a LinearLayout containing
		// item_name.
		if (convertView == null) {
			lay = (LinearLayout) inflateView(context, R.layout.listitem_kind);
		} else
			lay = (LinearLayout)convertView;

		TextView txvName = (TextView)lay.findViewById(R.id.item_name);
		txvName.setText(title);

		return lay;
	}

	public static Bitmap loadContactPhoto(Context context, long contactId) {
		// On a miss, all earlier entries are discarded along with the old map, so after the call
		// the cache holds only this contact.
		if(photoCache == null || photoCache.get(contactId) == null) {

			photoCache = new WeakHashMap<Long, Bitmap>();

			try {

				InputStream inputStream = ContactHelper.openContactPhoto(context, contactId);
                                if (inputStream != null)
				{
					Bitmap photo = BitmapFactory.decodeStream(inputStream);
					photoCache.put(contactId, photo);
				}
				else
				{
					// Contacts without a photo stream get the default contact drawable.
					Bitmap photo = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_contact);
					photoCache.put(contactId, photo);
				}
			} catch (OutOfMemoryError ome) {
				ome.printStackTrace();
			}
			
		}
		return photoCache.get(contactId);
	}
	
	public String getPreferredName(){
		String name = NaviSettings.getPhoneSearchKey(context);
		if (name.length() == 0){
			return "";
		}
		return name;
	}

	
	/**
	 * Colours every case-insensitive occurrence of highlightPart in red, including overlapping
	 * ones.
	 */
	public static SpannableStringBuilder highlightMatches(String wholeText, String highlightPart) {
		
		String mainText = wholeText.toLowerCase();
		String subText = highlightPart != null ? highlightPart.toLowerCase() : null;

		ArrayList<Integer> indexList = new ArrayList<Integer>();
		
		SpannableStringBuilder text = new SpannableStringBuilder(wholeText);
		
		// A null or empty highlightPart returns the text with no spans.
		if (highlightPart == null || highlightPart.equals(""))
			return text;

		int hilightTextSize = highlightPart.length();

		// 先搜尋出所有keyword的文字位置
		indexList.add(mainText.indexOf(subText));
		int index = 0;
		while (indexList.get(index) != -1) {
			mainText = mainText.substring((indexList.get(index) + 1),
					mainText.length());
			index++;
			int textNum = mainText.indexOf(subText);
			if (textNum != -1)
				indexList.add(textNum);
			else
				indexList.add(-1);
		}

		int spanPosition = 0;
		for (int i = 0; i < indexList.size(); i++) {

			spanPosition += indexList.get(i);

			// Adding each stored index plus one after the first rebuilds absolute positions,
			// giving spans 0 to 2 and 2 to 4 for "abab".
			if (i > 0)
				spanPosition++;

			if (indexList.get(i) != null && indexList.get(i) != -1) {
				text.setSpan(new ForegroundColorSpan(Color.RED), spanPosition,
						spanPosition + hilightTextSize,
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}

		return text;

	}


	public static String formatName(PoiItem item, int number) {
		String poiName = item.getName();
		
		// Confirmed items get a 1-based prefix, so number 0 gives "1.Name".
		if(item.isConfirmed())
			poiName = (number + 1) + (".") + poiName;
		
		return poiName;
	}

	public static View inflateView(Context context, int layoutRes) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent returns a detached view for the caller to add.
		return inflater.inflate(layoutRes, null);
	}

	public static int bearingToIcon(Context context, int heading) {

		// Sectors span 45 degrees around each multiple of 45, so heading 100 falls in 68 to 112
		// and gets course_090. A heading that matches none of the checks below, including 0 to 22,
		// 338 to 359 and anything outside 0 to 359, returns this default.
		int resId = R.drawable.course_000;
		
		boolean isNorth = heading >= 338 && heading <= 22;
		boolean isNorthEast = heading >= 23 && heading <= 67;
		boolean isEast = heading >= 68 && heading <= 112;
		boolean isSouthEast = heading >= 113 && heading <= 157;
		boolean isSouth = heading >= 158 && heading <= 202;
		boolean isSouthWest = heading >= 203 && heading <= 247;
		boolean isWest = heading >= 248 && heading <= 292;
		boolean isNorthWoest = heading >= 293 && heading <= 337;
		
		if (isNorth) 
			return R.drawable.course_000;
		
		if (isNorthEast)
			return R.drawable.course_045;
		
		if (isEast)
			return R.drawable.course_090;
		
		if (isSouthEast)
			return R.drawable.course_135;
		
		if (isSouth)
			return R.drawable.course_180;
		
		if (isSouthWest)
			return R.drawable.course_225;
		
		if (isWest)
			return R.drawable.course_270;
		
		if(isNorthWoest)
			return R.drawable.course_315;
		
		return resId;
	}

	public static Bitmap loadCourseIcon(Context context, int heading) 
	{
		
		if(iconCache == null) 
			iconCache = new WeakHashMap<Integer, Bitmap>();
		

		// The cache key is the exact heading, not its sector, so headings 100 and 101 each decode
		// the same drawable once.
		boolean hasCache = iconCache.get(heading) != null;
		
		if (!hasCache) {
			final int resId = bearingToIcon(context, heading);
			try {
				Bitmap icon = BitmapFactory.decodeResource(context.getResources(), resId);				
				iconCache.put((Integer) heading, icon);
			} catch (OutOfMemoryError ome) {
				ome.printStackTrace();
			}
		}
		
		// After an out-of-memory error, or once the entry has been collected, this returns null.
		return iconCache.get(heading);
	}
}
