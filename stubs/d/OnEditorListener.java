package d;

/** Stand-in for d's listener: onSuccess() when ffmpeg exits 0, else onFailure(). */
public interface OnEditorListener {
    void onProgress(float progress);

    void onFailure();

    void onSuccess();
}
