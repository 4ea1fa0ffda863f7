/*
 * Holds the CreatedResultDao passed in and exposes it as a public final field, adding no queries
 * of its own.
 */
package repository;

import dao.CreatedResultDao;

/**
 * Gives the view model's coroutines and the history screen the DAO of created items.
 */
public final class CreatedItemsRepository {
    public final CreatedResultDao dao;

    public CreatedItemsRepository(CreatedResultDao dao) {
        this.dao = dao;
    }
}
