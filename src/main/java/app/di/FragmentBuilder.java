package app.di;

public final class FragmentBuilder {

    public final AppComponent appComponent;
    public final ViewModelComponent viewModelComponent;

    public FragmentBuilder(AppComponent appComponent, ActivityComponent activityComponent, ViewModelComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

}
