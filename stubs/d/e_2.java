package d;

/** Stand-in for d's listener: onSuccess() when ffmpeg exits 0, else b(). */
public interface e_2 {
    void a(float progress);

    void b();

    void onSuccess();
}
