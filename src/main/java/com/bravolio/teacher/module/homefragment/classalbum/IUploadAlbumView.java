/*
 * View callbacks: receives the uploaded image URLs and learns that the album was saved.
 */
package com.bravolio.teacher.module.homefragment.classalbum;

import com.bravolio.teacher.module.base.IBaseView;

public interface IUploadAlbumView extends IBaseView{
    void loadImagUrl(String imgUrl);

    void upLoadSuccess();
}
