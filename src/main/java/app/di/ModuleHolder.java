/*
 * Wraps one AppComponent reference, fixed at construction because the field is final.
 */
package app.di;

public final class ModuleHolder {

    public final AppComponent appComponent;

    public ModuleHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

}
