package app.di;

public abstract class ViewModelFactoryBase implements va.b_2.d_2, za.a_2 {
}
