/*
 * Same shape for scans: the ResultDao given at construction is its only state.
 */
package repository;

import dao.ResultDao;

/**
 * Gives the view model's coroutines and the history screen the DAO of scanned items.
 */
public final class ScannedItemsRepository {
    public final ResultDao dao;

    public ScannedItemsRepository(ResultDao dao) {
        this.dao = dao;
    }
}
