/*
 * Prefixes image paths with UrlConstants.ZIMG_DOWNLOAD_ENDPOINT plus a slash and leaves paths that
 * already start with that endpoint unchanged. One overload takes a list and one takes a single
 * string.
 */
package com.hx.hbb.data.common.utils;

import android.text.TextUtils;

import com.hx.hbb.data.common.constant.UrlConstants;

import java.util.ArrayList;
import java.util.List;

public class ImageUrlUtils {

    /**
     * A null or empty input is returned as the same reference. Otherwise the result is a new list
     * in the same order, so the caller's list is not modified.
     */
    public static List<String> getImageUrlWithDomain(List<String> imgUrls) {
        List<String> desImgUrls = imgUrls;
        if (imgUrls != null && imgUrls.size() != 0) {
            desImgUrls = new ArrayList<String>();
            int imageCount = imgUrls.size();
            for(int i = 0; i < imageCount; i++) {
                String imgUrl = imgUrls.get(i);
                if(!imgUrl.startsWith(UrlConstants.ZIMG_DOWNLOAD_ENDPOINT)) {
                    imgUrl = UrlConstants.ZIMG_DOWNLOAD_ENDPOINT +"/"+ imgUrls.get(i);
                }
                desImgUrls.add(imgUrl);
            }
        }
        return desImgUrls;
    }

    public static String getImageUrlWithDomain(String imageUrl) {
        String desImgUrl = imageUrl;
        // Trimming comes before the check, so a blank string becomes empty and is returned without
        // a prefix. "photo.jpg" becomes the endpoint followed by "/photo.jpg".
        desImgUrl = desImgUrl.trim();

        if (!TextUtils.isEmpty(desImgUrl) && ! desImgUrl.startsWith(UrlConstants.ZIMG_DOWNLOAD_ENDPOINT)) {
            desImgUrl = UrlConstants.ZIMG_DOWNLOAD_ENDPOINT +"/"+ desImgUrl;
        }
        return desImgUrl;
    }
}
