package app.adapter;

public interface BatchPayListener {
    void onAutoPayChanged(int bookId, int mode);
}
