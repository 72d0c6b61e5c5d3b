/*
 * Builds store review prompt arguments from a string map and stamps them with the moment they were
 * parsed. parse returns an instance only when the map holds storeReview set to "1" and the private
 * constructor finished without throwing. Any failure inside the constructor resets every field and
 * disables the review, so parse then returns null. isValidAt later compares the parse moment
 * against a cutoff time.
 */
package com.garrevio.whitelabel.fragments.storereview;

import com.garrevio.whitelabel.util.AppUtils;

import java.util.Map;

public class StoreReviewArgs
{
  private org.joda.time.DateTime createdAt;
  private String hash;
  private boolean reviewEnabled;
  private String storeAddress;
  private String storeImage;
  private int orderId;
  private String storeName;
  
  /**
   * Returns null for a null map, for a map without storeReview, and for any map whose review flag
   * ends up false.
   */
  public static StoreReviewArgs parse(Map<String, String> localMap)
  {
    if ((localMap != null) && (localMap.containsKey("storeReview"))) {
      StoreReviewArgs localStoreReviewArgs = new StoreReviewArgs(localMap);
      if (localStoreReviewArgs.isValid()) {
        return localStoreReviewArgs;
      }
    }
    return null;
  }
  
  private StoreReviewArgs(Map<String, String> paramMap)
  {
    try
    {
      reviewEnabled = "1".equals(paramMap.get("storeReview"));
      storeName = paramMap.get("storeName");
      storeAddress = paramMap.get("storeAddress");
      storeImage = paramMap.get("storeImage");
      // Integer.valueOf throws on a missing or non-numeric orderId such as "12a". The catch block
      // then clears every field, including reviewEnabled, so parse returns null.
      orderId = Integer.valueOf(paramMap.get("orderId"));
      hash = paramMap.get("hash");
      // The creation time is the parse moment on this device, not a value read from the map.
      createdAt = AppUtils.now();
    }
    catch (Exception localException)
    {
      reviewEnabled = false;
      storeName = null;
      storeAddress = null;
      storeImage = null;
      orderId = -1;
      hash = null;
      createdAt = null;
    }
  }
  
  private boolean isValid()
  {
    return reviewEnabled;
  }
  
  public String getHash()
  {
    return hash;
  }
  
  public int getOrderId()
  {
    return orderId;
  }
  
  public String getStoreAddress()
  {
    return storeAddress;
  }
  
  public String getStoreImage()
  {
    return storeImage;
  }
  
  public String getStoreName()
  {
    return storeName;
  }
  
  // Without a creation time or a reference time the review counts as valid.
  public boolean isValidAt(org.joda.time.DateTime paramTime)
  {
    org.joda.time.DateTime localCreatedAt = createdAt;
    if ((localCreatedAt != null) && (paramTime != null)) {
      // isAfter is strict, so a creation time exactly equal to paramTime counts as not valid.
      return localCreatedAt.isAfter(paramTime);
    }
    return true;
  }
}
