package com.brarerex.android.client;

/**
 * Ids of the data-binding variables. item_country is the only layout with a variable (country).
 */
public class BR {
  public static final int _all = 0;

  public static final int country = 1;
}
