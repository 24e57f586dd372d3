package app.ui.activity;

public interface ActivityInjector
{
    void inject();
}
