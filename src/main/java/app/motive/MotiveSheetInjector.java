package app.motive;

public interface MotiveSheetInjector {
    void injectFragmentBottomSheetMotiveType();
}
