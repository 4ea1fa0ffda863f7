/*
 * Declares the scan-result store: observe all ResultModel rows, insert one, and delete a given
 * list.
 */
package dao;

import androidx.lifecycle.LiveData;

import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import java.util.List;

public interface ResultDao {
  LiveData<List<ResultModel>> getAll();

  void insert (ResultModel resultModel);

  void deleteAll(List<ResultModel> resultModelList);
}
