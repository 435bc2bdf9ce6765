package com.tortafen.utility;

import com.tortafen.model.POIPhotoResult;

import java.util.ArrayList;

/**
 * 這是提供給要載入照片列表的class的 callback(回傳list)時使用
 */
public abstract class PhotoListCallback {
	/**
	 * 當取得照片列表後，回傳這個列表
	 * 
	 * @param mPhotoData 照片列表
	 */
	public abstract void onPhotosReady(ArrayList<POIPhotoResult.PhotoData> mPhotoData);
}
