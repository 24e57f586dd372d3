package app.di;

public final class ViewModelStoreFactory implements ua.a_2 {

    public final ActivityComponent viewModelComponent;
    public final AppComponent appComponent;

    public ViewModelStoreFactory(AppComponent appComponent, ActivityComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

}
