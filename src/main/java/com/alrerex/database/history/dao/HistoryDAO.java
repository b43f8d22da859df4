/*
 * Adds a getLatestEntry lookup for history entries to the generic DAO.
 */
package com.alrerex.database.history.dao;

import com.alrerex.database.BasicDAO;

public interface HistoryDAO<T> extends BasicDAO<T> {
    T getLatestEntry();
}
