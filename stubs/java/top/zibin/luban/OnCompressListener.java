// Small stand-in for Luban's OnCompressListener, written from this project's callers
// (img/ImgCompressUtil). Not the real library.
package top.zibin.luban;

import java.io.File;

/**
 * Called on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    /**
     * The compressed file, or the original when it was not compressed.
     */
    void onSuccess(File file);

    void onError(Throwable e);
}
