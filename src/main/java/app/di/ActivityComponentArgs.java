package app.di;

public final class ActivityComponentArgs {

    public final AppComponent appComponent;
    public final ActivityComponent viewModelComponent;

    public ActivityComponentArgs(AppComponent appComponent, ActivityComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

}
