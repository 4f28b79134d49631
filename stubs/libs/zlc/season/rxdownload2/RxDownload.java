// Stand-in for RxDownload2, written for this app: downloads a URL into a folder under a file name
// with OkHttp on an io thread, emitting the progress as it goes. One stream per file.
package zlc.season.rxdownload2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {

    private static RxDownload instance;

    private final OkHttpClient client = new OkHttpClient();

    public static synchronized RxDownload getInstance(Context context) {
        if (instance == null) {
            instance = new RxDownload();
        }
        return instance;
    }

    /** Kept for the caller's chain; each file is fetched as one stream. */
    public RxDownload maxThread(int max) {
        // The count is ignored in this stub, whereas RxDownload2 uses it to set how many threads
        // share one download by byte ranges.
        return this;
    }

    public Observable<DownloadStatus> download(final String url, final String saveName, final String savePath) {
        return Observable.create(new ObservableOnSubscribe<DownloadStatus>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadStatus> emitter) throws Exception {
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    ResponseBody body = response.body();
                    long total = body.contentLength();
                    File dir = new File(savePath);
                    dir.mkdirs();
                    long step = Math.max(total / 100, 64 * 1024);
                    long done = 0;
                    long emitted = 0;
                    try (InputStream in = body.byteStream();
                         OutputStream out = new FileOutputStream(new File(dir, saveName))) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            if (emitter.isDisposed()) {
                                return;
                            }
                            out.write(buffer, 0, n);
                            done += n;
                            if (done - emitted >= step) {
                                emitted = done;
                                emitter.onNext(new DownloadStatus(done, total));
                            }
                        }
                    }
                    if (emitted != done) {
                        emitter.onNext(new DownloadStatus(done, total));
                    }
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}
