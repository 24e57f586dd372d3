package app.ui.draftsheet;

public interface DraftActionEntryPoint {
    void injectDraftActionSheet();
}
