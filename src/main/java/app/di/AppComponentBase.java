package app.di;

public abstract class AppComponentBase implements sa.a_2, wa.a_2.a_3, wa.c_2.c_3, za.a_2 {
}
