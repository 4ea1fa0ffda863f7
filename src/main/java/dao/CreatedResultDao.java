/*
 * Declares the created-record store: an observable list of every AfterCreateValuesModel, a
 * single-record insert, and deletion of a given list.
 */
package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

public interface CreatedResultDao {
    LiveData<List<AfterCreateValuesModel>> getAll();

    void insert(AfterCreateValuesModel afterCreateValuesModel);

    void deleteAll(List<AfterCreateValuesModel> afterCreateValuesModels);
}
