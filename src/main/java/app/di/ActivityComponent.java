package app.di;

public final class ActivityComponent extends AppComponentBase {

    public final AppComponent appComponent;
    public final ActivityComponent self;
    public final ab.b_2<ra.a_2> repositoryProvider;

    public ActivityComponent(AppComponent appComponent) {
        self = this;
        this.appComponent = appComponent;
        repositoryProvider = ab.a_2.a(new RepositoryProvider<>());
    }

    public static final class RepositoryProvider<T> implements ab.b_2<T> {

        @Override
        public final T get() {
            return (T) new va.e_2();
        }

    }

    @Override
    public final ra.a_2 b() {
        return repositoryProvider.get();
    }

    @Override
    public final ActivityComponentArgs a() {
        return new ActivityComponentArgs(appComponent, self);
    }

}
