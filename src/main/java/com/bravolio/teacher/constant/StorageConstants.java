/*
 * Builds a save directory path under the external storage root, ending with a separator so that
 * file names can be appended directly.
 */
package com.bravolio.teacher.constant;

import android.os.Environment;

import java.io.File;

public class StorageConstants {

    public static final String SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "贝之宝教师版" + File.separator;
}
