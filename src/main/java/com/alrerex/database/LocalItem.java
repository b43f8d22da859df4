/*
 * Lets each local item report which of four kinds it is through getLocalItemType.
 */
package com.alrerex.database;

public interface LocalItem {

    LocalItemType getLocalItemType();

    enum LocalItemType {
        PLAYLIST_LOCAL_ITEM,
        PLAYLIST_REMOTE_ITEM,
        PLAYLIST_STREAM_ITEM,
        STATISTIC_STREAM_ITEM
    }
}
