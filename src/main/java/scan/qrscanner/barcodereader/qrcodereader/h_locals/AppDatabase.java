/*
 * Declares the Room database type exposing ResultDao and CreatedResultDao; AppDatabase_Impl
 * implements both getters.
 */
package scan.qrscanner.barcodereader.qrcodereader.h_locals;

import androidx.room.RoomDatabase;

import dao.CreatedResultDao;
import dao.ResultDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract ResultDao getResultDao();

    public abstract CreatedResultDao getCreatedResultDao();

}
