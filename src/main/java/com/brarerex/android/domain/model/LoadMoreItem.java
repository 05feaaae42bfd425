/*
 * Single stateless marker object shared through INSTANCE; the private constructor prevents any
 * other instance.
 */
package com.brarerex.android.domain.model;

public final class LoadMoreItem {
    public static final LoadMoreItem INSTANCE = new LoadMoreItem();

    private LoadMoreItem() {
    }
}
