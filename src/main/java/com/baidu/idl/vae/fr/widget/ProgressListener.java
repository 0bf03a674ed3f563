package com.baidu.idl.vae.fr.widget;

/**
 * Interface that listens to progress updates.
 */
public interface ProgressListener {

    /**
     * Progress update callback.
     * @param progress Current progress value.
     */
    void onProgress(final float progress);

}
