/*
 * Presenter contract for uploading album pictures, then saving the album text, class and picture
 * names.
 */
package com.bravolio.teacher.module.homefragment.classalbum;

import com.bravolio.teacher.module.base.IBasePresenter;

import java.util.ArrayList;

public interface IUploadAlbumPresenter extends IBasePresenter {
    void upLoadImages(ArrayList<String> picPaths);

    void uploadAlbumData(String userId, String memo, String classId, String photoNames);
}
