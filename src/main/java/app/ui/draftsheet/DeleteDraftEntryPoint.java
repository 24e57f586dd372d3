/*
 * Declares the injection hook that DeleteDraftSheetHiltBase calls once, with no arguments.
 */
package app.ui.draftsheet;

public interface DeleteDraftEntryPoint {
    void injectDeleteDraftSheet();
}
