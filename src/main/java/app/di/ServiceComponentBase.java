package app.di;

public abstract class ServiceComponentBase implements Injector, ta.a_2.a_3, wa.c_2.a_2, za.a_2 {
}
