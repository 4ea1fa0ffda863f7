package scan.qrscanner.barcodereader.qrcodereader.h_locals;

import z0.c0_2;

import dao.CreatedResultDao;
import dao.ResultDao;

/**
 * Each DAO is created lazily by AppDatabase_Impl, once per database instance.
 */
public abstract class AppDatabase extends c0_2 {
    public abstract ResultDao getResultDao();

    public abstract CreatedResultDao getCreatedResultDao();

}
